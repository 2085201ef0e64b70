/*
 * Extends an adapter contract with replaceable focus, click and long-click callbacks for each
 * item.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

import io.norvaza.core.adapter.IAdapter

interface ITvAdapter<T> : IAdapter<T> {

    var onFocus: (item: T, hasFocus: Boolean) -> Unit
    var onClick: (item: T) -> Unit
    var onLongClick: (item: T) -> Unit

}
