/*
 * Sport event version of the recent list. requestRecent supplies recent sport events from
 * recentRepository to the base getRecent. clearRecentSportEvents hands the repository's clear call
 * to handleInternalSubscription and returns that Boolean as it is.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.reactivex.Observable
import javax.inject.Inject

class RecentSportEventViewModel @Inject constructor(recentRepository: RecentRepository, settingsRepository: SettingsRepository) :
    AbsRecentViewModel<SportEvent>(recentRepository, settingsRepository) {

    override fun requestRecent(): Observable<StatefulData<List<SportEvent>>> {
        return recentRepository.getRecentSportEvents()
    }

    fun clearRecentSportEvents(): Boolean{
        return handleInternalSubscription(recentRepository.clearRecentSportEvents())
    }
}
