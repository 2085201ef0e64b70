package io.norvaza.tvstartupshow.ui.adapter

import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.adapter.base.AbsTvPagingAdapter

/**
 * Pages sport events. With matchById, update and remove find an event by its id.
 */
abstract class AbsSportEventPageListAdapter<H : PagingAdapter.ViewHolder<SportEvent>>(
    positionalDataSource: PositionalDataSource<SportEvent>,
    matchById: Boolean,
    limit: Int
) : AbsTvPagingAdapter<SportEvent, H>(positionalDataSource, limit, matchById)
