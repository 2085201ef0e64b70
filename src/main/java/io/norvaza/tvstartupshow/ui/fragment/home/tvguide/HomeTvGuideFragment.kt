package io.norvaza.tvstartupshow.ui.fragment.home.tvguide

import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.tvguide.TvGuideViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.tvstartupshow.R

/**
 * The TV guide home: the spinner picks the live-TV category whose channels the guide shows. At the
 * end of the time axis the category's guide of the next time slice is added.
 */
class HomeTvGuideFragment : AbsTvGuideFragment() {

    companion object {
        fun create() = HomeTvGuideFragment()
    }

    override val viewModel: TvGuideViewModel by viewModels { appViewModelFactory }

    private var categories = listOf<Category>()
    private var category: Category? = null
    private var slice = 0

    override fun initViewModels() {
        super.initViewModels()
        viewModel.categoriesLiveData.handle(this, ::onCategories)
        viewModel.updateCategories(true)
    }

    override fun initViews() {
        super.initViews()
        spinner = requireView().findViewById(R.id.spinner)
        spinner?.setOnItemSelectedListener { _, position ->
            categories.getOrNull(position)?.let {
                category = it
                slice = 0
                viewModel.updateLiveTv(it, true)
            }
        }
        tvGuideAdapter.setOnEndReached { category?.let { viewModel.updateCategoryEpg(it, ++slice) } }
    }

    private fun onCategories(categories: List<Category>) {
        this.categories = categories
        spinner?.setData(categories.map { it.title })
    }
}
