/*
 * Contract for a sectioned list adapter that exposes per-item focus, click and long-click
 * callbacks and can refresh one item or replace every section.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

import io.norvaza.core.viewmodel.home.AbsHomeViewModel

interface ITvSectionListAdapter<T : Any> {

    var onFocus: (item: T, hasFocus: Boolean) -> Unit
    var onClick: (item: T) -> Unit
    var onLongClick: (item: T) -> Unit

    fun update(item: T)
    /**
     * Replaces all sections at once, each a paged category holding items of T.
     */
    fun update(data: List<AbsHomeViewModel.PagedCategory<T>>)

}
