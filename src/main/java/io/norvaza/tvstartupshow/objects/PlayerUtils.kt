/*
 * Routes each playable kind (a movie, a show at given coordinates, a single episode, a sport event
 * or a live-TV play object) to its NavigationUtils call, so screens never open a player activity
 * themselves.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow

/**
 * The one way the screens start playback. The player activity picks ExoPlayer or VLC from the
 * settings when it opens.
 */
object PlayerUtils {

    /**
     * playFromBeginning defaults to false, which leaves the movie's stored progress in place.
     */
    fun play(context: Context, movie: Movie, playFromBeginning: Boolean = false) =
        NavigationUtils.gotoMoviePlayer(context, movie, playFromBeginning)

    fun play(context: Context, tvShow: TvShow, coordinates: TvShow.Coordinates, playFromBeginning: Boolean = false) =
        NavigationUtils.gotoTvShowPlayer(context, tvShow, coordinates, playFromBeginning)

    fun play(context: Context, episode: TvShow.Episode) = NavigationUtils.gotoTvShowPlayer(context, episode)

    fun play(context: Context, sportEvent: SportEvent) = NavigationUtils.gotoSportEventPlayer(context, sportEvent)

    /**
     * update is passed on unchanged; the live-TV player reads it to choose between a channel's own
     * link and one fetched from the server.
     */
    fun play(context: Context, playObject: LiveTvPlayObject, update: Boolean) =
        NavigationUtils.gotoLiveTvPlayer(context, playObject, update)
}
