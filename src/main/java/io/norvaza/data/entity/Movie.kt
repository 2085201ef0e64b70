/*
 * Movie holds one film's catalogue details together with per-user state: playback progress,
 * favourite flag, subtitle choice, download bookkeeping and media source, the state kept in var
 * properties so it can be changed in place. It serves all of these through the implemented
 * interfaces, and derives playback progress and notification metadata from its own fields.
 * Identity rests on id alone, so copies that differ only in state still match in sets and maps.
 */
package io.norvaza.data.entity

import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder

/**
 * Unknown duration and progress default to -1, and a new movie starts as NOT_DOWNLOADED with no
 * subtitles.
 */
data class Movie(
    override val id: String,
    override val title: String,
    override val imageUrl: String? = null,
    override val bannerUrl: String? = null,
    override val duration: Long = -1,
    override val description: String? = null,
    override val releaseYear: Int? = null,
    override val imdbRating: Float? = null,
    override val imdbVotes: Int? = null,
    override val creator: String? = null,
    override val writer: String? = null,
    override val cast: String? = null,
    override val director: String? = null,
    override val genres: String? = null,
    override val trailerUrl: String? = null,
    override var progress: Long = -1,
    override var isFavorite: Boolean = false,
    override var subtitlesList: List<Subtitles> = emptyList(),
    override var defaultSubtitles: SubtitlesIdentity? = null,
    override var downloadId: Long? = null,
    override var pathToFile: String? = null,
    override var byteSize: Long? = null,
    override var totalByteSize: Long? = null,
    override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN
) : Identifiable, CardViewable, MainDetailsHolder,
    AdditionalDetailsHolder, TrailerHolder, PlayableVod,
    SubtitlesHolder, Downloadable, Favorable,
    NotificationMetadataHolder {
    /**
     * Takes every field except subtitlesList, mediaUrl and mediaType, with no defaults, and fills
     * those three with an empty list, null and MediaType.UNKNOWN.
     */
    constructor(
        id: String,
        title: String,
        imageUrl: String?,
        bannerUrl: String?,
        duration: Long,
        description: String?,
        releaseYear: Int?,
        imdbRating: Float?,
        imdbVotes: Int?,
        creator: String?,
        writer: String?,
        cast: String?,
        director: String?,
        genres: String?,
        trailerUrl: String?,
        progress: Long,
        isFavorite: Boolean,
        defaultSubtitles: SubtitlesIdentity?,
        downloadId: Long?,
        pathToFile: String?,
        byteSize: Long?,
        totalByteSize: Long?,
        status: Downloadable.Status
    ) : this(
        id, title, imageUrl, bannerUrl, duration, description, releaseYear, imdbRating, imdbVotes, creator, writer, cast,
        director, genres, trailerUrl, progress, isFavorite, emptyList(), defaultSubtitles, downloadId, pathToFile, byteSize, totalByteSize, status,
        null, MediaType.UNKNOWN
    )

    /**
     * Read from progressPercentage, which Movie does not declare itself and so comes from a
     * supertype.
     */
    override val playbackProgress: Float?
        get() = progressPercentage

    /**
     * A new NotificationMetadata is built on each read, and its text stays null.
     */
    override val metadata: NotificationMetadata
        get() = NotificationMetadata(title, bannerUrl)

    /**
     * Replaces the data-class equality: only id is compared, so a movie with updated progress
     * still equals its older copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Movie) return false
        return (id == other.id)
    }

    /**
     * Hashes id alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override val finishedThreshold: Float
        get() = 0.95f

    companion object {
        private const val serialVersionUID = 777L
    }
}
