package io.norvaza.data.interfaces.playable

/**
 * A live stream: no progress, no duration, only a URL.
 */
interface PlayableStream : Playable
