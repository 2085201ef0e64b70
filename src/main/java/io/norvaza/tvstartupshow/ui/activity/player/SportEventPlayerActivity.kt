/*
 * Plays a sport event through the shared on-demand flow; beyond it, this class only titles the
 * player with the event and its category and refreshes or reopens the current event.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import io.norvaza.core.viewmodel.media.MediaSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistorySportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment

class SportEventPlayerActivity : AbsVodPlayerActivity<SportEvent>() {

    override val mediaViewModel by viewModels<MediaSportEventViewModel> { appViewModelFactory }
    override val historyViewModel by viewModels<SaveHistorySportEventViewModel> { appViewModelFactory }

    override fun onItem(player: AbsPlayerFragment, item: SportEvent) {
        super.onItem(player, item)
        // The category title fills the second title slot, where the movie player puts its release
        // year.
        player.showTitle(item.title, item.categoryTitle)
    }

    override fun updateLink() = mediaViewModel.update(item, true)

    /**
     * Reopens the current event through PlayerUtils, which has no start-from-beginning choice for
     * events.
     */
    override fun onAviError() = PlayerUtils.play(this, item)

    companion object {
        fun createIntent(context: Context, sportEvent: SportEvent): Intent =
            Intent(context, SportEventPlayerActivity::class.java).putExtra(ITEM_KEY, sportEvent)
    }
}
