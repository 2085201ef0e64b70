// Stand-in for Firebase Dynamic Links ktx (not served, and the service is closed), with only the members the
// app calls: a long link is built from its parts, a short link fails as the closed service would, and reading
// a link back takes its "link" parameter.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks get() = FirebaseDynamicLinks

object FirebaseDynamicLinks {
    fun createDynamicLink() = DynamicLink.Builder()

    fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData?> =
        Task { PendingDynamicLinkData(Uri.parse(uri.getQueryParameter("link") ?: throw IllegalArgumentException("Not a dynamic link: $uri"))) }
}

class DynamicLink(val uri: Uri) {
    class Builder {
        var link: Uri? = null
        var domainUriPrefix: String? = null
        internal val parameters = linkedMapOf<String, Any?>()

        fun buildDynamicLink() = DynamicLink(Uri.parse(domainUriPrefix).buildUpon().path("/").apply {
            appendQueryParameter("link", link.toString())
            parameters.forEach { (key, value) -> value?.let { appendQueryParameter(key, it.toString()) } }
        }.build())

        fun buildShortDynamicLink(): Task<ShortDynamicLink> = Task { throw IllegalStateException("The dynamic link service is closed") }
    }

    class AndroidParameters(var minimumVersion: Int = 0)
    class IosParameters(var appStoreId: String? = null)
    class SocialMetaTagParameters(var title: String? = null, var description: String? = null, var imageUrl: Uri? = null)
    class GoogleAnalyticsParameters(var campaign: String? = null, var content: String? = null, var source: String? = null)
}

class ShortDynamicLink(val shortLink: Uri?, val previewLink: Uri?)

class PendingDynamicLinkData(val link: Uri?)

/** A task that has already finished: listeners run when they are added. */
class Task<T>(block: () -> T) {
    private val result = runCatching(block)

    fun addOnSuccessListener(listener: (T) -> Unit) = apply { result.onSuccess(listener) }

    fun addOnFailureListener(listener: (Exception) -> Unit) = apply { result.onFailure { listener(it as Exception) } }
}

fun DynamicLink.Builder.androidParameters(packageName: String, init: DynamicLink.AndroidParameters.() -> Unit) {
    val p = DynamicLink.AndroidParameters().apply(init)
    parameters += mapOf("apn" to packageName, "amv" to p.minimumVersion)
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.() -> Unit) {
    val p = DynamicLink.IosParameters().apply(init)
    parameters += mapOf("ibi" to bundleId, "isi" to p.appStoreId)
}

fun DynamicLink.Builder.socialMetaTagParameters(init: DynamicLink.SocialMetaTagParameters.() -> Unit) {
    val p = DynamicLink.SocialMetaTagParameters().apply(init)
    parameters += mapOf("st" to p.title, "sd" to p.description, "si" to p.imageUrl)
}

fun DynamicLink.Builder.googleAnalyticsParameters(init: DynamicLink.GoogleAnalyticsParameters.() -> Unit) {
    val p = DynamicLink.GoogleAnalyticsParameters().apply(init)
    parameters += mapOf("utm_campaign" to p.campaign, "utm_content" to p.content, "utm_source" to p.source)
}
