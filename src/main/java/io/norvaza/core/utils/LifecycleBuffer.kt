/*
 * Holds one key/value map shared by every LifecycleOwner that asks for it through get(owner). Each
 * call records the owner and attaches an ON_DESTROY observer. The single instance is created on
 * the first request. When the last recorded owner is destroyed, the map is cleared and the
 * instance is dropped, so the next request builds an empty one. Reads consume entries by default.
 */
package io.norvaza.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleBuffer private constructor() {

    companion object {
        const val LIVE_TV_CHANNEL_POSITION = "LIVE_TV_CHANNEL_POSITION"
        const val MOVIE_FAVORITE_REMOVE_ITEM = "MOVIE_FAVORITE_REMOVE_ITEM"
        const val TV_SHOW_FAVORITE_REMOVE_ITEM = "TV_SHOW_FAVORITE_REMOVE_ITEM"
        const val LIVE_TV_FAVORITE_REMOVE_ITEM = "LIVE_TV_FAVORITE_REMOVE_ITEM"
        const val FOCUS_CATEGORY_NAME = "FOCUS_CATEGORY_NAME"
        const val FOCUS_LIVE_TV = "FOCUS_LIVE_TV"

        /**
         * Exists only while at least one recorded owner is alive.
         */
        private var buffer: LifecycleBuffer? = null

        private val lifecycleOwners by lazy {
            mutableSetOf<LifecycleOwner>()
        }

        fun get(lifecycleOwner: LifecycleOwner): LifecycleBuffer {
            lifecycleOwners += lifecycleOwner
            // A new observer is added on every call, even for an owner that is already in the set.
            // The set keeps owners unique, so the first destroy event removes that owner.
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun unregister() {
                    lifecycleOwners -= lifecycleOwner
                    if (lifecycleOwners.isEmpty()) {
                        buffer?.clear()
                        buffer = null
                    }
                }
            })
            if (buffer == null) {
                buffer = LifecycleBuffer()
            }
            return buffer!!
        }
    }

    private val data by lazy { mutableMapOf<String, Any>() }

    fun save(key: String, data: Any) {
        this.data[key] = data
    }

    fun remove(key: String) {
        data.remove(key)
    }

    /**
     * An absent key returns defaultValue and changes nothing. A present key returns its value and
     * removes the entry, unless deleteItem is false.
     */
    fun get(key: String, defaultValue: Any? = null, deleteItem: Boolean = true): Any? =
            data[key]?.let {
                if (deleteItem) {
                    data.remove(key)
                }
                return it ?: defaultValue
            } ?: defaultValue

    internal fun clear() = data.clear()
}
