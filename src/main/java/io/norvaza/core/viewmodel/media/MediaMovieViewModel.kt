/*
 * Builds a playable movie from three repository requests and publishes it as the item. The full
 * update zips movie details, media and subtitles into one StatefulData, while the narrower methods
 * each publish the result of a single request. Saving goes through a separate internal
 * subscription.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.mergedError
import io.norvaza.core.statelivedata.state.mergedState
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.MediaType
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MediaMovieViewModel @Inject constructor(

    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository

) : AbsMediaViewModel<Movie>(settingsRepository) {

    private fun requestUpdate(item: Movie, fetch: Boolean) = movieRepository.getFullMovieById(item.id, fetch)

    private fun requestMedia(item: Movie) = movieRepository.getMovieMedia(item)

    private fun requestSubtitles(item: Movie) = movieRepository.getMovieSubtitles(item)

    fun update(item: Movie, fetch: Boolean) {
        // Each source subscribes on the IO pool, so the three requests run concurrently, and zip
        // emits only when all three have emitted. Details are the base: if movie.data is null, the
        // merged data is null whatever media returned. Otherwise the copy takes mediaUrl as given,
        // even when null, mediaType falling back to UNKNOWN, and subtitles falling back to an
        // empty list. State and error are combined from all three inputs through mergedState and
        // mergedError.
        Observable.zip(
                requestUpdate(item, fetch).subscribeOn(Schedulers.io()),
                requestMedia(item).subscribeOn(Schedulers.io()),
                requestSubtitles(item).subscribeOn(Schedulers.io()),
                Function3 { movie: StatefulData<Movie>, media: StatefulData<Movie>, subtitles: StatefulData<Movie> ->
                    StatefulData(listOf(movie, media, subtitles).mergedState, movie.data?.copy(
                        mediaType = media.data?.mediaType ?: MediaType.UNKNOWN,
                        mediaUrl = media.data?.mediaUrl,
                        subtitlesList = subtitles.data?.subtitlesList ?: emptyList()
                    ), listOf(movie, media, subtitles).mergedError)
                }
            )
            .handleSubscription()
    }

    /**
     * Publishes only the movie details, without media or subtitles.
     */
    fun updateDownloaded(item: Movie, fetch: Boolean) {
        requestUpdate(item, fetch).handleSubscription()
    }

    fun updateMedia(item: Movie) {
        requestMedia(item).handleSubscription()
    }

    /**
     * The item is passed to updateMovie, and nothing is published to itemLiveData.
     */
    fun save(item: Movie) {
        handleInternalSubscription(movieRepository.updateMovie(item))
    }

}
