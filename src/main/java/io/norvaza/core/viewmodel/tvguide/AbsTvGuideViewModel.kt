/*
 * Base for TV guide view models. It holds a lazily created live data of channel lists that
 * subclasses fill. updateFavorite refreshes the channels already held. The helpers request EPG
 * data, fold zipped results into one and copy programs onto channels by id.
 */
package io.norvaza.core.viewmodel.tvguide

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.mergedError
import io.norvaza.core.statelivedata.state.mergedState
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.LiveTv
import io.reactivex.Observable

abstract class AbsTvGuideViewModel(
  protected val tvGuideRepository: TvGuideRepository,
  protected val liveTvRepository: LiveTvRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  companion object {
    /**
     * Batch size that subclasses use when splitting channel ids into separate requests.
     */
    const val LOAD_CHUNK = 15
  }

  protected val _liveTvLiveData by lazy { MutableStateLiveData<List<LiveTv>>() }

  val liveTvLiveData: StateLiveData<List<LiveTv>>
    get() = _liveTvLiveData

  fun updateFavorite(fetch: Boolean) {
    // The ids come from the list currently held, so with nothing loaded yet an empty id list is
    // requested.
    val livetvRequest = liveTvRepository.getLiveTvsByIds(_liveTvLiveData.value?.data?.map { it.id } ?: emptyList(), fetch)

    val observable = livetvRequest
      .filter { it.state == State.SUCCESS }
      .map {
        StatefulData(
          it.state,
          it.data?.let { mergeLiveTvEpg(it, _liveTvLiveData.value?.data ?: emptyList()) },
          it.error
        )
      }

    handleStatefulSubscription(observable, _liveTvLiveData)
  }

  protected fun requestEpg(ids: List<String>): Observable<StatefulData<List<LiveTv>>> {
    return tvGuideRepository.getEpgByIds(ids)
  }

  // Combines all StatefulData items of the zipped results into one, concatenating their data
  @Suppress("UNCHECKED_CAST")
  protected fun Array<Any>.toStatefulData(): StatefulData<List<LiveTv>> {
    // The reduce needs at least one StatefulData element. For example, chunks of 15 and 3 channels
    // become one item with 18 channels, and their state and error are merged.
    return this
      .filterIsInstance<StatefulData<List<LiveTv>>>()
      .reduce { acc, next ->
        val list = listOf(acc, next)

        StatefulData(
          state = list.mergedState,
          data = (acc.data.orEmpty() + next.data.orEmpty()),
          error = list.mergedError
        )
      }
  }

  protected fun mergeLiveTvEpg(liveTvList: List<LiveTv>, epgList: List<LiveTv>): List<LiveTv> {
    // The same LiveTv instances are returned with their programs replaced in place. The first EPG
    // entry with a matching id is used, and channels without a match keep their own programs.
    return liveTvList.map { livetv ->
      epgList
        .find { epg -> livetv.id == epg.id }
        ?.let { livetv.programs.setAll(it.programs) }

      livetv
    }
  }
}
