/*
 * Supplies SportEvent details to the shared detail base by forwarding each update request to
 * SportEventRepository by id.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.reactivex.Observable
import javax.inject.Inject

class DetailsSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsDetailsViewModel<SportEvent>(
    settingsRepository
) {

    /**
     * Id and fetch pass straight through, and each emitted item is posted to itemLiveData on the
     * main thread.
     */
    override fun requestUpdate(id: String, fetch: Boolean): Observable<StatefulData<SportEvent>> = sportEventRepository.getSportEventById(id, fetch)
}
