package io.norvaza.data.interfaces

interface CardViewable {
    val imageUrl: String?
    /**
     * A fraction from 0 to 1, or null when nothing was watched.
     */
    val playbackProgress: Float?
}
