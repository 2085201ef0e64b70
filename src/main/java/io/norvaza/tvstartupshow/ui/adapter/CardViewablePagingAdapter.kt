/*
 * Pages poster cards from a positional data source into card holders, passing loadLimit (20 unless
 * given) and the default id matching to the paging base.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.adapter.base.AbsTvPagingAdapter
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

/**
 * Pages poster cards. adjustWidth stretches each card to its column.
 */
class CardViewablePagingAdapter<T>(
    dataSource: PositionalDataSource<T>,
    private val adjustWidth: Boolean = false,
    loadLimit: Int = 20
) : AbsTvPagingAdapter<T, CardViewableViewHolder<T>>(dataSource, loadLimit) where T : CardViewable, T : Identifiable {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewableViewHolder<T>(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The width change is the only step this adapter adds after the base bind.
        if (adjustWidth) holder.setAdjustWidth()
    }
}
