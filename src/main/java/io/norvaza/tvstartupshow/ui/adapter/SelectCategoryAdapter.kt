/*
 * Lists categories with SelectCategoryViewHolder; the data list and binding come from
 * AbsSimpleAdapter, so only holder creation is defined here.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.category.Category
import io.norvaza.tvstartupshow.ui.viewholder.SelectCategoryViewHolder

class SelectCategoryAdapter : AbsSimpleAdapter<Category, SelectCategoryViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SelectCategoryViewHolder(LayoutInflater.from(parent.context), parent)
}
