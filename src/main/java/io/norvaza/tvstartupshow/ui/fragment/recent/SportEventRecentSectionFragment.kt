/*
 * Shows a titled horizontal row of recent sport events for a home screen section. initViews sets
 * the title, adds item spacing and fixes the row height, while initAdapter routes the adapter's
 * click, long-click and focus callbacks into this fragment. Focus changes are then relayed to the
 * optional onFocusChangeListener that the host assigns. The visibility property shows or hides the
 * title and the row together.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.SportEventListAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment

class SportEventRecentSectionFragment :
    AbsSportEventRecentFragment(R.layout.home_section_item_layout, true),
    VisibleFragment {
    var onFocusChangeListener : ((item: SportEvent, hasFocus:Boolean) -> Unit)? = null

    /**
     * adjustWidth is a getter with no backing field, so reading it while this initializer runs
     * already yields false.
     */
    override val itemAdapter: AbsSimpleAdapter<SportEvent, *> = SportEventListAdapter(adjustWidth)

    private var _visibility = true

    /**
     * If the view is not yet created, only _visibility changes and no widget is touched. GONE also
     * frees the layout space.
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
                .setText(R.string.button_sport_events)
            // The padding is truncated to whole pixels; this one value sets both the item gaps and
            // the extra row height.
            val space = resources.getDimension(R.dimen.padding_normal).toInt()
            findViewById<HorizontalGridView>(R.id.recycler_view)
                .addItemDecoration(HorizontalListItemDecoration(space))
            // The row fits one item plus three gaps, for example a 200px item and 16px space give
            // 248px.
            findViewById<HorizontalGridView>(R.id.recycler_view).layoutParams.height=
                resources.getDimensionPixelSize(R.dimen.live_tv_item_height) + space * 3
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
     * Nothing happens while no host listener is set.
     */
    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }
}
