/*
 * Publishes a live TV item's media through the inherited item holder, and a channel's programme
 * guide through a second, separate holder. The two requests are independent and can be made in any
 * order, since each feeds its own live data.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.data.entity.LiveTv
import javax.inject.Inject

class MediaLiveTvViewModel @Inject constructor(

    private val liveTvRepository: LiveTvRepository,
    private val tvGuideRepository: TvGuideRepository,
    settingsRepository: SettingsRepository

) : AbsMediaViewModel<LiveTv>(settingsRepository) {

    private val _channelLiveData by lazy { MutableStateLiveData<List<LiveTv>>() }

    val channelLiveData get() = _channelLiveData

    private fun requestMedia(item: LiveTv) = liveTvRepository.getLiveTvMedia(item)

    /**
     * The media result replaces the current item in itemLiveData and does not touch
     * channelLiveData.
     */
    fun update(item: LiveTv) {
        requestMedia(item).handleSubscription()
    }

    fun getLiveTvEpg(id: String) {
        // The single id is wrapped in a one-element list because the guide repository takes a list
        // of ids, and the result goes only to the channel holder.
        handleStatefulSubscription(tvGuideRepository.getEpgByIds(listOf(id)), _channelLiveData)
    }

}
