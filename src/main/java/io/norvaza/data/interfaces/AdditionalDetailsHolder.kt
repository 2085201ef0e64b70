/*
 * Read-only, nullable credit and genre text that a title can expose.
 */
package io.norvaza.data.interfaces

interface AdditionalDetailsHolder {
    val genres: String?
    val writer: String?
    val director: String?
    val cast: String?
    val creator: String?
}
