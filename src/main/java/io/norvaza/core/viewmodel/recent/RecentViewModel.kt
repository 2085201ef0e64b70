/*
 * Holds no list or live data of its own. clearAllRecent only passes
 * recentRepository.clearAllRecent() to handleInternalSubscription and returns its Boolean.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

class RecentViewModel @Inject constructor(private val recentRepository: RecentRepository, settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository) {

    fun clearAllRecent(): Boolean{
        return handleInternalSubscription(recentRepository.clearAllRecent())
    }
}
