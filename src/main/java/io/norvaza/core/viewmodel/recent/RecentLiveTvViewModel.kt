/*
 * Live TV version of the recent list. requestRecent reads recent live TV from the shared
 * recentRepository for the base getRecent. Two actions, clearing the list and adding one item,
 * each pass the repository's call to handleInternalSubscription and return its Boolean unchanged.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.reactivex.Observable
import javax.inject.Inject

class RecentLiveTvViewModel @Inject constructor(recentRepository: RecentRepository, settingsRepository: SettingsRepository) :
    AbsRecentViewModel<LiveTv>(recentRepository, settingsRepository) {

    override fun requestRecent(): Observable<StatefulData<List<LiveTv>>> {
        return recentRepository.getRecentLiveTvs()
    }

    fun clearRecentLiveTvs(): Boolean{
        return handleInternalSubscription(recentRepository.clearRecentLiveTvs())
    }

    fun addToRecent(liveTv: LiveTv): Boolean{
        return handleInternalSubscription(recentRepository.addToRecent(liveTv))
    }
}
