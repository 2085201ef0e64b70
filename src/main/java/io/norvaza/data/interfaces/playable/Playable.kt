package io.norvaza.data.interfaces.playable

/**
 * A non-null URL is required, so implementers must always supply one.
 */
interface Playable {
    val mediaUrl: String
}
