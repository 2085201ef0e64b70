/*
 * Sort keys: alphabetical order, release date, or the date the item was added.
 */
package io.norvaza.data.enumes

enum class SortOrders {
    ALPHABET,
    RELEASE_DATE,
    DATE_ADDED,
}
