/*
 * Movie search. The base class's three requests go to movieRepository: search for results,
 * loadHints for hints and getMoviesByIds for updates. Arguments pass through unchanged. The base
 * class disposes outdated searches and keeps update results in the order of the requested ids.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.reactivex.Observable
import javax.inject.Inject

class SearchMovieViewModel @Inject constructor(private val movieRepository: MovieRepository, settingsRepository: SettingsRepository) :
    AbsSearchViewModel<Movie>(settingsRepository) {

    override fun requestSearch(keyword: String, fetch: Boolean): Observable<StatefulData<List<Movie>>> {
        return movieRepository.search(keyword, fetch)
    }

    override fun requestHints(keyword: String, amount: Int): Observable<StatefulData<List<Movie>>> {
        return movieRepository.loadHints(keyword, amount)
    }

    override fun requestUpdate(items: List<String>, fetch: Boolean): Observable<StatefulData<List<Movie>>> {
        return movieRepository.getMoviesByIds(items, fetch)
    }
}
