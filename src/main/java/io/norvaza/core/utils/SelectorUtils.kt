package io.norvaza.core.utils

object SelectorUtils {

    /**
     * An item, such as a view holder, that can be shown as selected.
     */
    interface ISelectable {
        var isSelected: Boolean
    }
}
