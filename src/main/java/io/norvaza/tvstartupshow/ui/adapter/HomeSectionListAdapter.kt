/*
 * Fills each home category row with its own paging card adapter; the rows themselves come from
 * AbsSectionListAdapter.
 */
package io.norvaza.tvstartupshow.ui.adapter

import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.base.AbsSectionListAdapter

/**
 * Movie and TV-show home rows of poster cards.
 */
class HomeSectionListAdapter<T> : AbsSectionListAdapter<T, CardViewablePagingAdapter<T>>()
        where T : CardViewable, T : Identifiable {

    /**
     * Each row pages from its own category's data source, with default width and load limit.
     */
    override fun createItemAdapter(category: PagedCategory<T>) = CardViewablePagingAdapter(category.dataSource)
}
