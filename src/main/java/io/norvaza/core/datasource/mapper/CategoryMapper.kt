/*
 * Maps a category list response to Category entities through mapCategory, which is internal and so
 * callable from anywhere in the module.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

object CategoryMapper : Mapper<ItemListResponse<CategoryItem>, List<Category>?> {

    /**
     * Null when the response has no data; categories without an id are dropped.
     */
    override fun fromRequestToResult(data: ItemListResponse<CategoryItem>) =
        data.data?.mapNotNull(::mapCategory)
}

/**
 * An id is required; a missing title becomes empty and a missing index 0, so {id "7", index null}
 * gives Category("7", "", 0, image).
 */
internal fun mapCategory(data: CategoryItem?): Category? = data?.id?.let {
    Category(id = it, title = data.title.orEmpty(), index = data.index ?: 0, imageUrl = data.image)
}
