package io.norvaza.tvstartupshow.objects

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.tvstartupshow.R
import java.net.URL
import java.util.WeakHashMap
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * Loads images from URLs on a background thread and posts them to their ImageView. A view shows
 * only the image it was last asked for, so recycled list items never get an older one.
 */
object ImageUtils {

    private val executor = Executors.newFixedThreadPool(4)
    private val requests = WeakHashMap<ImageView, String?>()

    /**
     * Shows a gray placeholder until the image arrives. width, when given, is the shown width in
     * pixels: larger images are decoded at a reduced size. Corners stay square.
     */
    @Suppress("UNUSED_PARAMETER")
    fun load(context: Context, url: String?, imageView: ImageView, width: Int = 0, cornerRadiusDp: Int = 0) =
        fetch(url, imageView, ColorDrawable(ContextCompat.getColor(context, R.color.gray_dark)), width)

    fun load(context: Context, @DrawableRes resId: Int, imageView: ImageView) {
        requests[imageView] = null
        imageView.setImageResource(resId)
    }

    /** Keeps the current image until the new one arrives. */
    fun loadWithoutPlaceholder(context: Context, url: String?, imageView: ImageView) =
        fetch(url, imageView, imageView.drawable)

    /** Clears the view until the image arrives. */
    fun loadWithTransparent(context: Context, url: String?, imageView: ImageView, width: Int = 0) =
        fetch(url, imageView, null, width)

    fun loadWithTransparent(context: Context, @DrawableRes resId: Int, imageView: ImageView) =
        load(context, resId, imageView)

    fun loadIntoLogo(context: Context, url: String?, imageView: ImageView) = fetch(url, imageView, null)

    private fun fetch(url: String?, imageView: ImageView, placeholder: Drawable?, width: Int = 0) {
        requests[imageView] = url
        imageView.setImageDrawable(placeholder)
        if (url.isNullOrBlank()) return
        executor.execute {
            val bitmap = try {
                val bytes = URL(url).openStream().use { it.readBytes() }
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true; inSampleSize = 1 }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                options.inJustDecodeBounds = false
                while (width > 0 && options.outWidth / (options.inSampleSize * 2) >= width) {
                    options.inSampleSize *= 2
                }
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
            imageView.post {
                if (bitmap != null && requests[imageView] == url) imageView.setImageBitmap(bitmap)
            }
        }
    }
}
