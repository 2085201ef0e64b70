/*
 * Details screen for a movie. It gives the base the movie details and favourite view models, the
 * buffer key for favourite removals, and the play action. The play button's text and progress, and
 * the from-beginning button, are derived from the movie's saved progress.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils

class MovieDetailsFragment : AbsDetailsFragment<Movie>(R.layout.fragment_details) {

    private val detailsViewModel: DetailsMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Scoped to the activity, so every fragment of the same activity shares one favourite-update
     * view model.
     */
    private val updateFavoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override fun getBufferKey() = LifecycleBuffer.MOVIE_FAVORITE_REMOVE_ITEM

    /**
     * A movie passed in from a list lacks the full details, so the first load asks the server.
     */
    override fun getShouldFetch() = true

    override fun getViewModel() = detailsViewModel

    override fun getFavoriteViewModel() = updateFavoriteViewModel

    /**
     * A started movie offers resume with its progress, and play from the beginning.
     */
    override fun updatePlayButton() {
        data?.let { movie ->
            val progress = movie.progressPercentage?.takeIf { movie.progress > 0 && movie.duration > 0 }
            playButton?.setText(getString(if (progress == null) R.string.button_play else R.string.button_resume))
            playButton?.setProgress(progress)
            playFromBeginningButton?.visibility = if (progress == null) View.GONE else View.VISIBLE
        }
    }

    override fun play(context: Context, data: Identifiable) = PlayerUtils.play(context, data as Movie, playFromBeginning)

    companion object {
        fun create(movie: Movie) = MovieDetailsFragment().apply { data = movie }
    }
}
