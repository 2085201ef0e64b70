/*
 * Feeds the home screen's live TV rows: categories come from LiveTvRepository's full category
 * list, and each row pages through a LiveTvPositionalDataSource.
 */
package io.norvaza.core.viewmodel.home

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.home.LiveTvPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import javax.inject.Inject

class HomeLiveTvViewModel @Inject constructor(
    private val liveTvRepository: LiveTvRepository,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<LiveTv>(settingsRepository) {

    /**
     * The same fetch flag reaches both this category load and every row's source.
     */
    override fun loadCategories(fetch: Boolean): Observable<StatefulData<List<Category>>> =
        liveTvRepository.getFullLiveTvCategories(fetch)

    override fun getPositionalDataSource(category: Category, fetch: Boolean) =
        LiveTvPositionalDataSource(liveTvRepository, category, fetch)
}
