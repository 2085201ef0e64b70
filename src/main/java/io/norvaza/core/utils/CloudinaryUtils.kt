/*
 * Rewrites image URLs that mention cloudinary so they request a width matching the target
 * ImageView. It treats the second-to-last path segment as the transformation segment and drops it
 * when it holds width, dpr or scale options. It then inserts a w_ segment with the view's measured
 * width, or with the fallback width when the view has not been laid out yet.
 */
package io.norvaza.core.utils

import android.widget.ImageView
import timber.log.Timber

object CloudinaryUtils {

    private const val CLOUDINARY_KEY = "cloudinary"
    private const val URL_SPLITTER = "/"
    private const val WIDTH_PREFIX = "w_"
    private const val DPR_PREFIX = "dpr_"
    private const val SCALE_KEY = "c_scale"

    fun tryImproveUrl(url: String?, imageView: ImageView, defaultWidth: Int? = null): String? {
        if (url == null) return null

        // Case-insensitive match anywhere in the URL; any other URL comes back unchanged.
        if (!url.contains(CLOUDINARY_KEY, ignoreCase = true)) return url

        val splittedUrl = url.split(URL_SPLITTER).toMutableList()

        // Example: in .../upload/w_300,c_scale/pic.jpg the props are w_300,c_scale; they are
        // removed and w_480 goes in their place for a 480 px wide view.
        val propsIndex = splittedUrl.lastIndex - 1
        val props = splittedUrl.getOrNull(propsIndex)

        if (props?.contains(WIDTH_PREFIX).isTrue()
            || props?.contains(DPR_PREFIX).isTrue()
            || props?.contains(SCALE_KEY).isTrue()) {
            splittedUrl.removeAt(propsIndex)
        }

        // Width is 0 before layout, so defaultWidth applies. If neither is positive, no width
        // segment is inserted, although a matched old segment has already been removed.
        val width = imageView.width.takeIf { it > 0 } ?: defaultWidth
        val widthData = "$WIDTH_PREFIX$width"

        if (width != null && width > 0) splittedUrl.add(propsIndex, widthData)

        return splittedUrl.joinToString(URL_SPLITTER).also {
            Timber.d("smartUrl = $it, old = $url")
        }

    }
}
