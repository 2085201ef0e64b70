/*
 * Supplies TvShow details to the shared detail base by forwarding each update request to
 * TvShowRepository's getFullTvShowById.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.reactivex.Observable
import javax.inject.Inject

class DetailsTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<TvShow>(
    settingsRepository
) {

    /**
     * Id and fetch pass through unchanged, and every emitted item reaches itemLiveData.
     */
    override fun requestUpdate(id: String, fetch: Boolean): Observable<StatefulData<TvShow>> = tvShowRepository.getFullTvShowById(id, fetch)
}
