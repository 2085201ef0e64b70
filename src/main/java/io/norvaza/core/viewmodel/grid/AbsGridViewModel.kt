/*
 * Base for grid view models that each turn one category and a fetch flag into a positional paging
 * source of their item type, on top of AbsViewModel.
 */
package io.norvaza.core.viewmodel.grid

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.data.interfaces.Identifiable

abstract class AbsGridViewModel<T : Identifiable>(
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    abstract fun getDataSource(category: Category, fetch: Boolean): AbsPositionalDataSource<T>
}
