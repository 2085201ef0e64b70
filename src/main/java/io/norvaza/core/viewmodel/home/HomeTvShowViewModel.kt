/*
 * Feeds the home screen's TV show rows: categories come from TvShowRepository, and each row pages
 * through a TvShowPositionalDataSource built on that same repository.
 */
package io.norvaza.core.viewmodel.home

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.home.TvShowPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import javax.inject.Inject

class HomeTvShowViewModel @Inject constructor(
    private val tvShowRepository: TvShowRepository,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<TvShow>(settingsRepository) {

    override fun loadCategories(fetch: Boolean): Observable<StatefulData<List<Category>>> =
        tvShowRepository.getTvShowCategories(fetch)

    /**
     * One source is created per enabled category each time update runs.
     */
    override fun getPositionalDataSource(category: Category, fetch: Boolean) =
        TvShowPositionalDataSource(tvShowRepository, category, fetch)
}
