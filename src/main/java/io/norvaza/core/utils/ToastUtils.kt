/*
 * Shows short and long toasts from string resources or text, and the added or removed message for
 * favourites.
 */
package io.norvaza.core.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import io.norvaza.core.R
import io.norvaza.data.interfaces.Favorable

object ToastUtils {

    fun showQuickToast(context: Context, @StringRes textId: Int) =
        showQuickToast(context, context.getString(textId))

    fun showQuickToast(context: Context, text: String) =
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    /**
     * Passes the resource id straight to makeText, unlike the quick toast, which resolves the
     * string first.
     */
    fun showContinuousToast(context: Context, @StringRes textId: Int) =
        Toast.makeText(context, textId, Toast.LENGTH_LONG).show()

    /**
     * Reads the flag as it is now, so callers flip isFavorite before calling.
     */
    fun showFavoriteToast(context: Context, item: Favorable) =
        showQuickToast(context, if (item.isFavorite) R.string.toast_favorite_added else R.string.toast_favorite_removed)
}
