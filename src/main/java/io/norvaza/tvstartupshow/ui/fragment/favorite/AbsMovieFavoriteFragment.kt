/*
 * Favourite movies grid. The favourite movie view model supplies the items, and a card paging
 * adapter shows them with the subclass's width setting and the page size given to the constructor.
 * A click navigates to the movie, and a movie left in the removal buffer is taken out of the list.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.favorite.FavoriteMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter

abstract class AbsMovieFavoriteFragment(
        private val loadLimit: Int,
        @LayoutRes contentLayoutId: Int,
        refreshOnResume: Boolean
) : AbsFavoriteFragment<Movie, CardViewablePagingAdapter<Movie>>(contentLayoutId, refreshOnResume) {

    protected abstract val adjustWidth: Boolean

    override val viewModel: FavoriteMovieViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override fun onItemClick(item: Movie) {
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<Movie>) =
            CardViewablePagingAdapter(dataSource, adjustWidth, loadLimit)

    /**
     * Reads the same key that the movie details screen uses for a removed favourite.
     */
    override fun checkFavoriteRemove() {
        (buffer.get(LifecycleBuffer.MOVIE_FAVORITE_REMOVE_ITEM) as? Movie)?.let { itemAdapter.remove(it) }
    }
}
