/*
 * Screen where the user switches live TV categories on or off in a three-column grid, with a
 * "select all" control above it. Categories come from SettingsViewModel and are shown through
 * SelectCategoryAdapter. Every toggle, single or via select all, changes the items' isEnabled in
 * the adapter's own data, refreshes the affected rows, and saves the full list back through the
 * view model. manageButtonsState then switches the select-all icon between a tick and an empty
 * box.
 */
package io.norvaza.tvstartupshow.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.entity.category.Category
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.ui.adapter.SelectCategoryAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment

class SelectCategoriesFragment : AbsFragment(R.layout.fragment_select_categories) {

    companion object {
        fun create() = SelectCategoriesFragment()
    }

    private val selectCategoryAdapter by lazy { SelectCategoryAdapter() }
    private val viewModel by viewModels<SettingsViewModel> { appViewModelFactory }

    override fun initViewModels() {
        // Registers onCategories as the handler for the category data, then asks the view model to
        // load it.
        viewModel.liveTvCategoryLiveData.handle(this, ::onCategories)
        viewModel.updateCategories()
    }

    override fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = selectCategoryAdapter
            layoutManager = GridLayoutManager(context, 3)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
        selectCategoryAdapter.onClickListener = ::onCategoryClick
        initSelectAll()
    }

    private fun initSelectAll() {
        requireView().findViewById<TextView>(R.id.title_text).setText(R.string.select_all)
        BrandingUtils.color?.let { color ->
            val drawable = DrawableUtils.getSelectableBackground(
                4f,
                color, ContextCompat.getColor(requireContext(), R.color.gray_xlight)
            )
            requireView().findViewById<ImageView>(R.id.selector).background = drawable
        }
        // The selector box shows its selected state only while the select-all row has focus.
        requireView().findViewById<View>(R.id.select_all_layout).setOnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<ImageView>(R.id.selector).isSelected = hasFocus
        }
        requireView().findViewById<View>(R.id.select_all_layout).setOnClickListener {
            // Disable everything if all categories are enabled, otherwise enable all of them
            val restoreValue = selectCategoryAdapter.data.all { it.isEnabled }
            selectCategoryAdapter.data.forEach { it.isEnabled = !restoreValue }
            // A full refresh is used because every row may have changed.
            selectCategoryAdapter.notifyDataSetChanged()
            viewModel.saveCategories(selectCategoryAdapter.data)
            manageButtonsState()
        }
    }

    private fun onCategories(categories: List<Category>) {
        selectCategoryAdapter.update(categories)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).commit {
            // Focus goes to the first attached row; if the list is empty, no row gets focus.
            val needFocus = children.firstOrNull()
            needFocus?.requestFocus()
        }
        manageButtonsState()
    }


    private fun onCategoryClick(item: Category) {
        item.isEnabled = !item.isEnabled
        // The row is found by the item's index in the adapter data, then only that row is redrawn.
        selectCategoryAdapter.notifyItemChanged(selectCategoryAdapter.data.indexOf(item))
        viewModel.saveCategories(selectCategoryAdapter.data)
        manageButtonsState()
    }

    private fun manageButtonsState() {
        // An empty list counts as all selected, so the tick is shown.
        val isSelectAll = selectCategoryAdapter.data.all { it.isEnabled }
        val selector = requireView().findViewById<ImageView>(R.id.selector)
        val resId = when {
            isSelectAll -> R.drawable.ic_tick
            else -> R.drawable.ic_empty
        }
        selector.setImageResource(resId)
    }
}
