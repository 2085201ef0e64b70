package io.norvaza.tvstartupshow.ui.fragment.base

/**
 * A section fragment that its parent shows or hides.
 */
interface VisibleFragment {
    var visibility: Boolean
}
