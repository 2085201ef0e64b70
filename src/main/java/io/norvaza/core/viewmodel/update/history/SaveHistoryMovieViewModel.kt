package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for saving history of [Movie].
 * It is an extension of [AbsSaveHistoryViewModel].
 */
class SaveHistoryMovieViewModel @Inject constructor(
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<Movie>(
    historyRepository,
    settingsRepository
) {

    /**
     * The Movie is passed to saveProgress unchanged; saveHistory subscribes and reports the
     * outcome.
     */
    override fun requestSavingHistory(item: Movie): Single<StatefulData<Movie>> = historyRepository.saveProgress(item)
}
