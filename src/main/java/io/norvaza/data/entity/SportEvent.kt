/*
 * Models a sport event that can be played, marked as favorite and shown in notifications. Its
 * optional category supplies both the image and the category title, so an event without a category
 * has neither. The progress, favorite and media fields are mutable and can change after creation
 * without affecting equality.
 */
package io.norvaza.data.entity

import io.norvaza.data.entity.category.Category
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.EventDetailsHolder
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import java.util.Date

data class SportEvent(
    override val id: String,
    override val title: String,
    override val date: Date? = null,
    override val duration: Long = -1L,
    override var progress: Long = -1L,
    override var isFavorite: Boolean = false,
    val category: Category? = null,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN
) : Identifiable, EventDetailsHolder, PlayableVod, Favorable,
    NotificationMetadataHolder {

    /**
     * Builds an event without media: mediaUrl stays null and mediaType is UNKNOWN.
     */
    constructor(
        id: String, title: String, date: Date?, duration: Long,
        progress: Long, isFavorite: Boolean, category: Category?,
    ) : this(id, title, date, duration, progress, isFavorite, category, null, MediaType.UNKNOWN)

    override val categoryTitle get() = category?.title

    override val imageUrl get() = category?.imageUrl

    /**
     * Recomputed on each access from the title and the category image, so a null category yields
     * metadata with a null image.
     */
    override val metadata get() =
        NotificationMetadata(title, imageUrl)

    /**
     * Fixed at 0.995, higher than the 0.95 that TvShow episodes use.
     */
    override val finishedThreshold get() = 0.995f

    // Events are identified by their id only
    override fun equals(other: Any?) =
        if (this === other) true
        else if (other !is SportEvent) false
        else id == other.id

    /**
     * Hashes only the id so that it agrees with equals; sets and maps keep one entry per id even
     * when progress or isFavorite differ.
     */
    override fun hashCode() =
        id.hashCode()

    companion object {
        private const val serialVersionUID: Long = 911
    }
}
