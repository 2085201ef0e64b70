/*
 * Builds shareable Firebase dynamic links that wrap an in-app uri, and unwraps incoming ones back
 * into that uri. createDynamicLink puts the uri inside an app-specific link and reports the short
 * link, or the long one if shortening fails. handleDynamicLink resolves a received link through
 * Firebase and passes on the path of the embedded link. Both report their results later, through
 * callbacks from the Firebase tasks.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.norvaza.core.R
import timber.log.Timber

object DynamicLinkUtils {

    private const val GOOGLE_ANALYTICS_CONTENT = "Dynamic link"
    private const val PATH_SEPARATOR = "/"

    @Suppress("unused")
    fun createDynamicLink(
        context: Context,
        uri: Uri,
        title: String? = null,
        description: String? = null,
        imageUrl: Uri? = null,
        onSuccess: (Uri) -> Unit
    ) {
        val dynamicLinkBuilder = Firebase.dynamicLinks.createDynamicLink().apply {
            // The scheme comes from url_scheme and the authority from app_scheme. appendPath
            // encodes the whole uri string, slashes included, as one path segment, which
            // handleDynamicLink later reads back from the path.
            link = Uri.Builder()
                .scheme(scheme(context))
                .authority(context.getString(R.string.app_scheme))
                .appendPath(uri.toString())
                .build()
            domainUriPrefix = context.getString(R.string.domain_uri_prefix)
            androidParameters(context.packageName) {
                // The minimum version is this app's own version code, or 0 when no package manager
                // is available.
                minimumVersion = context.packageManager?.let {
                    it.getPackageInfo(context.packageName, 0)?.versionCode
                } ?: 0
            }
            iosParameters("com.example.ios.release") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
            socialMetaTagParameters {
                title?.let { this@socialMetaTagParameters.title = it }
                description?.let { this@socialMetaTagParameters.description = it }
                imageUrl?.let { this@socialMetaTagParameters.imageUrl = it }
            }
            googleAnalyticsParameters {
                campaign = context.getString(R.string.app_name)
                content = GOOGLE_ANALYTICS_CONTENT
                source = uri.toString()
            }
        }
        dynamicLinkBuilder.buildShortDynamicLink()
            .addOnSuccessListener {
                Timber.d("link $it, short = ${it.shortLink}, preview = ${it.previewLink}, from = $uri")
                // A success result without a short link calls nothing back.
                it.shortLink?.let(onSuccess)
            }.addOnFailureListener {
                Timber.e(it)
                // Fall back to the long link when shortening fails
                val dynamicLink = dynamicLinkBuilder.buildDynamicLink()
                onSuccess(dynamicLink.uri)
            }
    }

    fun handleDynamicLink(
        uri: Uri,
        onSuccess: (Uri) -> Unit,
        onFailed: (Exception) -> Unit
    ) {
        Timber.d("handleDynamicLink $uri")
        Firebase.dynamicLinks.getDynamicLink(uri)
            .addOnSuccessListener {
                // If any step here yields null (no link data, no link, no path), neither callback
                // is called.
                it?.link?.pathWithout(PATH_SEPARATOR)?.let(Uri::parse)?.let(onSuccess)
            }
            .addOnFailureListener {
                Timber.e(it)
                onFailed(it)
            }
    }

    /**
     * The same url_scheme resource is used as the scheme of the links built above.
     */
    fun scheme(context: Context) = context.getString(R.string.url_scheme)
}
