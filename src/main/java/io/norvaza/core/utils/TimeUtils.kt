/*
 * Formats and converts durations, dates and time zones for display. Durations arrive as
 * milliseconds or minute strings and are reduced to whole minutes or seconds before formatting.
 * Clock times follow the shared, mutable timeFormat, so changing it alters every later
 * getTimeString result.
 */
package io.norvaza.core.utils

import android.text.format.DateFormat
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.data.enumes.TimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TimeUtils {

    const val SPACLESSFORMAT = "yyyyMMddHHmmss"
    const val HYPHENFORMAT = "yyyy-MM-dd"
    const val TFORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val RETAIL_EXPIRATION_FORMAT = "dd/MM/yyyy HH:mm"
    private const val MILLS_IN_SECOND = 1000L
    private const val SECONDS_IN_MIN = 60
    private const val MINS_IN_HOUR = 60
    /**
     * This is 1000 * 60 * 60 = 3,600,000.
     */
    private const val MILLS_IN_HOUR = MILLS_IN_SECOND * SECONDS_IN_MIN * MINS_IN_HOUR
    private const val GMT = "GMT"
    private const val PLUS = "+"
    private const val MINUS = "-"

    /**
     * Read by getTimeString on each call; it starts from the settings default.
     */
    var timeFormat = SettingsRepository.DEFAULT_TIME_FORMAT

    /**
     * Parses the string as whole minutes and throws NumberFormatException if it is not an integer;
     * "135" gives 135 % 60 = 15 and 135 / 60 = 2, so "2h 15m".
     */
    fun getHourMin(mins: String?): String? {
        return mins?.let {
            val min = it.toInt()
            val modulo = min % MINS_IN_HOUR
            val reminder = if (modulo != 0) "${modulo}m" else ""
            if (min >= MINS_IN_HOUR) {
                val hours = min / MINS_IN_HOUR
                "${hours}h $reminder"
            } else
                "${modulo}m"
        }

    }

    /**
     * Truncates to whole minutes first: 5,400,000 ms is 90 minutes, giving "1h 30m".
     */
    fun getHourMin(mills: Long): String {
        val min = millsToMins(mills)
        val modulo = min % MINS_IN_HOUR
        val reminder = if (modulo != 0) "${modulo}m" else ""
        if (min >= MINS_IN_HOUR) {
            val hours = min / MINS_IN_HOUR
            return "${hours}h $reminder"
        } else
            return "${modulo}m"
    }

    fun getHourMinSec(mills: Long): String {
        val sec = millsToSecond(mills)
        val min = sec / SECONDS_IN_MIN
        // Below one hour the result is mm:ss, otherwise h:mm:ss; 3,725,000 ms is 3725 s and 62
        // min, giving "1:02:05".
        return if (mills < MILLS_IN_HOUR) {
            String.format("%02d:%02d", min, sec % SECONDS_IN_MIN)
        } else {
            String.format("%01d:%02d:%02d", min / MINS_IN_HOUR, min % MINS_IN_HOUR, sec % SECONDS_IN_MIN)
        }
    }

    fun getDateStringFromSeconds(sec: Int?): CharSequence? {
        return sec?.let {
            val data = Date(secondToMills(it))
            getDateStringWithMonthName(data)
        }
    }

    fun getDateFromSeconds(sec: Int?): Date? {
        // An Int times the Long constant widens to Long, so large second counts do not overflow
        // Int.
        return sec?.let { Date(it * MILLS_IN_SECOND) }
    }

    fun millsToSecond(mills: Long): Int = (mills / MILLS_IN_SECOND).toInt()
    fun millsToHour(mills: Long): Int = (mills / MILLS_IN_HOUR).toInt()
    fun millsToMins(mills: Long): Int = (mills / SECONDS_IN_MIN / MILLS_IN_SECOND).toInt()

    fun getDate(date: String, format: String): Date? {
        val formatter = SimpleDateFormat(format, Locale.ENGLISH)
        // Parsing uses UTC and English month names regardless of device settings; unparsable text
        // makes parse throw ParseException.
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        return formatter.parse(date)
    }

    fun getTimeString(data: Date?): String? = when {
        timeFormat == TimeFormat.TWELVE_HOUR -> get12HourString(data)
        else -> get24HourString(data)
    }

    private fun get12HourString(data: Date?): String? =
        data?.let { SimpleDateFormat("hh:mm a", Locale.US).format(it) }

    private fun get24HourString(data: Date?): String? =
        data?.let { SimpleDateFormat("HH:mm", Locale.US).format(it) }

    fun getDayString(data: Date?): CharSequence? = data?.let { DateFormat.format("dd", it) }

    fun getDateString(data: Date?): CharSequence? = data?.let { DateFormat.format("dd/MM/yyyy", it) }
    fun getDateStringWithMonthName(data: Date?): CharSequence? = data?.let { DateFormat.format("dd MMM yyyy", it) }

    fun getTimeZone(timezone: Int): TimeZone {
        // Zero and negative offsets take the minus sign: 3 gives "GMT+3", -5 gives "GMT-5", and 0
        // gives "GMT-0".
        val symbol = if (timezone > 0) PLUS else MINUS
        return TimeZone.getTimeZone(GMT + symbol + Math.abs(timezone)) ?: TimeZone.getDefault()
    }

    /**
     * Integer division drops partial hours, so a raw offset of 19,800,000 ms (GMT+5:30) gives 5;
     * rawOffset excludes daylight saving.
     */
    fun getTimeZoneInteger(timeZone: TimeZone): Int = (timeZone.rawOffset / MILLS_IN_HOUR).toInt()

    fun getLocalTimeZone(): Int = getTimeZoneInteger(TimeZone.getDefault())

    fun getCurrentTime(): Long = System.currentTimeMillis()

    fun hoursToMills(hours: Int) = hours * MILLS_IN_HOUR

    fun minsToMills(mins: Int) = mins * SECONDS_IN_MIN * MILLS_IN_SECOND

    fun secondToMills(sec: Int) = sec * MILLS_IN_SECOND
}
