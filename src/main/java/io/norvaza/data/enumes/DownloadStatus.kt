/*
 * Enumerates thirteen download lifecycle states; the enum itself sets no order or transitions
 * between them.
 */
package io.norvaza.data.enumes

enum class DownloadStatus {
    ADDED,
    CANCELLED,
    COMPLETED,
    DELETED,
    DOWNLOAD_BLOCK_UPDATED,
    ERROR,
    PAUSED,
    DOWNLOADING,
    QUEUED,
    REMOVED,
    RESUMED,
    STARTED,
    WAITING_NETWORK,
}
