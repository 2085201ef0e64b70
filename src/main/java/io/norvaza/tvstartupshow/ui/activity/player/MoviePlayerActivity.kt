/*
 * Plays a movie through the shared on-demand flow, adding the title with release year, a subtitle
 * choice saved back to the movie, and the start-from-zero flag read from the intent.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment

class MoviePlayerActivity : AbsVodPlayerActivity<Movie>() {

    override val mediaViewModel by viewModels<MediaMovieViewModel> { appViewModelFactory }
    override val historyViewModel by viewModels<SaveHistoryMovieViewModel> { appViewModelFactory }

    override fun onItem(player: AbsPlayerFragment, item: Movie) {
        // As in the TV show players, the flag is never cleared: every copy delivered starts at zero.
        if (intent.getBooleanExtra(PLAY_FROM_BEGINNING_KEY, false)) item.progress = 0L
        // Progress is reset before super.onItem plays the item and sets its pause hook.
        super.onItem(player, item)
        player.showTitle(item.title, item.releaseYear?.toString())
        player.setOnSubtitlesChosen {
            // The chosen subtitles are written onto the delivered copy and stored through the
            // media view model.
            item.defaultSubtitles = it
            mediaViewModel.save(item)
        }
    }

    /**
     * Refreshes the copy onItem last kept, not the one read from the intent.
     */
    override fun updateLink() = mediaViewModel.update(item, true)

    /**
     * Opens the movie again through PlayerUtils, with playFromBeginning left false.
     */
    override fun onAviError() = PlayerUtils.play(this, item)

    companion object {
        private const val PLAY_FROM_BEGINNING_KEY = "PLAY_FROM_BEGINNING_KEY"

        fun createIntent(context: Context, movie: Movie, playFromBeginning: Boolean): Intent =
            Intent(context, MoviePlayerActivity::class.java)
                .putExtra(ITEM_KEY, movie)
                .putExtra(PLAY_FROM_BEGINNING_KEY, playFromBeginning)
    }
}
