/*
 * Builds the home screen's list of category rows, each row pairing a category with its own paging
 * source. Subclasses supply the category stream and the source factory. update pulls categories,
 * drops disabled ones, orders the rest by index and wraps each one, then hands the stream to
 * handleStatefulSubscription with the backing live data. Views read the result through the
 * read-only categoryLiveData.
 */
package io.norvaza.core.viewmodel.home

import androidx.paging.PositionalDataSource
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable

abstract class AbsHomeViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * The mutable holder stays private so that only update can publish rows.
     */
    private val _categoryLiveData: MutableStateLiveData<List<PagedCategory<T>>> by lazy {
        MutableStateLiveData<List<PagedCategory<T>>>()
    }
    val categoryLiveData: StateLiveData<List<PagedCategory<T>>> = _categoryLiveData

    /**
     * Each map copies state and error unchanged and only reshapes data; null data stays null all
     * the way through. For example, categories with index 3 enabled, 1 disabled and 2 enabled come
     * out as rows for 2 then 3.
     */
    fun update(fetch: Boolean) {
        val obs =
            loadCategories(fetch)
                .map { res ->
                    StatefulData(
                        res.state,
                        res.data?.filter { it.isEnabled },
                        res.error
                    )
                }
                .map { res ->
                    StatefulData(
                        res.state,
                        res.data?.sortedBy { it.index },
                        res.error
                    )
                }
                .map { res ->
                    StatefulData(
                        res.state,
                        res.data?.toPagedCategory(fetch),
                        res.error
                    )
                }

        handleStatefulSubscription(obs, _categoryLiveData)
    }

    /**
     * Every call to update builds fresh data sources, and each one gets the same fetch flag as the
     * category load.
     */
    private fun List<Category>.toPagedCategory(fetch: Boolean): List<PagedCategory<T>> {
        return map { category ->
            PagedCategory(
                category,
                getPositionalDataSource(category, fetch)
            )
        }
    }

    protected abstract fun getPositionalDataSource(category: Category, fetch: Boolean): PositionalDataSource<T>
    protected abstract fun loadCategories(fetch: Boolean): Observable<StatefulData<List<Category>>>

    data class PagedCategory<T>(val category: Category, val dataSource: PositionalDataSource<T>)
}
