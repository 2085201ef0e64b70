/*
 * Shows favorite movies as a single titled horizontal row and passes focus changes to whatever
 * listener the owner sets. initViews titles the row, adds item spacing and fixes the row height.
 * The visibility property then shows or hides the title and the row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class MovieFavoriteSectionFragment :
    AbsMovieFavoriteFragment(10, R.layout.home_section_item_layout, false),
    VisibleFragment {

    /**
     * When null, focus changes are dropped.
     */
    var onFocusChangeListener: ((item: Movie, hasFocus: Boolean) -> Unit)? = null

    override fun initViews() {
        super.initViews()

        requireView().findViewById<TextView>(R.id.title_text).setText(R.string.button_movies)

        val padding = resources.getDimension(R.dimen.padding_normal).toInt()
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)
            .addItemDecoration(HorizontalListItemDecoration(padding))
        val horizontalGridView: HorizontalGridView = requireView().findViewById(R.id.recycler_view)
        // The height is one card plus three paddings. With a 200 px card and 16 px padding, the
        // row is 248 px tall. The padding comes from getDimension truncated by toInt.
        horizontalGridView.layoutParams.height = resources.getDimensionPixelSize(R.dimen.grid_item_height) + (padding * 3)
    }

    override fun onFocusChanged(item: Movie, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }

    override fun setAdapter(adapter: CardViewablePagingAdapter<Movie>) {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view)
            ?.apply {
                setAdapter(adapter)
            }
    }

    override val adjustWidth: Boolean
        get() = false

    /**
     * The setter calls requireView, so setting it while the fragment has no view throws
     * IllegalStateException. GONE also removes both views from the layout, not just from sight.
     */
    override var visibility: Boolean = true
        set(value) {
            requireView().findViewById<TextView>(R.id.title_text)?.setVisibility(if (value) View.VISIBLE else View.GONE)
            requireView().findViewById<HorizontalGridView>(R.id.recycler_view)?.setVisibility(if (value) View.VISIBLE else View.GONE)
            field = value
        }
}
