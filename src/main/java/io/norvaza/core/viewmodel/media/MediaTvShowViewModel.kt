/*
 * Publishes TV show episodes for playback, using two holders: the inherited one for a single
 * episode, and tvShowLiveData for the whole show. The repository returns full shows, so episode
 * data is found by season and episode number or by coordinates. The media and subtitles of that
 * episode are then written into it, or copied onto it.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.mergedError
import io.norvaza.core.statelivedata.state.mergedState
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.MediaType
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MediaTvShowViewModel @Inject constructor(

    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository

) : AbsMediaViewModel<TvShow.Episode>(settingsRepository) {

    /**
     * Holds the full show, filled only by updateWithTvShow.
     */
    private val _tvShowLiveData by lazy { MutableStateLiveData<TvShow>() }

    val tvShowLiveData: StateLiveData<TvShow> get() = _tvShowLiveData

    private fun requestUpdate(item: TvShow.Episode, fetch: Boolean) = tvShowRepository.getFullTvShowById(item.tvShowId, fetch)

    private fun requestMedia(item: TvShow.Episode) = tvShowRepository.getEpisodeMedia(item)

    private fun requestSubtitles(item: TvShow.Episode) = tvShowRepository.getEpisodeSubtitles(item)

    /**
     * Zips show details, episode media and subtitles, fetched concurrently on the IO pool, and
     * publishes to the show holder, not to itemLiveData.
     */
    fun updateWithTvShow(item: TvShow.Episode, fetch: Boolean) {
        handleStatefulSubscription(
            Observable.zip(
                requestUpdate(item, fetch).subscribeOn(Schedulers.io()),
                requestMedia(item).subscribeOn(Schedulers.io()),
                requestSubtitles(item).subscribeOn(Schedulers.io()),
                Function3 { episode: StatefulData<TvShow>, media: StatefulData<TvShow.Episode>, subtitles: StatefulData<TvShow.Episode> ->
                    StatefulData(listOf(episode, media, subtitles).mergedState, episode.data?.apply {
                        // Here apply changes the fetched show in place: the matching episode gets
                        // media and subtitles, and the same show object is returned. If no episode
                        // matches those numbers, the show is published unchanged. The episode's
                        // mediaUrl is set even when null.
                        episodeAt(item.seasonNumber, item.episodeNumber)?.let {
                            it.mediaType = media.data?.mediaType ?: MediaType.UNKNOWN
                            it.mediaUrl = media.data?.mediaUrl
                            it.subtitlesList = subtitles.data?.subtitlesList ?: emptyList()
                        }
                    }, listOf(episode, media, subtitles).mergedError)
                }
            ),
            _tvShowLiveData
        )
    }

    /**
     * The show itself is not requested. The media result is the base, copied with the subtitle
     * list, which is empty when subtitles carry no data. If media.data is null, the published item
     * is null.
     */
    fun update(item: TvShow.Episode) {
        requestMedia(item)
            .subscribeOn(Schedulers.io())
            .zipWith(
                requestSubtitles(item).subscribeOn(Schedulers.io()),
                BiFunction { media: StatefulData<TvShow.Episode>, subtitles: StatefulData<TvShow.Episode> ->
                    StatefulData(listOf(media, subtitles).mergedState, media.data?.copy(
                        subtitlesList = subtitles.data?.subtitlesList ?: emptyList()
                    ), listOf(media, subtitles).mergedError)
                }
            )
            .handleSubscription()
    }

    fun updateDownloaded(item: TvShow.Episode, fetch: Boolean) {
        // The whole show is reduced to the one episode at item.coordinates, keeping state and
        // error. The data is null when the show is null or the episode is absent.
        requestUpdate(item, fetch).map {
            StatefulData(it.state, it.data?.episodeAt(item.coordinates), it.error)
        }

            .handleSubscription()
    }

    fun updateMedia(item: TvShow.Episode) {
        requestMedia(item).handleSubscription()
    }

    /**
     * Passes the whole show to updateTvShow, so episode changes are saved through their show.
     */
    fun save(item: TvShow) {
        handleInternalSubscription(tvShowRepository.updateTvShow(item))
    }

}
