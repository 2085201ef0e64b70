package io.norvaza.data.entity

import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableStream
import java.io.Serializable
import java.util.Date

/**
 * Only id, title, imageUrl and isFavorite are stored in live_tvs; programs and mediaUrl are loaded
 * from the server.
 */
data class LiveTv @JvmOverloads constructor(
    override val id: String,
    override val title: String,
    val imageUrl: String? = null,
    override var isFavorite: Boolean = false,
    val programs: MutableList<Program?> = mutableListOf(),
    override var mediaUrl: String? = null
) : Identifiable, Favorable, PlayableStream {

    /**
     * Channels are identified by their id only, so merged copies replace each other in sets.
     */
    override fun equals(other: Any?) = this === other || (other is LiveTv && id == other.id)

    override fun hashCode() = id.hashCode()

    data class Program(
        val title: String?,
        val description: String?,
        val start: Date?,
        val stop: Date?
    ) : Serializable
}
