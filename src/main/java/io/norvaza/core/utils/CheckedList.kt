/*
 * Tracks a boolean flag per integer index and calls onAllDone whenever a setChecked call leaves
 * every flag true; an empty map counts as all checked.
 */
package io.norvaza.core.utils

class CheckedList(
    initSize: Int = 0,
    var onAllDone: (() -> Unit)? = null
) {
    private val data = mutableMapOf<Int, Boolean>().apply {
        (0 until initSize).forEach {
            put(it, false)
        }
    }

    /**
     * With no indices the callback fires once at construction, because the list is already
     * complete.
     */
    init {
        if (initSize == 0)
            onAllDone?.invoke()
    }

    fun isChecked(index: Int) = data[index].isTrue()

    /**
     * Fires again on each later call that leaves all flags true; an index beyond initSize becomes
     * a new entry. Returns the previous value.
     */
    fun setChecked(index: Int, value: Boolean) = data.put(index, value).also {
        if (isAllChecked())
            onAllDone?.invoke()
    }

    /**
     * After reset the map is empty, so isAllChecked is true, yet onAllDone fires only on the next
     * setChecked.
     */
    fun reset() = data.clear()

    fun isAllChecked(): Boolean =
        (data.isEmpty()) || (data.values.all { it == true })
}
