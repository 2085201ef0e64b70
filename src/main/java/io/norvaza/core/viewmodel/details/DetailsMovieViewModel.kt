/*
 * Supplies Movie details to the shared detail base by forwarding each update request to
 * MovieRepository's getFullMovieById.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.reactivex.Observable
import javax.inject.Inject

class DetailsMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<Movie>(
    settingsRepository
) {

    /**
     * Id and fetch pass through unchanged, and every emitted item reaches itemLiveData.
     */
    override fun requestUpdate(id: String, fetch: Boolean): Observable<StatefulData<Movie>> = movieRepository.getFullMovieById(id, fetch)
}
