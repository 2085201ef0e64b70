/*
 * Searches sport events with the keyword wrapped in % on both sides, so "cup" is passed to the DAO
 * as "%cup%".
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single

class SearchSportEventDaoHelper(
    private val sportEventDao: SportEventDao,
    private val keyword: String
) : LoadDaoHelper<List<SportEvent>> {
    override fun load(): Single<List<SportEvent>> = sportEventDao.search("%$keyword%")
}
