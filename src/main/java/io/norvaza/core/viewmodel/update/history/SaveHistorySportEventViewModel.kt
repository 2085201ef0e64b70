package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for saving history of [SportEvent].
 * It is an extension of [AbsSaveHistoryViewModel].
 */
class SaveHistorySportEventViewModel @Inject constructor(
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<SportEvent>(
    historyRepository,
    settingsRepository
) {

    /**
     * The SportEvent is passed to saveProgress unchanged; saveHistory subscribes and reports the
     * outcome.
     */
    override fun requestSavingHistory(item: SportEvent): Single<StatefulData<SportEvent>> = historyRepository.saveProgress(item)
}
