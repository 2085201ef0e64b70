/*
 * Feeds the home screen's movie rows: categories come from MovieRepository, and each row pages
 * through a MoviePositionalDataSource built on that same repository.
 */
package io.norvaza.core.viewmodel.home

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.MoviePositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import javax.inject.Inject

class HomeMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<Movie>(settingsRepository) {

    override fun loadCategories(fetch: Boolean): Observable<StatefulData<List<Category>>> =
        movieRepository.getMovieCategories(fetch)

    /**
     * One source is created per enabled category each time update runs.
     */
    override fun getPositionalDataSource(category: Category, fetch: Boolean) =
        MoviePositionalDataSource(movieRepository, category, fetch)
}
