/*
 * Shared flow of the on-demand players. onCreate reads the item and shows an ExoPlayer or VLC
 * fragment, the fragment calls back onPlayerCreated, and from then on each item the media view
 * model delivers is played and given a pause hook that saves history. Subclasses supply both view
 * models, updateLink and any title or subtitle handling.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.os.Bundle
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.AbsMediaViewModel
import io.norvaza.core.viewmodel.update.history.AbsSaveHistoryViewModel
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.exo.ExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.VlcPlayerFragment

/**
 * Plays one item given in the intent under ITEM_KEY, saving its position on pause and exit.
 */
abstract class AbsVodPlayerActivity<T> : AbsPlayerActivity(), AbsPlayerFragment.Content
        where T : Identifiable, T : PlayableVod {

    protected abstract val mediaViewModel: AbsMediaViewModel<T>
    protected abstract val historyViewModel: AbsSaveHistoryViewModel<T>

    protected lateinit var item: T

    override val hasControl = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        item = intent.getSerializableExtra(ITEM_KEY) as T
        // false marks the content as on-demand, so the VOD player setting applies; an AVI item
        // goes to VLC whatever the setting.
        showPlayer(false, item.mediaType == MediaType.AVI, ::ExoPlayerFragment, ::VlcPlayerFragment)
    }

    override fun onPlayerCreated(player: AbsPlayerFragment) {
        // Hooks the item stream first, then asks the subclass for the item's link.
        mediaViewModel.itemLiveData.handle(player, Observer { onItem(player, it) })
        updateLink()
    }

    protected open fun onItem(player: AbsPlayerFragment, item: T) {
        // Keeps the latest delivered copy, which subclasses use in updateLink and onAviError.
        this.item = item
        player.play(item)
        // The hook is set again on each delivery, with that delivery's item.
        player.setOnPause { historyViewModel.saveHistory(player.saveProgress(item)) }
    }

    companion object {
        const val ITEM_KEY = "ITEM_KEY"
    }
}
