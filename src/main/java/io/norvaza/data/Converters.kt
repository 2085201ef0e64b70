/*
 * Converts download statuses to and from their enum-name strings, and dates to and from epoch
 * milliseconds. Each pair of methods round-trips exactly, except that unknown status strings
 * collapse to NOT_DOWNLOADED.
 */
package io.norvaza.data

import io.norvaza.data.interfaces.Downloadable
import java.util.Date

class Converters {

    fun fromStatus(status: Downloadable.Status) = when (status) {
        Downloadable.Status.NOT_DOWNLOADED -> "NOT_DOWNLOADED"
        Downloadable.Status.IN_PROGRESS -> "IN_PROGRESS"
        Downloadable.Status.SUCCESS -> "SUCCESS"
        Downloadable.Status.PAUSED -> "PAUSED"
        Downloadable.Status.FAILED -> "FAILED"
        Downloadable.Status.PENDING -> "PENDING"
    }

    /**
     * Any unrecognised string, including "NOT_DOWNLOADED" itself and null-like values such as "",
     * falls through to NOT_DOWNLOADED.
     */
    fun toStatus(status: String): Downloadable.Status {
        return when (status) {
            "PAUSED" -> Downloadable.Status.PAUSED
            "SUCCESS" -> Downloadable.Status.SUCCESS
            "IN_PROGRESS" -> Downloadable.Status.IN_PROGRESS
            "PENDING" -> Downloadable.Status.PENDING
            "FAILED" -> Downloadable.Status.FAILED
            else -> Downloadable.Status.NOT_DOWNLOADED
        }
    }

    /**
     * Stored as milliseconds since the Unix epoch, so toDate(fromDate(d)) equals d.
     */
    fun fromDate(date: Date): Long {
        return date.time
    }

    fun toDate(date: Long): Date {
        return Date(date)
    }
}
