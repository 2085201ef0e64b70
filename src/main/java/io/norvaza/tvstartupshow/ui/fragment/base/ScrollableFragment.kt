package io.norvaza.tvstartupshow.ui.fragment.base

/**
 * A fragment whose list can be brought back to its first item.
 */
interface ScrollableFragment {
    fun scrollToTop()
}
