/*
 * Shows the empty-favorites screen with one optional button, whose label and click action come
 * from subclasses. The button is hidden when buttonText is null. When a brand color is set, the
 * button gets a background that uses that color when focused.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils

/**
 * Sealed, so the only variants are subclasses in the same package and module.
 */
sealed class EmptyFavoriteFragment : Fragment(R.layout.fragment_empty_favorite)
{
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.navigate_btn).also {
            it.setOnClickListener { onBtnClick() }
            // Read during onViewCreated, so subclass getters can resolve string resources while
            // attached.
            it.text = buttonText
            it.isVisible = buttonText != null
            BrandingUtils.color?.let { color ->
                val radius = it.context?.resources?.getDimension(R.dimen.corner_radius) ?: 5f
                it.background = DrawableUtils.getBackground(ContextCompat.getColor(requireContext(), R.color.gray_medium), backgroundFocusedColor = color, cornerRadius = radius)
            }
        }
    }

    abstract fun onBtnClick()

    abstract val buttonText: String?
}
