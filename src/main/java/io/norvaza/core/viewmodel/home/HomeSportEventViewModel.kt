/*
 * Feeds the home screen's sport event rows: categories come from SportEventRepository, and each
 * row pages through a SportEventPositionalDataSource built on that same repository.
 */
package io.norvaza.core.viewmodel.home

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.home.SportEventPositionalDataSource
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import javax.inject.Inject

class HomeSportEventViewModel @Inject constructor(
    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository
) : AbsHomeViewModel<SportEvent>(settingsRepository) {

    override fun loadCategories(fetch: Boolean): Observable<StatefulData<List<Category>>> =
        sportEventRepository.getSportEventCategories(fetch)

    /**
     * One source is created per enabled category each time update runs, with fetch passed on.
     */
    override fun getPositionalDataSource(category: Category, fetch: Boolean) =
        SportEventPositionalDataSource(sportEventRepository, category, fetch)
}
