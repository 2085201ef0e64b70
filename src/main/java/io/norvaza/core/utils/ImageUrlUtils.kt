/*
 * Rewrites image urls on two known hosts into resize requests. The last path segment and a target
 * width go into a small JSON payload, which is Base64-encoded and appended to the host prefix.
 * Other urls pass through unchanged, and blank input becomes an empty string.
 */
package io.norvaza.core.utils

import android.util.Base64
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

object ImageUrlUtils {

    private val gson by lazy { Gson() }

    fun transformLink(
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null
    ): String {
        return when {
            url.isNullOrBlank() -> ""
            else -> {
                val components = url.split("/")
                val key = components.lastOrNull()
                val domain = toDomain(components)

                when {
                    key.isNullOrBlank() || domain.isNullOrBlank() -> url
                    domain.contains("images-one.example") || domain.contains("images-two.example") -> {
                        // Without defaultWidth the view's current width is used, which is 0 before
                        // the view has been laid out.
                        val json = getImageJson(key, defaultWidth ?: view.width)
                        // NO_WRAP keeps the encoding on a single line so it can be joined into the
                        // url.
                        val jsonEncoded = Base64
                            .encodeToString(json.toByteArray(), Base64.NO_WRAP)
                        "$domain$jsonEncoded"
                    }
                    else -> url
                }
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun getImageJson(key: String, width: Int) =
        gson.toJson(ImageJson.create(key, width))

    private fun toDomain(components: List<String>): String? {
        if (components.isEmpty()) return null
        // Index 1 is skipped because it is the empty string between the two slashes after the
        // scheme.
        return "${components.getOrNull(0)}//${components.getOrNull(2)}/"
    }

    private data class ImageJson(
        @SerializedName("key") val key: String?,
        @SerializedName("edits") val edits: Edits?
    ) {

        companion object {

            /**
             * Produces the payload {"key":…,"edits":{"resize":{"width":…}}}.
             */
            fun create(key: String?, width: Int?) = ImageJson(
                key = key,
                edits = Edits(
                    resize = Edits.Resize(
                        width = width
                    )
                )
            )
        }

        data class Edits(
            @SerializedName("resize")
            val resize: Resize?
        ) {

            data class Resize(
                @SerializedName("width")
                val width: Int?
            )
        }
    }
}
