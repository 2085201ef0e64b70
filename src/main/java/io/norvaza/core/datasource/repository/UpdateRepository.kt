/*
 * Fetches the app's version description from one fixed address and keeps two update-related values
 * in shared preferences. getVersion runs a server-only load mapped by VersionMapper. The
 * deletionQueue and updateFilePath properties each read and write a stored object under its own
 * key, and fall back to an empty queue or an empty string when nothing is stored.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.VersionMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.VersionData
import io.reactivex.Observable

import java.io.Serializable

import javax.inject.Inject

class UpdateRepository @Inject constructor(
    private val plainApi: PlainApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    companion object {
        private const val FILE_TO_DELETE_ID = "FILE_TO_DELETE_ID"
        private const val FILE_TO_UPDATE_ID = "FILE_TO_UPDATE_ID"

        /**
         * This is the fixed address handed to PlainApiHelper, so getVersion always requests this
         * one location.
         */
        private const val REQUEST_LINK = "https://updates.example/config/app.apk.json"
    }

    fun getVersion(): Observable<StatefulData<VersionData>> =
        ServerLoader(
            mapper = VersionMapper,
            apiHelper = PlainApiHelper(plainApi, REQUEST_LINK)
        ).load()

    var deletionQueue: DeletionQueue
        get() {
            val queue = sharedPreferenceUtil.loadObject(FILE_TO_DELETE_ID, DeletionQueue::class.java)
            // When no entry is stored, the getter returns the shared EMPTY queue and never null.
            return queue ?: DeletionQueue.EMPTY
        }
        set(deletionQueue) {
            sharedPreferenceUtil.insertObject(FILE_TO_DELETE_ID, deletionQueue, true)
        }

    var updateFilePath: String
        get() {
            val path = sharedPreferenceUtil.loadObject(
                FILE_TO_UPDATE_ID,
                String::class.java
            )
            // When no path was saved, callers get an empty string rather than null.
            return path ?: String()
        }
        set(path) {
            sharedPreferenceUtil.insertObject(FILE_TO_UPDATE_ID, path, true)
        }

    /**
     * Serializable wrapper that lets the list of file entries be stored as one object under
     * FILE_TO_DELETE_ID.
     */
    data class DeletionQueue(
        val files: List<String>
    ) : Serializable {
        companion object {
            val EMPTY = DeletionQueue(emptyList())
        }
    }
}
