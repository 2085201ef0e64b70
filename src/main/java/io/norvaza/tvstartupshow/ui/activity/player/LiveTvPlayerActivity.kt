/*
 * Plays live channels from a list carried in the intent. onCreate reads the play object and
 * starting position and shows the player with the live-TV setting, and onPlayerCreated hooks two
 * view-model streams, links to play and channel guides. onChannel is the one step after every
 * change of position: it retitles the player, asks for the guide and a recents entry on server
 * channels, then refreshes the link. Key presses change position; playObject, position and player
 * are the state these steps share.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.exo.ExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.VlcPlayerFragment
import java.util.Date

/**
 * Up and down (or channel up and down) zap through the channels of the play object, round the end.
 */
class LiveTvPlayerActivity : AbsPlayerActivity(), AbsPlayerFragment.Content {

    private val mediaViewModel by viewModels<MediaLiveTvViewModel> { appViewModelFactory }
    private val recentViewModel by viewModels<RecentLiveTvViewModel> { appViewModelFactory }

    private lateinit var playObject: LiveTvPlayObject
    /**
     * Index into playObject.liveTvs, kept in range by floorMod in onKeyDown.
     */
    private var position = 0
    /**
     * Null until the fragment reports itself, so player calls made before then are skipped.
     */
    private var player: AbsPlayerFragment? = null

    /**
     * Playlist channels (update false) carry their own links; the others get their link, their
     * guide and their place in the recents from the server.
     */
    private val update get() = intent.getBooleanExtra(UPDATE_KEY, false)

    /**
     * Needs a non-empty list and a position inside it.
     */
    private val liveTv get() = playObject.liveTvs[position]

    override val hasControl = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playObject = intent.getSerializableExtra(PLAY_OBJECT_KEY) as LiveTvPlayObject
        position = playObject.position
        showPlayer(true, false, ::ExoPlayerFragment, ::VlcPlayerFragment)
    }

    override fun onPlayerCreated(player: AbsPlayerFragment) {
        this.player = player
        // Every link delivered is played at once.
        mediaViewModel.itemLiveData.handle(player, Observer { player.play(it) })
        // Only the first channel returned is used for the now-and-next line.
        mediaViewModel.channelLiveData.handle(player, Observer { it.firstOrNull()?.let(::showPrograms) })
        onChannel()
    }

    private fun onChannel() {
        player?.showTitle(liveTv.title, null)
        if (update) {
            // The guide comes back through channelLiveData and ends in showPrograms.
            mediaViewModel.getLiveTvEpg(liveTv.id)
            recentViewModel.addToRecent(liveTv)
        }
        updateLink()
    }

    override fun updateLink() {
        if (update) mediaViewModel.update(liveTv) else player?.play(liveTv)
    }

    /**
     * The first programme not yet over is on now; the one after it is next.
     */
    private fun showPrograms(channel: LiveTv) {
        val now = Date()
        // dropWhile skips programmes whose stop is at or before now; one without a stop ends the
        // skipping. At 20:10, with programmes 19:00–20:00, 20:00–21:00 and 21:00–22:00, the first
        // is dropped, so now is 20:00–21:00 and next 21:00–22:00.
        val programs = channel.programs.filterNotNull().dropWhile { it.stop?.after(now) == false }
        player?.showTitle(liveTv.title, programs.firstOrNull()?.let {
            // With no next programme the next title is empty; with none at all only the channel
            // title shows.
            getString(R.string.player_now_next, it.title, programs.getOrNull(1)?.title.orEmpty())
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> 1
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> -1
            else -> return super.onKeyDown(keyCode, event)
        }
        // floorMod keeps the result non-negative: with 5 channels, down from 0 gives 4 and up from
        // 4 gives 0.
        position = Math.floorMod(position + step, playObject.liveTvs.size)
        onChannel()
        return true
    }

    companion object {
        /**
         * Both keys are private, so only createIntent fills these extras.
         */
        private const val PLAY_OBJECT_KEY = "PLAY_OBJECT_KEY"
        private const val UPDATE_KEY = "UPDATE_KEY"

        /**
         * The category is not shown here.
         */
        fun createIntent(context: Context, playObject: LiveTvPlayObject, update: Boolean, @Suppress("UNUSED_PARAMETER") category: String): Intent =
            Intent(context, LiveTvPlayerActivity::class.java)
                .putExtra(PLAY_OBJECT_KEY, playObject)
                .putExtra(UPDATE_KEY, update)
    }
}
