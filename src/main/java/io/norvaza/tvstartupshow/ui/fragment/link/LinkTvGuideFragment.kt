/*
 * Shows a TV guide table of channels and their programs from the shared LinkViewModel.
 * initViewModels subscribes to program data, requests an EPG refresh and turns loading on.
 * initViews hides the spinner and the table and wires the adapter into the table. When data
 * arrives, onProgram shows the table, loads the data, redraws the table and clears loading. A
 * selected program is passed on to the metadata view.
 */
package io.norvaza.tvstartupshow.ui.fragment.link

import android.view.View
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.spinner.Spinner
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.TvGuideAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.widget.TvGuideMetadataView

class LinkTvGuideFragment : AbsFragment(R.layout.fragment_tv_guide) {

  companion object {
    fun create() = LinkTvGuideFragment()
  }

  private val viewModel: LinkViewModel by viewModels {
    appViewModelFactory
  }

  /**
   * One adapter instance is passed twice to each table setter, filling both argument slots for the
   * headers and for the items.
   */
  private val tvGuideAdapter by lazy { TvGuideAdapter() }

  override fun initViewModels() {
    viewModel.liveTvProgramLiveData.handle(this, ::onProgram)

    viewModel.updateEpg()

    // In this class, only onProgram turns loading off again, so it stays on until the first
    // program list is delivered.
    handleLoading(true)
  }

  override fun initViews() {
    requireView().findViewById<Spinner>(R.id.spinner).visibility = View.GONE

    // The table stays hidden until onProgram makes it visible when data arrives.
    requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).visibility = View.GONE

    requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).apply {
      setHeaderAdapter(tvGuideAdapter, tvGuideAdapter)
      setItemAdapter(tvGuideAdapter, tvGuideAdapter)
    }

    tvGuideAdapter.setOnProgramSelected(::onProgramSelected)
  }

  /**
   * Steps run in order: show the table, load the new list into the adapter, then call updateTable
   * so the table rebuilds from that data, and finally clear loading.
   */
  private fun onProgram(list: List<LiveTv>) {
    requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).visibility = View.VISIBLE

    tvGuideAdapter.update(list)

    requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view).updateTable()

    handleLoading(false)
  }

  /**
   * The selected channel and program are forwarded unchanged to the metadata view in the layout.
   */
  private fun onProgramSelected(
    liveTv: LiveTv,
    program: LiveTv.Program
  ) {
    requireView().findViewById<TvGuideMetadataView>(R.id.tv_guide_metadata).onProgramSelected(
        liveTv,
        program
    )
  }

}
