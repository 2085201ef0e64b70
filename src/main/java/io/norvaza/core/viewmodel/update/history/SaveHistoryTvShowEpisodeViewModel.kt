/*
 * Saves watch history for a TvShow.Episode in two chained steps, first updating the show's recent
 * episode through tvShowRepository, then saving progress through historyRepository; saveHistory on
 * the base triggers this and publishes the final StatefulData on updateEvent.
 */
package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for saving history of [TvShow.Episode].
 * It is an extension of [AbsSaveHistoryViewModel].
 */
class SaveHistoryTvShowEpisodeViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsSaveHistoryViewModel<TvShow.Episode>(
    historyRepository,
    settingsRepository
) {

    /**
     * flatMap starts saveProgress only after updateTvShowRecentEpisode emits; if that first Single
     * errors, progress is not saved and the error reaches the base's subscription instead. The
     * first StatefulData is not inspected, and only saveProgress's result reaches updateEvent.
     */
    override fun requestSavingHistory(item: TvShow.Episode): Single<StatefulData<TvShow.Episode>> =
        tvShowRepository.updateTvShowRecentEpisode(item).flatMap { historyRepository.saveProgress(item) }
}
