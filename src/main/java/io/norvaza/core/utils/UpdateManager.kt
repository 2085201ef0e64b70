/*
 * Downloads an APK through the system DownloadManager into the app's external Downloads folder,
 * then opens an installer on it once the download finishes. update() enqueues the request, stores
 * its id in enqueueId and registers a receiver for download-complete broadcasts. That receiver
 * matches the id, reads the download's status, posts the outcome and unregisters itself. Callers
 * observe two LiveData streams: the destination path, and an UpdateStatus of started, failed or
 * completed.
 */
package io.norvaza.core.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.File

class UpdateManager(private val activity: AppCompatActivity) {

    private val _statusLiveData = MutableLiveData<UpdateStatus>()
    val statusLiveData: LiveData<UpdateStatus> get() = _statusLiveData

    private val _pathLiveData = MutableLiveData<String>()
    val pathLiveData: LiveData<String> get() = _pathLiveData

    /**
     * Id of the current download; the receiver ignores completion broadcasts carrying any other
     * id, and a second update() call overwrites it.
     */
    private var enqueueId: Long = 0L

    private val downloadManager: DownloadManager by lazy {
        activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * Lazy, so a single instance exists and unregisterReceiver(this) removes the same object
     * registerBroadcast added.
     */
    private val broadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == enqueueId) {
                    val cursor: Cursor? = downloadManager.query(DownloadManager.Query().setFilterById(enqueueId))

                    cursor?.let {
                        if (it.moveToFirst()) {
                            // Only a successful status leads to installation; any other status
                            // read here posts DOWNLOAD_FAILED.
                            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                _statusLiveData.postValue(UpdateStatus.DOWNLOAD_COMPLETED)
                                installApk()
                            } else {
                                _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
                            }
                        }

                        // Reached only when the query returned a cursor for the matching download.
                        activity.unregisterReceiver(this)
                    }
                }
            }
        }
    }

    fun update(link: String, downloadTitle: String = TITLE) {
        try {
            val destinationFilePath = getDestinationPath(link)
            // The id is stored before the receiver is registered, so the receiver can match the
            // broadcast for this download.
            enqueueId = downloadManager.enqueue(createDownloadRequest(Uri.parse(link), Uri.fromFile(File(destinationFilePath)), downloadTitle))
            registerBroadcast()
            _pathLiveData.postValue(destinationFilePath)
            _statusLiveData.postValue(UpdateStatus.DOWNLOAD_STARTED)
        } catch (e: Exception) {
            // A failure while building the path, enqueuing or registering is logged and reported
            // as DOWNLOAD_FAILED rather than thrown.
            CrashlyticsUtils.logException(e)
            _statusLiveData.postValue(UpdateStatus.DOWNLOAD_FAILED)
        }
    }

    /**
     * The file name is the text after the last slash, so a/b/app.apk gives the Downloads directory
     * followed by /app.apk.
     */
    private fun getDestinationPath(link: String) = "${activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/${link.split("/").lastOrNull() ?: DEFAULT_FILE_NAME}"

    private fun registerBroadcast() {
        activity.registerReceiver(broadcastReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * The request uses only non-roaming networks, shows no notification and is tagged with the APK
     * MIME type.
     */
    private fun createDownloadRequest(link: Uri, destination: Uri, downloadTitle: String): DownloadManager.Request {
        val request = DownloadManager.Request(link)
        request.setTitle(downloadTitle)
        request.setAllowedOverRoaming(false)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setMimeType(APK_MIME_TYPE)
        request.setDestinationUri(destination)
        return request
    }

    /**
     * Opens the file through DownloadManager's URI for enqueueId, and the read-permission flag
     * lets the handling activity read it. Errors are only logged, so the posted status stays
     * DOWNLOAD_COMPLETED.
     */
    @Suppress("DEPRECATION")
    private fun installApk() {
        try {
            val promptInstall = Intent(Intent.ACTION_VIEW)
            promptInstall.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            promptInstall.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
            promptInstall.setDataAndType(downloadManager.getUriForDownloadedFile(enqueueId), APK_MIME_TYPE)
            activity.startActivity(promptInstall)
        } catch (e: Exception) {
            CrashlyticsUtils.logException(e)
        }
    }

    enum class UpdateStatus {
        DOWNLOAD_STARTED, DOWNLOAD_FAILED, DOWNLOAD_COMPLETED
    }

    companion object {
        private const val APK_MIME_TYPE = "application/vnd.android.package-archive"
        private const val TITLE = "File download"
        private const val DEFAULT_FILE_NAME = "update_file"
    }

}
