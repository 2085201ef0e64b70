package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.response.history.HistoryData
import io.norvaza.data.response.history.TvShowHistoryItem

/**
 * Watch position in ms: the whole duration once watched (when known), else the stored seconds;
 * -1 without history.
 */
internal fun HistoryData?.getProgress(duration: Long) = getProgress(this?.seconds, this?.watched, duration)

internal fun TvShowHistoryItem.Data?.getProgress(duration: Long) = getProgress(this?.seconds, this?.watched, duration)

private fun getProgress(seconds: Int?, watched: Boolean?, duration: Long): Long = when {
    watched == true && duration > 0 -> duration
    seconds != null -> TimeUtils.secondToMills(seconds)
    else -> -1L
}
