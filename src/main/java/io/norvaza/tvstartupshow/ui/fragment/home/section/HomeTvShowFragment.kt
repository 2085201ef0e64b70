/*
 * Supplies the TV show pieces AbsSectionFragment works with: a fragment-scoped list view model, an
 * activity-scoped favorite view model, and one lazily built adapter that initViews binds to the
 * section grid and refresh invalidates; the layout's duration text is hidden for this section.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.section

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.viewmodel.home.HomeTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.HomeSectionListAdapter

class HomeTvShowFragment : AbsSectionFragment<TvShow>() {

    companion object {
        fun create(): HomeTvShowFragment {
            return HomeTvShowFragment()
        }
    }

    override val viewModel: HomeTvShowViewModel by viewModels { appViewModelFactory }

    /**
     * Activity scope lets other fragments in the same activity share this favorite view model
     * instance.
     */
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    /**
     * Lazy, so the one instance bound to the grid in initViews is the same one invalidated in
     * refresh.
     */
    override val sectionListAdapter: HomeSectionListAdapter<TvShow> by lazy { HomeSectionListAdapter<TvShow>() }

    override fun onItemClick(item: TvShow) = NavigationUtils.gotoTvShow(requireContext(), item)

    override fun initViews() {
        super.initViews()
        val verticalGridView: VerticalGridView = requireView().findViewById(R.id.section_vertical_grid)
        verticalGridView.adapter = sectionListAdapter

        val durationTextView: TextView = requireView().findViewById(R.id.duration_text)
        // GONE also frees the duration text's layout space, unlike INVISIBLE.
        durationTextView.visibility = View.GONE
    }

    override fun refresh() {
        sectionListAdapter.invalidateChildren()
    }

}
