/*
 * Wraps a VLC player manager for a player screen: it picks a local file or a remote URL for a
 * video-on-demand or stream item, sets a start position, and passes every player event to
 * observers through LiveData. Each play call with a usable address installs one event listener
 * before resuming. That listener seeks to the saved position on opening, resets the error count
 * and sets up subtitle tracks on the first playing event, and on errors checks the network off the
 * main thread before posting an error. Callers start with play, may call replay after an error,
 * and read back the subtitle list and selected index; the manager is released when the view model
 * is cleared.
 */
package io.norvaza.core.viewmodel.player

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.math.max
import org.videolan.libvlc.MediaPlayer

class VlcPlayerViewModel @Inject constructor(
        context: Context,
        settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    companion object {
        /**
         * An error is posted with shouldShow true only once errorCounter exceeds this, so the
         * fourth error since the last Playing event or counter reset is the first to be shown.
         */
        private const val ERROR_LIMIT = 3
    }

    val vlcPlayerManager: VlcPlayerManager

    // liveDatas
    private val _subtitlesLiveData by lazy { MutableLiveData<List<String>>() }
    val subtitlesLiveData: LiveData<List<String>>
        get() = _subtitlesLiveData

    private val _errorLiveData by lazy { MutableLiveData<Error>() }
    val errorLiveData: LiveData<Error>
        get() = _errorLiveData

    internal val _eventLiveData by lazy { MutableLiveData<MediaPlayer.Event>() }
    val eventLiveData: LiveData<MediaPlayer.Event>
        get() = _eventLiveData

    /**
     * False means subtitle tracks still need setting up on the next Playing event; streams and
     * items without external subtitles set it true up front and skip that step.
     */
    internal var subtitlesUpdated: Boolean = false

    /**
     * Pending seek target, applied once on the Opening event and then cleared.
     */
    internal var startPlayerPosition: Long? = null
    internal var playable: Playable? = null
    internal var errorCounter = 0

    val hasEnded: Boolean
        get() = vlcPlayerManager.hasEnded

    val isStream: Boolean
        get() = playable is PlayableStream

    /**
     * Starts at -1 before any choice; enableSubtitles raises negatives to 0 and disableSubtitles
     * sets 0.
     */
    private var currentSubtitlesIndex = -1
    /**
     * Language names of the item's subtitles, in the same order as their URLs were handed to the
     * manager, so initSubtitles can line them up with track positions.
     */
    private val externalSubtitles = mutableListOf<String>()

    init {
        val subtitlesMaxFontSize = context.resources.getInteger(R.integer.subtitles_max_font_size)
        val subtitlesMinFontSize = context.resources.getInteger(R.integer.subtitles_min_font_size)
        // The size setting is mirrored within the min–max range: with min 10 and max 30, a setting
        // of 12 gives 28, so a larger setting yields a smaller value.
        val subtitlesParameters = VlcPlayerManager.SubtitlesParameters(
                scale = 0f,
                bgColor = -1,
                size = subtitlesMaxFontSize + subtitlesMinFontSize - settingsRepository.getSubtitlesFontSize()
        )
        vlcPlayerManager = VlcPlayerManager(context, subtitlesParameters)
    }

    fun play(playable: PlayableVod, reset: Boolean = true) {
        // Without reset, the item's progress is taken from the current player position, so the
        // start position computed below becomes that point.
        if (!reset) playable.progress = vlcPlayerManager.currentPosition

        // playable
        val isPlayedFromStorage = playable is Downloadable && playable.status == Downloadable.Status.SUCCESS
        // A downloaded item with SUCCESS status plays from its local path; any other plays from
        // its media URL. If the chosen value is null, nothing is prepared or resumed, but the item
        // is still stored below.
        val playUrl = if (isPlayedFromStorage) {
            playable.pathToFile?.also { vlcPlayerManager.prepareFile(it) }
        } else {
            playable.mediaUrl?.also { vlcPlayerManager.prepareUrl(it) }
        }

        if (playUrl != null) {
            // onEvent
            initEventListener()

            // external subtitles
            subtitlesUpdated = (playable !is SubtitlesHolder)
            // The previous external subtitle names are cleared only here, for items that hold
            // subtitles.
            if (playable is SubtitlesHolder) {
                externalSubtitles.clear()
                playable.subtitlesList.let {
                    vlcPlayerManager.addSubtitles(it.map { subtitles -> subtitles.url })
                    externalSubtitles.addAll(it.map { subtitles -> subtitles.language })
                }
            }
            // Finished items start from 0; others start from their progress limited by 0 and the
            // duration, with a missing duration taken as 0.
            startPlayerPosition = if (playable.isFinished) 0
            else playable.progress.limitedBy(0, playable.duration.orZero())

            vlcPlayerManager.resume()
        }
        this.playable = playable
    }

    fun play(playable: PlayableStream) {
        val playUrl = playable.mediaUrl

        if (playUrl != null) {
            // onEvent
            initEventListener()

            subtitlesUpdated = true
            vlcPlayerManager.prepareUrl(playUrl)
            vlcPlayerManager.resume()
        }

        // playable
        this.playable = playable
    }

    /**
     * Does nothing once the manager is released. Otherwise it re-enters the matching play
     * overload; a VOD item replays with reset false so it continues from the current position.
     * Without resetErrorCounter, repeated errors keep counting toward ERROR_LIMIT.
     */
    fun replay(resetErrorCounter: Boolean) {
        if (vlcPlayerManager.isReleased)
            return

        if (resetErrorCounter) {
            errorCounter = 0
        }
        when (playable) {
            is PlayableVod -> play(playable as PlayableVod, false)
            is PlayableStream -> play(playable as PlayableStream)
        }
    }

    /**
     * Stores the current position in the item and returns the same instance, so calls can be
     * chained.
     */
    fun <T : PlayableVod> saveProgress(playable: T): T {
        playable.progress = vlcPlayerManager.currentPosition.limitedBy(0, playable.duration.orZero())
        return playable
    }

    private fun initEventListener() {
        vlcPlayerManager.setEventListener(object : MediaPlayer.EventListener {
            override fun onEvent(event: MediaPlayer.Event) {
                _eventLiveData.postValue(event)
                when (event.type) {
                    MediaPlayer.Event.Opening -> {
                        // Seeks only once, because the target is cleared right after.
                        startPlayerPosition?.let {
                            vlcPlayerManager.currentPosition = it
                            startPlayerPosition = null
                        }
                    }
                    MediaPlayer.Event.Playing -> {
                        errorCounter = 0
                        if (!subtitlesUpdated) {
                            initSubtitles((playable as? SubtitlesHolder)?.defaultSubtitles)
                            subtitlesUpdated = true
                        }
                    }
                    MediaPlayer.Event.EncounteredError -> {
                        errorCounter++
                        val isErrorLimitReached = errorCounter > ERROR_LIMIT
                        // The count is raised before the limit check, so the decision is fixed for
                        // each error. The network check runs on the io scheduler, hence postValue.
                        // A problematic network maps to REGION_ERROR, otherwise SOURCE_ERROR.
                        disposableContainer.add(NetworkUtils.getProblematicNetwork()
                                .subscribeOn(Schedulers.io())
                                .subscribe(BiConsumer { isProblematicNetwork, _ ->
                                    _errorLiveData.postValue(
                                            Error(
                                                    playerErrorType = if (isProblematicNetwork.isTrue())
                                                        PlayerErrorType.REGION_ERROR
                                                    else
                                                        PlayerErrorType.SOURCE_ERROR,
                                                    shouldShow = isErrorLimitReached
                                            )

                                    )
                                }))
                    }
                }
            }
        })
    }

    /**
     * Copies the manager's track names and overwrites the last externalSubtitles.size entries with
     * the external language names. For example, with 5 tracks and 2 names, indices 3 and 4 receive
     * them; indices out of range are skipped.
     */
    internal fun initSubtitles(defaultSubtitles: SubtitlesIdentity?) {
        val subtitlesList = vlcPlayerManager.getSubtitles().toMutableList()
        externalSubtitles.forEachIndexed { index, s ->
            val i = subtitlesList.size - externalSubtitles.size + index
            if (subtitlesList.lastIndex >= i && i >= 0)
                subtitlesList[i] = s
        }
        _subtitlesLiveData.postValue(subtitlesList)
        // The default subtitles are used only if their name matches the track at their index,
        // ignoring case. Otherwise the saved language's position is used; -1 when absent disables
        // subtitles.
        val trackIndex = defaultSubtitles
                ?.let { identity -> identity.subtitlesName.equals(subtitlesList.getOrNull(identity.subtitlesIndex), true).takeIf { it }?.let { identity.subtitlesIndex } }
                ?: subtitlesList.indexOf(settingsRepository.getSubtitlesLanguage())
        if (trackIndex >= 0) enableSubtitles(trackIndex) else disableSubtitles()
    }

    fun resume() = vlcPlayerManager.resume()

    fun pause() = vlcPlayerManager.pause()

    fun enableSubtitles(index: Int) {
        if (vlcPlayerManager.isReleased) return
        vlcPlayerManager.enableSubtitles(index)
        currentSubtitlesIndex = max(0, index)
    }

    fun disableSubtitles() {
        if (vlcPlayerManager.isReleased) return
        vlcPlayerManager.disableSubtitles()
        currentSubtitlesIndex = 0
    }

    /**
     * Reads the last value that was delivered; postValue is asynchronous, so this can still be
     * empty right after initSubtitles.
     */
    fun getSubtitles(): List<String> = subtitlesLiveData.value ?: listOf()

    fun getSubtitlesIndex() = currentSubtitlesIndex

    /**
     * After release, enableSubtitles, disableSubtitles and replay return early through isReleased.
     */
    override fun onCleared() {
        super.onCleared()
        vlcPlayerManager.release()
    }

    /**
     * shouldShow is false for errors that have not yet passed ERROR_LIMIT.
     */
    data class Error(
            val playerErrorType: PlayerErrorType,
            val shouldShow: Boolean = true
    )
}
