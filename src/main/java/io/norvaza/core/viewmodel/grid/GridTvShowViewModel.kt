/*
 * Supplies the TV show grid with paging data by wrapping TvShowRepository in a
 * TvShowPositionalDataSource for whichever category the caller asks for.
 */
package io.norvaza.core.viewmodel.grid

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.home.TvShowPositionalDataSource
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.Category
import javax.inject.Inject

class GridTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsGridViewModel<TvShow>(
    settingsRepository
) {

    override fun getDataSource(category: Category, fetch: Boolean): TvShowPositionalDataSource {
        // A new source is built on every call, so callers that page again should ask for a fresh
        // one.
        return TvShowPositionalDataSource(tvShowRepository, category, fetch)
    }
}
