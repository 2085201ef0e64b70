/*
 * Gives the favorite TV show episode list its paged data source. Unlike the other favorite view
 * models, it extends AbsViewModel directly, so it has no id list or sort order.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.favorite.FavoriteTvShowEpisodePositionalDataSource
import io.norvaza.core.viewmodel.base.AbsViewModel
import javax.inject.Inject

class FavoriteTvShowEpisodeViewModel @Inject constructor(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    fun getDataSource(fetch: Boolean) =
        FavoriteTvShowEpisodePositionalDataSource(favoriteRepository, fetch)

}
