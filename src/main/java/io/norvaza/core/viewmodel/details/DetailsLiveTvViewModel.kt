/*
 * Supplies LiveTv details to the shared detail base by forwarding each update request to
 * LiveTvRepository.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.reactivex.Observable
import javax.inject.Inject

class DetailsLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<LiveTv>(
    settingsRepository
) {

    /**
     * Id and fetch pass through unchanged, and the repository's stream is what itemLiveData ends
     * up receiving.
     */
    override fun requestUpdate(id: String, fetch: Boolean): Observable<StatefulData<LiveTv>> = liveTvRepository.getLiveTvById(id, fetch)
}
