/*
 * Movie version of the recent list. requestRecent reads recent movies from recentRepository, and
 * clearRecentMovies returns whatever handleInternalSubscription reports for the repository's clear
 * call.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Takes settingsRepository first, unlike its sibling classes, and passes both repositories on in
 * the base class's order.
 */
class RecentMovieViewModel @Inject constructor(settingsRepository: SettingsRepository, recentRepository: RecentRepository) :
    AbsRecentViewModel<Movie>(recentRepository, settingsRepository) {

    override fun requestRecent(): Observable<StatefulData<List<Movie>>> {
        return recentRepository.getRecentMovies()
    }

    fun clearRecentMovies(): Boolean{
        return handleInternalSubscription(recentRepository.clearRecentMovies())
    }
}
