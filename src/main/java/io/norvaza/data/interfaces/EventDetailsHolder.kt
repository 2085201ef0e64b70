/*
 * Exposes an optional date, category title and image URL, each nullable.
 */
package io.norvaza.data.interfaces

import java.util.Date

interface EventDetailsHolder {
    val date: Date?
    val categoryTitle: String?
    val imageUrl: String?
}
