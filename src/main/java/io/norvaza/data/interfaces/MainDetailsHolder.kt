package io.norvaza.data.interfaces

/**
 * Every field is nullable, so callers must handle missing metadata.
 */
interface MainDetailsHolder {
    val title: String?
    val description: String?
    val bannerUrl: String?
    val duration: Long?
    val releaseYear: Int?
    val imdbRating: Float?
    val imdbVotes: Int?
}
