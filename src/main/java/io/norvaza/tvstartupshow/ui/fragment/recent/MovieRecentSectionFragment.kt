/*
 * Shows a titled horizontal row of movie cards in a home screen section, built on the recent movie
 * fragment base. The card adapter's callbacks are routed into this fragment, the row is sized from
 * item height and padding, and focus changes are passed to an optional listener.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment
import kotlinx.android.synthetic.main.home_section_item_layout.*

class MovieRecentSectionFragment : AbsMovieRecentFragment(R.layout.home_section_item_layout, true), VisibleFragment {

    // Width adjustment stays off because adjustWidth always returns false.
    override val itemAdapter: AbsSimpleAdapter<Movie, *> = CardViewableGridAdapter(adjustWidth, true)

    override val adjustWidth: Boolean
        get() = false

    override fun initViews() {
        super.initViews()
        title_text.apply { setText(R.string.button_movies) }
        val padding = resources.getDimension(R.dimen.padding_normal).toInt()
        // Height is the item height plus three paddings: 180 px items with 12 px padding give 216
        // px.
        recycler_view.apply {
            addItemDecoration(HorizontalListItemDecoration(padding))
        }.layoutParams.apply { height = resources.getDimensionPixelSize(R.dimen.grid_item_height) + padding * 3 }
    }

    // Points each adapter callback at this fragment's own handler, so data loading, clicks and
    // focus are handled here.
    override fun initAdapter() = itemAdapter.run {
        onDataLoaded = ::onDataLoaded
        onClickListener = ::onItemClick
        onLongClickListener = ::onItemLongClick
        onFocusChangedListener = ::onFocusChanged
    }

    override var visibility: Boolean = true
        set(value) {
            // Safe calls allow this before the view is created, and the flag is stored either way.
            title_text?.visibility = if (value) View.VISIBLE else View.GONE
            recycler_view?.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    // An optional hook for the host. While it is null, movie focus changes are ignored.
    var onFocusChangeListener: ((Movie, Boolean) -> Unit)? = null

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }
}
