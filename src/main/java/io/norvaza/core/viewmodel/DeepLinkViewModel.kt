/*
 * Loads one movie or one TV show by id and exposes each through its own read-only state LiveData,
 * along with the user's login state. Each update method passes a repository call and the matching
 * private mutable holder to the base class's handleStatefulSubscription.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow

import javax.inject.Inject

class DeepLinkViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    private val tvShowRepository: TvShowRepository,
    private val userRepository: UserRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Created lazily on first access, then reused; the public getter below exposes only the
     * read-only type, so only this class can post to it.
     */
    private val _movieLiveData: MutableStateLiveData<Movie> by lazy { MutableStateLiveData() }
    val movieLiveData: StateLiveData<Movie> get() = _movieLiveData

    private val _tvShowLiveData: MutableStateLiveData<TvShow> by lazy { MutableStateLiveData() }
    val tvShowLiveData: StateLiveData<TvShow> get() = _tvShowLiveData

    /**
     * Read from the repository on every access rather than cached here.
     */
    val loginState: UserRepository.LoginState get() = userRepository.loginState

    /**
     * The fetch flag goes to the repository unchanged, which decides what it means.
     */
    fun updateMovie(id: String, fetch: Boolean) {
        handleStatefulSubscription(movieRepository.getMovieById(id, fetch), _movieLiveData)
    }

    /**
     * Asks for the show together with its episodes, unlike the plain movie lookup.
     */
    fun updateTvShow(id: String, fetch: Boolean) {
        handleStatefulSubscription(tvShowRepository.getTvShowWithEpisodesById(id, fetch), _tvShowLiveData)
    }
}
