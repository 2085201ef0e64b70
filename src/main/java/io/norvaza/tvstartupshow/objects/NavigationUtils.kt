/*
 * Turns each navigation request into one Intent and hands it straight to Context.startActivity.
 * Login, splash, link and the four player screens each get their intent from their own activity's
 * createIntent, with the caller's arguments passed through unchanged. Every other screen except
 * the external viewer goes through MainActivity.createIntent with an anonymous FragmentBuilder.
 * That builder pairs a transaction type with a build() closure that creates the fragment.
 * Home-style sections, search, settings, my list and recent use BOTTOM_IF_NEW, while detail,
 * episode, category and speed-test screens use ADD_TO_STACK. No state is kept between calls, so
 * they may come in any order.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.ui.activity.LinkActivity
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.SplashActivity
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.TvShowPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.SelectCategoriesFragment
import io.norvaza.tvstartupshow.ui.fragment.SpeedTestFragment
import io.norvaza.tvstartupshow.ui.fragment.TvShowEpisodesFragment
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.details.TvShowDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeRecentFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeSettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeSportEventFragment
import io.norvaza.tvstartupshow.ui.fragment.home.tvguide.HomeTvGuideFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeLiveTvFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeMovieFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeTvShowFragment
import io.norvaza.tvstartupshow.ui.fragment.search.HomeSearchFragment

/**
 * A stateless singleton in which each method needs only a Context; any exception startActivity
 * raises, such as no activity matching the intent, reaches the caller uncaught.
 */
object NavigationUtils {

    fun gotoSplash(context: Context) = context.startActivity(
        SplashActivity.createIntent(context)
    )

    /**
     * When only context is given, the login intent gets a null link, null credentials and
     * shouldLogin false, so callers name only what they have; for example gotoLogin(ctx,
     * credentials = c) still leaves m3uLink null.
     */
    fun gotoLogin(
        context: Context,
        m3uLink: String? = null,
        credentials: Credentials? = null,
        shouldLogin: Boolean = false
    ) = context.startActivity(
        LoginActivity.createIntent(context, m3uLink, credentials, shouldLogin)
    )

    fun gotoLinkActivity(context: Context) = context.startActivity(
        LinkActivity.createIntent(context)
    )

    /**
     * The builder is an anonymous object, so build() is not run here and no fragment exists until
     * it is invoked. BOTTOM_IF_NEW is the type shared by every home section in this object.
     */
    fun gotoMovieHome(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeMovieFragment.create()
        })
    )

    fun gotoTvShowHome(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeTvShowFragment.create()
        })
    )

    fun gotoSportsVodHome(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeSportEventFragment.create()
        })
    )

    fun gotoLiveTvHome(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeLiveTvFragment.create()
        })
    )

    fun gotoTvGuideHome(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeTvGuideFragment.create()
        })
    )

    /**
     * Unlike the home sections, this uses ADD_TO_STACK. build() captures movie, so the very Movie
     * instance given here reaches MovieDetailsFragment.create whenever build() runs.
     */
    fun gotoMovie(context: Context, movie: Movie) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK

            override fun build() = MovieDetailsFragment.create(movie)
        })
    )

    /**
     * copy on a data class is shallow and leaves the argument untouched. For example, a show with
     * 3 seasons yields lightTvShow with 0 while tvShow still has 3. All other fields are shared
     * with the original. Only the trimmed copy is captured by build(), never the full show.
     */
    fun gotoTvShow(context: Context, tvShow: TvShow) {
        // Copy with an emptied list so the show passed on stays light
        val lightTvShow = tvShow.copy(seasons = arrayListOf())
        context.startActivity(
            MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
                override val transactionType: FragmentTransactionUtils.TransactionType
                    get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK

                override fun build() = TvShowDetailsFragment.create(lightTvShow)
            })
        )
    }

    /**
     * Trims seasons exactly as gotoTvShow does, so TvShowEpisodesFragment.create receives a show
     * whose seasons list is empty, not the caller's list.
     */
    fun gotoTvShowEpisodes(context: Context, tvShow: TvShow) {
        // Copy with an emptied list so the show passed on stays light
        val lightTvShow = tvShow.copy(seasons = arrayListOf())
        context.startActivity(
            MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
                override val transactionType: FragmentTransactionUtils.TransactionType
                    get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK

                override fun build() = TvShowEpisodesFragment.create(lightTvShow)
            })
        )
    }

    /**
     * playFromBeginning defaults to false and is only forwarded; nothing in this object reads it.
     */
    fun gotoMoviePlayer(context: Context, movie: Movie, playFromBeginning: Boolean = false) = context.startActivity(
        MoviePlayerActivity.createIntent(context, movie, playFromBeginning)
    )

    /**
     * The first of two overloads, chosen when the caller has a whole show plus coordinates. Kotlin
     * picks this or the single-episode form by argument types alone.
     */
    fun gotoTvShowPlayer(
        context: Context,
        tvShow: TvShow,
        coordinates: TvShow.Coordinates,
        playFromBeginning: Boolean = false
    ) = context.startActivity(
        TvShowPlayerActivity.createIntent(context, tvShow, coordinates, playFromBeginning)
    )

    /**
     * The single-episode overload takes no playFromBeginning flag, so any such choice is left to
     * TvShowPlayerActivity.createIntent.
     */
    fun gotoTvShowPlayer(context: Context, episode: TvShow.Episode) = context.startActivity(
        TvShowPlayerActivity.createIntent(context, episode)
    )

    /**
     * The sport event is forwarded as is, with no options, to its player's createIntent.
     */
    fun gotoSportEventPlayer(context: Context, sportEvent: SportEvent) = context.startActivity(
        SportEventPlayerActivity.createIntent(context, sportEvent)
    )

    /**
     * update has no default and must always be supplied. category falls back to an empty string
     * when omitted, and like playObject it is forwarded unchanged.
     */
    fun gotoLiveTvPlayer(context: Context, playObject: LiveTvPlayObject, update: Boolean, category: String = "") = context.startActivity(
        LiveTvPlayerActivity.createIntent(context, playObject, update, category)
    )

    /**
     * Search is opened like a home section, with BOTTOM_IF_NEW rather than ADD_TO_STACK.
     */
    fun gotoSearch(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeSearchFragment.create()
        })
    )

    /**
     * Settings shares the home-section transaction type; only the fragment built differs.
     */
    fun gotoSettings(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeSettingsFragment.create()
        })
    )

    /**
     * My list follows the same BOTTOM_IF_NEW pattern as settings and search.
     */
    fun gotoMyList(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeMyListFragment.create()
        })
    )

    /**
     * Recent items open the same way as my list, differing only in the fragment built.
     */
    fun gotoRecent(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.BOTTOM_IF_NEW

            override fun build() = HomeRecentFragment.create()
        })
    )

    /**
     * Uses ADD_TO_STACK like the detail screens, not the home-section type.
     */
    fun gotoSelectCategories(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK

            override fun build() = SelectCategoriesFragment.create()
        })
    )

    /**
     * Sends an implicit ACTION_VIEW intent. Uri.parse does not check url, so the system chooses
     * any app that handles the resulting URI, and startActivity throws ActivityNotFoundException
     * if none does. Nothing here limits the target to YouTube.
     */
    fun gotoYouTube(context: Context, url: String) = context.startActivity(
        Intent(Intent.ACTION_VIEW, Uri.parse(url))
    )

    /**
     * The speed test opens with ADD_TO_STACK, the same as category selection; its fragment takes
     * no arguments.
     */
    fun gotoSpeedTest(context: Context) = context.startActivity(
        MainActivity.createIntent(context, object : MainActivity.FragmentBuilder {
            override val transactionType: FragmentTransactionUtils.TransactionType
                get() = FragmentTransactionUtils.TransactionType.ADD_TO_STACK

            override fun build() = SpeedTestFragment.create()
        })
    )

}
