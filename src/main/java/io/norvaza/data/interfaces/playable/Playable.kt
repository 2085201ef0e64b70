package io.norvaza.data.interfaces.playable

/**
 * The URL is null until the media link is loaded.
 */
interface Playable {
    val mediaUrl: String?
}
