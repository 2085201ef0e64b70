package io.norvaza.core.adapter

/**
 * An adapter that loads its items page by page.
 */
interface IPagingAdapter<T> {

    var onDataLoaded: ((List<T>) -> Unit)?

    var filterFunction: (T) -> Boolean

    fun invalidate()

    fun update(item: T)

    fun remove(item: T)
}
