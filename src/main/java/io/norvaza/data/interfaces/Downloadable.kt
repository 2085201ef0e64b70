/*
 * Holds a download's status, byte counts, id and file path. It derives percent progress from the
 * two byte counts and two yes/no checks from the status.
 */
package io.norvaza.data.interfaces

interface Downloadable {
    var status: Status
    var totalByteSize: Long?
    var byteSize: Long?
    var downloadId: Long?
    var pathToFile: String?

    fun getDownloadProgress(): Double? {
        return when {
            byteSize != null && totalByteSize != null -> {
                // Gives a percent, so 25 of 200 bytes returns 12.5. A zero total gives Infinity or
                // NaN under Double division, not an exception.
                100 * (byteSize!!.toDouble() / totalByteSize!!)
            }
            else -> null
        }
    }

    val isAbleToDownload: Boolean get() {
        // Both untouched items and failed ones can start a download.
        return (status == Status.NOT_DOWNLOADED || status == Status.FAILED)
    }

    val isDownloaded: Boolean get() {
        return status == Status.SUCCESS
    }

    enum class Status {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        SUCCESS,
        PAUSED,
        FAILED,
        PENDING
    }
}
