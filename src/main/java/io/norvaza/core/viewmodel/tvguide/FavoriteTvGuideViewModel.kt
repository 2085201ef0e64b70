/*
 * Loads the favorite channels together with their EPG into the shared live data. Favorites are
 * split into batches of LOAD_CHUNK ids. Each batch zips a channel request with an EPG request on
 * the io scheduler and merges them. The batches are then zipped and folded into a single result
 * that the base class publishes.
 */
package io.norvaza.core.viewmodel.tvguide

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.mergedError
import io.norvaza.core.statelivedata.state.mergedState
import io.norvaza.data.entity.LiveTv
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class FavoriteTvGuideViewModel @Inject constructor(
  private val favoriteRepository: FavoriteRepository,
  tvGuideRepository: TvGuideRepository,
  liveTvRepository: LiveTvRepository,
  settingsRepository: SettingsRepository
) : AbsTvGuideViewModel(tvGuideRepository, liveTvRepository, settingsRepository) {

  fun update(fetch: Boolean) {
    // Loading is posted first, so the UI shows progress before the favorites request settles.
    _liveTvLiveData.postValue(StatefulData.loading())

    val observable = favoriteRepository.getFavoriteLiveTvs()
      .filter { it.state != State.LOADING }
      .flatMap {
        // On error or no favorites, no channel requests are made. Non-null data becomes an empty
        // list, and null data stays null.
        if (it.state == State.ERROR || it.data.isNullOrEmpty()) {
          return@flatMap Observable.just(StatefulData(it.state, it.data?.let { emptyList() }, it.error))
        } else {
          // For example, 40 favorite ids give chunks of 15, 15 and 10, which means three zipped
          // request pairs.
          val requestList = it.data.chunked(LOAD_CHUNK)
            .map {
              // Zip pairs the n-th settled channel emission with the n-th settled EPG emission of
              // the same chunk.
              Observable.zip(
                liveTvRepository.getLiveTvsByIds(it, fetch)
                  .filter { it.state != State.LOADING }
                  .subscribeOn(Schedulers.io()),
                requestEpg(it)
                  .filter { it.state != State.LOADING }
                  .subscribeOn(Schedulers.io()),
                BiFunction<StatefulData<List<LiveTv>>, StatefulData<List<LiveTv>>, StatefulData<List<LiveTv>>> { livetvs, epgs ->
                  val list = listOf(livetvs, epgs)

                  // Sorting by title happens per chunk, so the combined list keeps the chunk
                  // order.
                  val data = mergeLiveTvEpg(livetvs.data.orEmpty(), epgs.data.orEmpty())
                    .sortedBy { it.title }

                  StatefulData(
                    state = list.mergedState,
                    data = data,
                    error = list.mergedError
                  )
                }
              ).subscribeOn(Schedulers.io())
            }

          // This emits only after every chunk has emitted, then concatenates the chunks via
          // toStatefulData.
          return@flatMap Observable.zip(requestList, { it.toStatefulData() })
        }
      }

    handleStatefulSubscription(observable, _liveTvLiveData)
  }
}
