package io.norvaza.tvstartupshow.ui.adapter

import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.base.AbsSectionListAdapter

/**
 * Live-TV home rows of channels. A click remembers the channel and its category in the buffer,
 * so focus can return to it, and hands on the row's loaded channels with the clicked position.
 */
class LiveTvPagingSectionListAdapter(
    private val buffer: LifecycleBuffer
) : AbsSectionListAdapter<LiveTv, LiveTvPagingAdapter>() {

    private var onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit = {}

    fun setOnCategoryItemClick(onCategoryItemClick: (Pair<List<LiveTv>, Int>) -> Unit) {
        this.onCategoryItemClick = onCategoryItemClick
    }

    /**
     * Focuses the channel in the row of the category with the given title.
     */
    fun setFocusedLiveTv(focused: Pair<String, LiveTv>) {
        rows.find { it.first.category.title == focused.first }?.second?.requestFocus(focused.second)
    }

    override fun createItemAdapter(category: PagedCategory<LiveTv>) = LiveTvPagingAdapter(category.dataSource)

    override fun onItemClick(category: PagedCategory<LiveTv>, adapter: LiveTvPagingAdapter, item: LiveTv) {
        buffer.save(LifecycleBuffer.FOCUS_LIVE_TV, item)
        buffer.save(LifecycleBuffer.FOCUS_CATEGORY_NAME, category.category.title)
        super.onItemClick(category, adapter, item)
        onCategoryItemClick(Pair(adapter.dataList, adapter.dataList.indexOf(item)))
    }
}
