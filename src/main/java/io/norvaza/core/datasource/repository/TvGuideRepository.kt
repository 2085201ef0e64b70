/*
 * Builds server-only loads of live TV programme guide data as observable streams of stateful
 * LiveTv lists. Each method makes a fresh ServerLoader from a mapper and an API helper and returns
 * what load() yields. No DAO helper is passed. The authorization token is read from the base
 * repository each time a method runs.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.EpgByIdsMapper
import io.norvaza.core.datasource.mapper.EpgMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.datasource.ws.helper.EpgByIdHelper
import io.norvaza.core.datasource.ws.helper.EpgInfoApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable

import javax.inject.Inject

class TvGuideRepository @Inject constructor(
    private val epgApi: EpgApi,
    private val sideLinkApi: SideLinkApi,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    fun getCategoryEpg(
        category: Category,
        slice: Int
    ): Observable<StatefulData<List<LiveTv>>> {
        // The category guide is keyed by category.intId rather than its string id, takes the
        // caller's slice, and needs sideLinkApi as well as epgApi.
        return ServerLoader(
            mapper = EpgMapper,
            apiHelper = EpgInfoApiHelper(
                epgApi = epgApi,
                sideLinkApi = sideLinkApi,
                token = authorizationToken,
                categoryId = category.intId,
                slice = slice
            )
        ).load()
    }

    fun getEpgByIds(ids: List<String>): Observable<StatefulData<List<LiveTv>>> {
        // The id list goes to EpgByIdHelper unchanged, under the name epg. It is paired with its
        // own mapper, and sideLinkApi plays no part.
        return ServerLoader(
            mapper = EpgByIdsMapper,
            apiHelper = EpgByIdHelper(
                epgApi = epgApi,
                token = authorizationToken,
                epg = ids
            )
        ).load()
    }

}
