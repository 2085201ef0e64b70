/*
 * Opens a trailer only when its link is non-blank, and logs instead of crashing when no installed
 * app can open it.
 */
package io.norvaza.tvstartupshow.objects

import android.content.ActivityNotFoundException
import android.content.Context
import io.norvaza.data.interfaces.TrailerHolder
import timber.log.Timber

/**
 * Opens an item's trailer link in whatever app handles it.
 */
object YouTubeUtils {

    fun canShow(context: Context, item: TrailerHolder) = !item.trailerUrl.isNullOrBlank()

    fun tryShow(context: Context, item: TrailerHolder) {
        if (!canShow(context, item)) return
        try {
            // The !! holds because canShow has just rejected a null or blank link.
            NavigationUtils.gotoYouTube(context, item.trailerUrl!!)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
