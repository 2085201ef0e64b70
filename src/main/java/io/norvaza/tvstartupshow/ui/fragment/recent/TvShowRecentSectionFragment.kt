/*
 * Shows a titled horizontal row of recent TV shows, built the same way as the sport event section
 * but with card items and the grid item height. initViews sets the title, spacing and row height.
 * initAdapter forwards the adapter's click, long-click and focus events to the fragment, and focus
 * is passed on to the optional onFocusChangeListener. Setting visibility toggles the title and the
 * row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class TvShowRecentSectionFragment :
    AbsTvShowRecentFragment(R.layout.home_section_item_layout, true),
    VisibleFragment {
    var onFocusChangeListener : ((item: TvShow, hasFocus:Boolean) -> Unit)? = null

    /**
     * The adapter is created during construction; adjustWidth is a constant getter, so it is
     * already false here.
     */
    override val itemAdapter: AbsSimpleAdapter<TvShow, *> = CardViewableGridAdapter(adjustWidth, true)

    private var _visibility = true

    /**
     * Before the view exists, only the stored flag is updated. GONE collapses both widgets.
     */
    override var visibility: Boolean
        get() = _visibility
        set(value) {
            view?.findViewById<TextView?>(R.id.title_text)?.apply {
                visibility = if (value) View.VISIBLE else View.GONE
            }
            view?.findViewById<HorizontalGridView?>(R.id.recycler_view)?.apply {
                visibility = if (value) View.VISIBLE else View.GONE
            }
            _visibility = value
        }

    override val adjustWidth: Boolean
        get() = false

    override fun initViews() {
        super.initViews()
        view?.apply {
            findViewById<TextView>(R.id.title_text)
                .setText(R.string.button_tv_shows)
            // The same truncated padding spaces the items and pads the row height.
            val space = resources.getDimension(R.dimen.padding_normal).toInt()
            findViewById<HorizontalGridView>(R.id.recycler_view)
                .addItemDecoration(HorizontalListItemDecoration(space))
            // The height is the grid item height plus three gaps, for example 180px and 16px give
            // 228px.
            findViewById<HorizontalGridView>(R.id.recycler_view).layoutParams.height= resources.getDimensionPixelSize(R.dimen.grid_item_height) + space * 3
        }
    }

    override fun initAdapter() {
        onDataLoaded = { onDataLoaded(it) }
        itemAdapter.apply {
            onClickListener = { onItemClick(it) }
            onLongClickListener = { onItemLongClick(it) }
            onFocusChangedListener = { item, hasFocus -> onFocusChanged(item, hasFocus) }
        }
    }

    /**
     * Focus events are dropped when no listener is assigned.
     */
    override fun onFocusChanged(item: TvShow, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }
}
