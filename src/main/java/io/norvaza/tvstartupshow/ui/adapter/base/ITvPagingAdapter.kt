/*
 * Gives a paging adapter contract the same replaceable per-item focus, click and long-click
 * callback properties.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

import io.norvaza.core.adapter.IPagingAdapter

interface ITvPagingAdapter<T> : IPagingAdapter<T> {

    var onFocus: (item: T, hasFocus: Boolean) -> Unit
    var onClick: (item: T) -> Unit
    var onLongClick: (item: T) -> Unit

}
