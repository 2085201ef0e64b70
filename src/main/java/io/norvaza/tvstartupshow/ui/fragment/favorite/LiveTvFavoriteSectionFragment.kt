/*
 * Shows favourite live TV channels as a single horizontal row inside a home section, under a
 * live_tv title, with the row's height fixed to one item plus spacing. Focus changes are not
 * handled here but forwarded to onFocusChangeListener, and visibility shows or hides the title and
 * row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View
import android.widget.TextView

import androidx.leanback.widget.HorizontalGridView

import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.LiveTvPagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class LiveTvFavoriteSectionFragment : AbsLiveTvFavoriteFragment(
    layout = R.layout.home_section_item_layout,
    false
), VisibleFragment {

    override fun scrollToPosition(position: Int) {
        // Scrolls immediately, without the post deferral the grid variant uses.
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view).scrollToPosition(position)
    }

    override fun initViews() {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view).apply {
            setNumRows(numRow)
            setPadding(
                resources.getDimensionPixelSize(R.dimen.padding_bigger),
                paddingTop,
                resources.getDimensionPixelSize(R.dimen.padding_bigger),
                paddingBottom
            )
            val space = resources.getDimension(R.dimen.padding_normal).toInt()

            // Clearing old decorations first keeps repeated initViews calls from adding spacing
            // twice.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(
                GridItemDecoration(
                    spacing = space,
                    numColumns = Int.MAX_VALUE
                )
            )
            // Height is live_tv_item_height times numRow plus one spacing; for example, 150 px
            // items and 16 px spacing give 166 px for the single row.
            layoutParams =
                requireView().findViewById<HorizontalGridView>(R.id.recycler_view).layoutParams.apply {
                    height =
                        (resources.getDimensionPixelSize(R.dimen.live_tv_item_height) * numRow) + space
                }
        }
        requireView().findViewById<TextView>(R.id.title_text).setText(R.string.live_tv)
    }

    /**
     * Setting false uses GONE so the section takes no layout space; because of requireView it must
     * only be set while the view exists, and the backing field is written last.
     */
    override var visibility: Boolean = true
        set(value) {
            requireView().findViewById<TextView>(R.id.title_text)?.visibility =
                if (value)
                    View.VISIBLE
                else
                    View.GONE
            requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.visibility =
                if (value)
                    View.VISIBLE
                else
                    View.GONE
            field = value
        }

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        // Does nothing while no listener is assigned.
        onFocusChangeListener?.invoke(item, hasFocus)
    }

    override fun setAdapter(adapter: LiveTvPagingAdapter) {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.adapter = adapter

    }

    override fun getAdjustWidth(): Boolean = false

    companion object {
        const val numRow = 1
    }

    /**
     * Receives every focus change forwarded by onFocusChanged; while it is null those events are
     * dropped.
     */
    var onFocusChangeListener: ((item: LiveTv?, hasFocus: Boolean) -> Unit)? = null
}
