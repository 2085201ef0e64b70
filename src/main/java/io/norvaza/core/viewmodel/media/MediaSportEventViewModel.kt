/*
 * Builds a playable sport event from the event details and its media stream and publishes it as
 * the item. Unlike the movie model, there is no subtitle request. The full update pairs the two
 * streams, and updateMedia publishes media alone.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.statelivedata.state.mergedError
import io.norvaza.core.statelivedata.state.mergedState
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.MediaType
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MediaSportEventViewModel @Inject constructor(

    private val sportEventRepository: SportEventRepository,
    settingsRepository: SettingsRepository

) : AbsMediaViewModel<SportEvent>(settingsRepository) {

    private fun requestUpdate(item: SportEvent, fetch: Boolean) = sportEventRepository.getSportEventById(item.id, fetch)

    private fun requestMedia(item: SportEvent) = sportEventRepository.getSportEventMedia(item)

    fun update(item: SportEvent, fetch: Boolean) {
        // Both requests subscribe on the IO pool, and zipWith emits pairs in order, one for each
        // emission of both sources. When sportEvent.data is null, the result carries null data.
        // Otherwise mediaType defaults to UNKNOWN, and mediaUrl is copied even if null. State and
        // error are merged from both inputs.
        requestUpdate(item, fetch)
            .subscribeOn(Schedulers.io())
            .zipWith(
                requestMedia(item).subscribeOn(Schedulers.io()),
                io.reactivex.functions.BiFunction { sportEvent: StatefulData<SportEvent>, media: StatefulData<SportEvent> ->
                    StatefulData(listOf(sportEvent, media).mergedState, sportEvent.data?.copy(
                        mediaType = media.data?.mediaType ?: MediaType.UNKNOWN,
                        mediaUrl = media.data?.mediaUrl
                    ), listOf(sportEvent, media).mergedError)
                }
            )
            .handleSubscription()
    }

    /**
     * Publishes the media result as the whole item, so details not carried by that result are not
     * merged in here.
     */
    fun updateMedia(item: SportEvent) {
        requestMedia(item).handleSubscription()
    }

}
