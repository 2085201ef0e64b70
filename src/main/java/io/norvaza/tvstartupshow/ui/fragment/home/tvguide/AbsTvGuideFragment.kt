package io.norvaza.tvstartupshow.ui.fragment.home.tvguide

import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.tvguide.AbsTvGuideViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.TvGuideAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.widget.TvGuideMetadataView

/**
 * A TV guide: the channels of [viewModel] with their programmes on the time axis, the details of
 * the selected programme above them; a click plays the channel.
 */
abstract class AbsTvGuideFragment : AbsRefreshableFragment(R.layout.fragment_tv_guide), ISpinnerHandler {

    override var spinner: Spinner? = null

    protected abstract val viewModel: AbsTvGuideViewModel

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    protected val tvGuideAdapter by lazy { TvGuideAdapter() }

    override fun initViewModels() {
        viewModel.liveTvLiveData.handle(this, ::onLiveTvs)
    }

    override fun initViews() {
        tvGuideAdapter.fontSize = settingsViewModel.tvGuideTextSize
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).apply {
            setHeaderAdapter(tvGuideAdapter, tvGuideAdapter)
            setItemAdapter(tvGuideAdapter, tvGuideAdapter)
        }
        tvGuideAdapter.setOnProgramSelected { liveTv, program ->
            view?.findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata)?.onProgramSelected(liveTv, program)
        }
        tvGuideAdapter.setOnLiveTvClick { liveTvs, position ->
            context?.let { PlayerUtils.play(it, LiveTvPlayObject(liveTvs, position), true) }
        }
    }

    /**
     * Updates the channels' favourite marks on coming back to the guide.
     */
    override fun refresh() = viewModel.updateFavorite(true)

    protected open fun onLiveTvs(liveTvs: List<LiveTv>) {
        tvGuideAdapter.update(liveTvs)
        requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).updateTable()
    }

    /**
     * Clears the selected row, as focus goes back to the spinner.
     */
    fun unselectItem() = tvGuideAdapter.unselect()
}
