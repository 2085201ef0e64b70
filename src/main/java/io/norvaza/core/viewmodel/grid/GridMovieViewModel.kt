/*
 * Supplies the movie grid with paging data by wrapping MovieRepository in a
 * MoviePositionalDataSource for whichever category the caller asks for.
 */
package io.norvaza.core.viewmodel.grid

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.MoviePositionalDataSource
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.Category
import javax.inject.Inject

class GridMovieViewModel @Inject constructor(
    private val movieRepository: MovieRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<Movie>(
    settingsRepository
) {

    override fun getDataSource(category: Category, fetch: Boolean): MoviePositionalDataSource {
        // A new source is built on every call, with category and fetch passed through unchanged.
        return MoviePositionalDataSource(movieRepository, category, fetch)
    }
}
