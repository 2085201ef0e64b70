/*
 * Live TV search. Each abstract request of the base class maps to one liveTvRepository call:
 * search to search, hints to loadHints, and updates by id to getLiveTvsByIds. keyword, fetch,
 * amount and the id list pass through unchanged, and the base class filters and orders the update
 * results.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.reactivex.Observable
import javax.inject.Inject

class SearchLiveTvViewModel @Inject constructor(private val liveTvRepository: LiveTvRepository, settingsRepository: SettingsRepository) :
    AbsSearchViewModel<LiveTv>(settingsRepository) {

    override fun requestSearch(keyword: String, fetch: Boolean): Observable<StatefulData<List<LiveTv>>> {
        return liveTvRepository.search(keyword, fetch)
    }

    override fun requestHints(keyword: String, amount: Int): Observable<StatefulData<List<LiveTv>>> {
        return liveTvRepository.loadHints(keyword, amount)
    }

    override fun requestUpdate(items: List<String>, fetch: Boolean): Observable<StatefulData<List<LiveTv>>> {
        return liveTvRepository.getLiveTvsByIds(items, fetch)
    }
}
