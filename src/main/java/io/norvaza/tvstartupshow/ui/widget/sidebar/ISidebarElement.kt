package io.norvaza.tvstartupshow.ui.widget.sidebar

/**
 * An entry of the [Sidebar]: the selected one is active, the one under the Up/Down highlight is
 * focused, and all follow the sidebar's compact (closed) state.
 */
interface ISidebarElement {
    var active: Boolean
    var focused: Boolean
    var compact: Boolean
}
