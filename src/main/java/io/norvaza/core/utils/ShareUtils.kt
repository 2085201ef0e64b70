/*
 * Builds a share chooser for a movie or TV show and turns incoming share links back into deep
 * links. share derives a deep link from the item and asks DynamicLinkUtils to wrap it with a
 * message, description and image. Only inside that callback does it start a plain-text ACTION_SEND
 * chooser carrying the resulting link. handleShareIntent goes the other way, routing an intent's
 * data by scheme to dynamic-link resolution or to direct deep-link parsing.
 */
package io.norvaza.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.core.R
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder

object ShareUtils {

    private const val INTENT_TYPE = "text/plain"

    fun <T> share(context: Context, item: T)
            where T : Identifiable, T : CardViewable {
        val title = getShareTitle(context)
        val message = getShareMessage(context, item)
        val description = (item as? MainDetailsHolder)?.description
        val imageUri = Uri.parse(item.imageUrl)
        // If parseItem or createDeepLink yields null, the chain stops and no chooser is shown.
        DeepLinkUtils.parseItem(item)?.createDeepLink(context)?.let { deepLink ->
            DynamicLinkUtils.createDynamicLink(context, deepLink, message, description, imageUrl = imageUri) {
                val intent = createShareIntent(title, it.toString()).apply {
                    // Needed because context may not be an Activity, and starting an activity from
                    // a non-Activity context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
        }
    }

    fun handleShareIntent(context: Context, intent: Intent, onResult: (DeepLinkUtils.DeepLink?) -> Unit) {
        val data = intent.data
        when {
            data == null -> onResult(null)
            // If resolving the dynamic link fails, the raw data URI is parsed as a deep link
            // instead; data with any other scheme reaches no branch, so onResult is not called.
            data.scheme == DynamicLinkUtils.scheme(context) -> DynamicLinkUtils.handleDynamicLink(data,
                onSuccess = { onResult(DeepLinkUtils.parseUri(it)) }, onFailed = { onResult(DeepLinkUtils.parseUri(data)) })
            data.scheme == DeepLinkUtils.scheme(context) -> onResult(DeepLinkUtils.parseUri(data))
        }
    }

    private fun createShareIntent(title: String, message: String): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = INTENT_TYPE
            putExtra(Intent.EXTRA_TEXT, message)
        }
        return Intent.createChooser(intent, title)
    }

    private fun getShareTitle(context: Context): String {
        return context.getString(R.string.button_share)
    }

    private fun getShareMessage(context: Context, item: Identifiable): String? {
        // Items other than Movie or TvShow get a null message.
        return when (item) {
            is Movie -> context.getString(R.string.share_movie_message, item.title)
            is TvShow -> context.getString(R.string.share_tv_show_message, item.title)
            else -> null
        }
    }
}
