/*
 * Stores live TV categories as LiveTvCategoryEntity rows through CategoryDao. With preserveCache
 * set, it first loads the stored rows for the incoming ids, copies each stored isEnabled flag onto
 * the matching incoming category, and then inserts. Without it, the list is inserted as received.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.utils.applyForEach
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.LiveTvCategoryEntity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class SaveLiveTvCategoryListDaoHelper(
  private val categoryDao: CategoryDao,
  private val preserveCache: Boolean
) : SaveDaoHelper<List<Category>> {

  override fun save(data: List<Category>): Completable {
    return if (preserveCache) {
      val ids = data.map { it.id }
      return Observable
        .zip(
          categoryDao
            .getLiveTv(ids)
            .toObservable(),
          Observable.just(data),
          BiFunction { oldData: List<LiveTvCategoryEntity>, newData: List<Category> ->
            val oldCategories = oldData.map { it.category }
            // This sets isEnabled on the incoming Category objects themselves. A category with no
            // stored match keeps its own value, so a new id stays as sent.
            newData.applyForEach {
              val oldCategory: Category? = oldCategories.findById(id)
              isEnabled = oldCategory?.isEnabled ?: isEnabled
            }
          }
        )
        .flatMapCompletable {
          val insert = it.map { item -> LiveTvCategoryEntity(item) }
          categoryDao.insertLiveTvCategory(insert)
        }
    } else
      categoryDao.insertLiveTvCategory(data.map { LiveTvCategoryEntity(it) })
  }
}
