package io.norvaza.core.viewmodel.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.player.PlayerManager
import io.norvaza.core.utils.limitedBy
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import javax.inject.Inject

/**
 * ExoPlayer counterpart of [VlcPlayerViewModel]; the player is the app-wide one behind
 * [PlayerManager], so clearing stops it rather than releasing it.
 */
class PlayerViewModel @Inject constructor(
        private val playerManager: PlayerManager,
        settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    private val _subtitlesLiveData by lazy { MutableLiveData<List<String>>() }
    val subtitlesLiveData: LiveData<List<String>>
        get() = _subtitlesLiveData

    var playable: Playable? = null
        private set

    private var subtitlesUpdated = false
    private var currentSubtitlesIndex = -1

    val player: ExoPlayer
        get() = playerManager.getPlayer()

    val isStream: Boolean
        get() = playable is PlayableStream

    val playbackError: ExoPlaybackException?
        get() = playerManager.playbackError

    val currentPosition: Long
        get() = playerManager.currentPosition

    // The default subtitles are chosen once the tracks of the new media are known.
    private val tracksListener = object : Player.Listener {
        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            if (!subtitlesUpdated && !trackGroups.isEmpty) {
                subtitlesUpdated = true
                initSubtitles(playable as? SubtitlesHolder)
            }
        }
    }

    init {
        player.addListener(tracksListener)
    }

    /**
     * With shouldReset off the player keeps its position (a refreshed link of the same item);
     * otherwise playback starts at the progress, or at 0 once the item is finished.
     */
    fun play(playable: PlayableVod, shouldReset: Boolean = true) {
        subtitlesUpdated = playable !is SubtitlesHolder
        playerManager.prepare(playable, true, shouldReset)
        if (shouldReset) {
            playerManager.presetPosition(if (playable.isFinished) 0 else playable.progress.limitedBy(0, playable.duration))
        }
        playerManager.resume()
        this.playable = playable
    }

    fun play(playable: PlayableStream, shouldReset: Boolean = true) {
        subtitlesUpdated = true
        playerManager.prepare(playable, shouldReset)
        playerManager.resume()
        this.playable = playable
    }

    fun replay() = playerManager.retry()

    fun <T : PlayableVod> saveProgress(playable: T): T {
        playable.progress = playerManager.currentPosition.limitedBy(0, playable.duration)
        return playable
    }

    fun checkVideoFormat() = playerManager.checkVideoFormat()

    fun resume() = playerManager.resume()

    fun pause() = playerManager.pause()

    fun forward(mills: Long) = playerManager.forward(mills)

    fun rewind(mills: Long) = playerManager.rewind(mills)

    private fun initSubtitles(holder: SubtitlesHolder?) {
        // The side-loaded subtitles are the last text tracks: they are named by their language,
        // as in VlcPlayerViewModel.
        val external = holder?.subtitlesList?.map { it.language }.orEmpty()
        val subtitlesList = playerManager.subtitles.let { if (it.size >= external.size) it.dropLast(external.size) + external else it }
        _subtitlesLiveData.postValue(subtitlesList)
        // As in VlcPlayerViewModel: the stored choice if its name still matches the track at its
        // index, else the preferred language; -1 disables subtitles.
        val trackIndex = holder?.defaultSubtitles
                ?.takeIf { it.subtitlesName.equals(subtitlesList.getOrNull(it.subtitlesIndex), true) }
                ?.subtitlesIndex
                ?: subtitlesList.indexOf(settingsRepository.getSubtitlesLanguage())
        if (trackIndex >= 0) enableSubtitles(trackIndex) else disableSubtitles()
    }

    fun enableSubtitles(index: Int) {
        playerManager.enableSubtitles(index)
        currentSubtitlesIndex = index
    }

    fun disableSubtitles() {
        playerManager.disableSubtitles()
        currentSubtitlesIndex = -1
    }

    fun getSubtitles(): List<String> = subtitlesLiveData.value ?: listOf()

    fun getSubtitlesIndex() = currentSubtitlesIndex

    override fun onCleared() {
        super.onCleared()
        player.removeListener(tracksListener)
        playerManager.stop(true)
    }
}
