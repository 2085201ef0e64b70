/*
 * Shows favorite TV shows as a single titled horizontal row and passes focus changes to a listener
 * set by the host. The row's height is fixed in initViews. The visibility property hides or shows
 * the title and row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View
import android.widget.TextView

import androidx.leanback.widget.HorizontalGridView

import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class TvShowFavoriteSectionFragment : AbsTvShowFavoriteFragment(
    loadLimit = 10,
    contentLayoutId = R.layout.home_section_item_layout,
    refreshOnResume = false
), VisibleFragment {

    /**
     * Set by the host. While it is null, focus changes are ignored.
     */
    var onFocusChangeListener: ((item: TvShow, hasFocus: Boolean) -> Unit)? = null

    override val adjustWidth: Boolean
        get() = false

    override fun initViews() {
        super.initViews()

        requireView().findViewById<TextView>(R.id.title_text).setText(R.string.button_tv_shows)

        val spacing = resources.getDimension(R.dimen.padding_normal).toInt()
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)
            .addItemDecoration(HorizontalListItemDecoration(spacing))

        // The height is item height plus three spacings. For example, with 16 px spacing and a 200
        // px item, the row is 248 px.
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)
            .layoutParams.height = spacing * 3 + resources.getDimensionPixelSize(R.dimen.grid_item_height)
    }

    /**
     * The views are updated before the field is stored. requireView throws if the fragment has no
     * view yet, so this must only be set after the view exists.
     */
    override var visibility: Boolean = true
        set(value) {
            requireView().findViewById<TextView>(R.id.title_text)?.run {
                visibility = if (value) View.VISIBLE else View.GONE
            }
            requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.run {
                visibility = if (value) View.VISIBLE else View.GONE
            }
            field = value
        }

    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<TvShow>) {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = adapter
    }
}
