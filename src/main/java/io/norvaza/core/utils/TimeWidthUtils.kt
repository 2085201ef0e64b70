/*
 * Converts time spans to proportional widths, with defaultTime milliseconds mapped to defaultWidth
 * units, and builds stepped time marks.
 */
package io.norvaza.core.utils

import java.util.Calendar
import java.util.Date
import kotlin.math.abs

class TimeWidthUtils(
    val defaultWidth: Int,
    val defaultTime: Long = 1L
) {

    fun getWidth(duration: Long): Int {
        // With defaultWidth 200 and defaultTime 1,800,000, a 2,700,000 ms span gives 1.5 * 200 =
        // 300.
        return ((duration.toDouble() / defaultTime) * defaultWidth).toInt()
    }

    fun getWidth(startTime: Long, endTime: Long): Int {
        return getWidth(abs(endTime - startTime))
    }

    fun getWidth(startTime: Date, endTime: Date): Int {
        return getWidth(startTime.time, endTime.time)
    }

    fun createDiscreteTimeList(startTime: Date, length: Int): List<Date> {
        val calendar = Calendar.getInstance()
        calendar.time = startTime
        // Rounds the minute down to a multiple of the step, so 10:47 with a 30-minute step becomes
        // 10:30; a defaultTime under one minute makes this a division by zero.
        calendar.add(Calendar.MINUTE, -(calendar[Calendar.MINUTE] % TimeUtils.millsToMins(defaultTime)))
        val list = (0 until length).map {
            calendar.add(Calendar.MILLISECOND, defaultTime.toInt())
            calendar.time
        }.toMutableList()
        // The unrounded start is prepended, so the list holds length + 1 dates.
        list.add(0, startTime)
        return list
    }
}
