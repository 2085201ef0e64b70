/*
 * Shows a titled horizontal row of live TV channels in a home screen section, built on the recent
 * live TV fragment base. The adapter's load, click, long-click and focus callbacks are routed back
 * into this fragment, and focus changes are passed on to an optional outside listener. On refresh
 * the row scrolls back to a channel position kept in the lifecycle buffer, then the adapter
 * updates its focus.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.LiveTvListAdapter
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment
import kotlinx.android.synthetic.main.home_section_item_layout.*

class LiveTvRecentSectionFragment : AbsLiveTvRecentFragment(R.layout.home_section_item_layout, true), VisibleFragment {

    // Width adjustment is off because adjustWidth is a getter with no backing field that returns
    // false. The lifecycle buffer passed in is the one tied to this fragment.
    override val itemAdapter: AbsSimpleAdapter<LiveTv, *> = LiveTvListAdapter(adjustWidth, LifecycleBuffer.get(this))

    override var visibility: Boolean = true
        set(value) {
            // Safe calls let this be set before the views exist, in which case only the stored
            // flag changes. GONE rather than INVISIBLE makes a hidden section take no space.
            title_text?.visibility = if (value) View.VISIBLE else View.GONE
            recycler_view?.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }

    override val adjustWidth: Boolean
        get() = false

    override fun initViews() {
        super.initViews()
        title_text.apply { setText(R.string.button_livetv) }
        val padding = resources.getDimension(R.dimen.padding_normal).toInt()
        // The row is as tall as one item plus three paddings: 200 px items with 16 px padding give
        // 248 px.
        recycler_view.apply {
            addItemDecoration(HorizontalListItemDecoration(padding))
        }.layoutParams.apply { height = resources.getDimensionPixelSize(R.dimen.grid_item_height) + padding * 3 }
    }

    override fun initAdapter() = itemAdapter.run {
        onDataLoaded = ::onDataLoaded
        onClickListener = ::onItemClick
        onLongClickListener = ::onItemLongClick
        onFocusChangedListener = ::onFocusChanged
    }

    override fun refresh() {
        super.refresh()
        // Restore the last remembered channel position, if any
        (buffer.get(LifecycleBuffer.LIVE_TV_CHANNEL_POSITION) as? Int)?.let {
            // A missing or non-Int entry fails the cast, so no scroll happens.
            recycler_view.scrollToPosition(it)
        }
        (itemAdapter as? LiveTvListAdapter)?.updateFocus()
    }

    // The host sets this to learn which channel gained or lost focus. While it is null, focus
    // changes are dropped.
    var onFocusChangeListener: ((LiveTv, Boolean) -> Unit)? = null

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        onFocusChangeListener?.invoke(item, hasFocus)
    }
}
