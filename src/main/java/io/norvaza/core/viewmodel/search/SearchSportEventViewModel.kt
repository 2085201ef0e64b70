/*
 * Sport event search. requestSearch, requestHints and requestUpdate each forward their arguments
 * unchanged to sportEventRepository's search, loadHints and getSportEventsByIds. The base class
 * handles the rest: separate disposal for search and hints, dropping non-SUCCESS update states,
 * and sorting update results by id order.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.reactivex.Observable
import javax.inject.Inject

class SearchSportEventViewModel @Inject constructor(private val sportEventRepository: SportEventRepository, settingsRepository: SettingsRepository) :
    AbsSearchViewModel<SportEvent>(settingsRepository) {

    override fun requestSearch(keyword: String, fetch: Boolean): Observable<StatefulData<List<SportEvent>>> {
        return sportEventRepository.search(keyword, fetch)
    }

    override fun requestHints(keyword: String, amount: Int): Observable<StatefulData<List<SportEvent>>> {
        return sportEventRepository.loadHints(keyword, amount)
    }

    override fun requestUpdate(items: List<String>, fetch: Boolean): Observable<StatefulData<List<SportEvent>>> {
        return sportEventRepository.getSportEventsByIds(items, fetch)
    }
}
