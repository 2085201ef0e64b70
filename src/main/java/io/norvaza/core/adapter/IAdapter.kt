package io.norvaza.core.adapter

/**
 * A list adapter whose items are replaced or changed one by one.
 */
interface IAdapter<T> {

    fun update(data: List<T>)

    fun updateSoftly(data: List<T>)

    fun updateItem(item: T)

    fun removeItem(item: T)
}
