/*
 * Loads downloaded movies and tv shows from the two repositories and publishes them, or a count
 * derived from them, through read-only LiveData. Each loader builds an Rx chain that subscribes on
 * the io scheduler, keeps only SUCCESS states, and posts its result into a lazily created
 * MutableLiveData. Every subscription is added to disposableContainer from AbsViewModel. The
 * delete methods reset a failed item, persist it, and on success call a loader again so the
 * matching LiveData refreshes.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Viewmodel class for "Downloads" section
 */
class DownloadViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {
    /**
     * Each private MutableLiveData is created on first access and exposed only through its
     * read-only LiveData property, so observers cannot push values.
     */
    private val _generalLiveData: MutableLiveData<MutableList<Identifiable>> by lazy { MutableLiveData<MutableList<Identifiable>>() }
    val generalLiveData: LiveData<MutableList<Identifiable>>
        get() = _generalLiveData

    private val _tvShowLiveData: MutableLiveData<List<TvShow>> by lazy { MutableLiveData<List<TvShow>>() }
    val tvShowLiveData: LiveData<List<TvShow>>
        get() = _tvShowLiveData

    private val _downloadCountLiveData: MutableLiveData<Int?> by lazy { MutableLiveData<Int?>() }
    val downloadCountLiveData: LiveData<Int?>
        get() = _downloadCountLiveData


    /**
     * Gets the downloads list "movies, episodes"
     */
    fun getDownloads() {
        // The merged list is posted only once both repositories have emitted a SUCCESS state; a
        // loading or error state from either source is dropped by the filter, leaving
        // generalLiveData unchanged.
        disposableContainer.add(
            getMergedIdentifiable(movieRepository.getDownloadedMovies(), tvShowRepository.getDownloaded())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _generalLiveData.postValue(it) },
                    { Timber.e(it) })
        )
    }


    /**
     * Gets downloaded tv-shows
     */
    fun getDownloadedTvShows() {
        disposableContainer.add(
            tvShowRepository.getDownloaded()
                .filter { it.state == State.SUCCESS }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A SUCCESS state with null data posts nothing, so observers keep the previous
                    // list.
                    it.data?.let { statefulData ->
                        _tvShowLiveData.postValue(statefulData)

                    }
                },
                    { Timber.e(it) })
        )
    }


    // Counts movies and episodes whose download is still in progress
    fun getDownloadingCount() {
        disposableContainer.add(

            getMergedCount(movieRepository.getDownloadedMovies(), tvShowRepository.getDownloaded())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _downloadCountLiveData.postValue(it)
                },
                    {
                        Timber.e(it)
                    })
        )
    }

    fun deleteFailedMovie(movie: Movie) {
        // Only FAILED movies are reset; for any other status the call does nothing and no reload
        // happens.
        if (movie.status == Downloadable.Status.FAILED) {
            // The passed Movie is changed before the update is written, so the caller's object
            // shows NOT_DOWNLOADED even if the write fails.
            movie.downloadId = null
            movie.status = Downloadable.Status.NOT_DOWNLOADED
            // With no observeOn here, getDownloads starts from an io thread, which works because
            // it subscribes on its own schedulers and posts with postValue.
            disposableContainer.add(
                movieRepository.updateMovie(movie)
                    .filter { it.state == State.SUCCESS }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ getDownloads() }, { Timber.e(it) })
            )
        }
    }

    fun deleteFailedEpisode(episode: TvShow.Episode) {
        if (episode.status == Downloadable.Status.FAILED) {
            episode.downloadId = null
            episode.status = Downloadable.Status.NOT_DOWNLOADED
            // A successful episode update reloads only the tv show list, so generalLiveData keeps
            // the old episode state until getDownloads runs again.
            disposableContainer.add(
                tvShowRepository.updateTvShowEpisode(episode)
                    .filter { it.state == State.SUCCESS }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ getDownloadedTvShows() }, { Timber.e(it) })
            )
        }
    }

    /**
     * Zips the successful movie and tv-show results into one list
     */
    private fun getMergedIdentifiable(
        movieSource: Observable<StatefulData<List<Movie>>>,
        tvShowSource: Observable<StatefulData<List<TvShow>>>
    ): Observable<MutableList<Identifiable>> {
        // zip pairs the nth SUCCESS emission of each source, so extra emissions from one
        // repository wait until the other emits again; null data is treated as an empty list.
        return Observable.zip(movieSource.subscribeOn(Schedulers.io())
            .filter { it.state == State.SUCCESS },
            tvShowSource.subscribeOn(Schedulers.io())
                .filter { it.state == State.SUCCESS },
            BiFunction { t1: StatefulData<List<Movie>>, t2: StatefulData<List<TvShow>> ->
                createTotalDownloadList(t1.data ?: emptyList(), t2.data ?: emptyList())
            }
        )

    }

    private fun createTotalDownloadList(
        movies: List<Movie>,
        tvShows: List<TvShow>
    ): MutableList<Identifiable> {
        // Movies come first, then tv shows, each in the order the repository gave them.
        val full: MutableList<Identifiable> = mutableListOf()
        full.addAll(movies)
        full.addAll(tvShows)
        return full
    }

    private fun getMergedCount(
        movieSource: Observable<StatefulData<List<Movie>>>,
        tvShowSource: Observable<StatefulData<List<TvShow>>>
    ): Observable<Int> {
        return Observable.zip(movieSource.subscribeOn(Schedulers.io())
            .filter { it.state == State.SUCCESS },
            tvShowSource.subscribeOn(Schedulers.io())
                .filter { it.state == State.SUCCESS },
            BiFunction { t1: StatefulData<List<Movie>>, t2: StatefulData<List<TvShow>> ->
                mergeDownloadCount(t1.data ?: emptyList(), t2.data ?: emptyList())
            }
        )

    }


    private fun mergeDownloadCount(
        movies: List<Movie>,
        tvShows: List<TvShow>
    ): Int {
        var total = 0
        // For example, a show whose episodes are SUCCESS, FAILED and two in any other status adds
        // 2; movies with statuses SUCCESS and NOT_DOWNLOADED then add 1 in the return line, giving
        // 3.
        tvShows.forEach { tvShow ->
            tvShow.allEpisodes
                .filter { it.status != Downloadable.Status.NOT_DOWNLOADED && it.status != Downloadable.Status.SUCCESS && it.status != Downloadable.Status.FAILED }.size.also {
                    total += it
                }
        }
        return total + movies
            .filter { it.status != Downloadable.Status.FAILED && it.status != Downloadable.Status.SUCCESS }
            .size
    }


}
