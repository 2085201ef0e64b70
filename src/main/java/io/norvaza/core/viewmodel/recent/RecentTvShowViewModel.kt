/*
 * TV show version of the recent list. requestRecent supplies recent TV shows from recentRepository
 * for the base getRecent. clearRecentTvShows returns whatever handleInternalSubscription reports
 * for the repository's clear call.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.reactivex.Observable
import javax.inject.Inject

class RecentTvShowViewModel @Inject constructor(recentRepository: RecentRepository, settingsRepository: SettingsRepository) :
    AbsRecentViewModel<TvShow>(recentRepository, settingsRepository) {

    override fun requestRecent(): Observable<StatefulData<List<TvShow>>> {
        return recentRepository.getRecentTvShows()
    }

    fun clearRecentTvShows(): Boolean{
        return handleInternalSubscription(recentRepository.clearRecentTvShows())
    }
}
