/*
 * TV show search. The base class's search, hint and update requests map one-to-one onto
 * tvShowRepository's search, loadHints and getTvShowsByIds, with every argument passed through
 * unchanged. Cancelling stale searches and ordering updated items by the requested ids happen in
 * the base class.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.reactivex.Observable
import javax.inject.Inject

class SearchTvShowViewModel @Inject constructor(private val tvShowRepository: TvShowRepository, settingsRepository: SettingsRepository) :
    AbsSearchViewModel<TvShow>(settingsRepository) {

    override fun requestSearch(keyword: String, fetch: Boolean): Observable<StatefulData<List<TvShow>>> {
        return tvShowRepository.search(keyword, fetch)
    }

    override fun requestHints(keyword: String, amount: Int): Observable<StatefulData<List<TvShow>>> {
        return tvShowRepository.loadHints(keyword, amount)
    }

    override fun requestUpdate(items: List<String>, fetch: Boolean): Observable<StatefulData<List<TvShow>>> {
        return tvShowRepository.getTvShowsByIds(items, fetch)
    }
}
