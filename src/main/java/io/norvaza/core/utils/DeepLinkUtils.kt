/*
 * Converts between app URIs and typed DeepLink values. parseUri chooses a DeepLink subclass from
 * the URI authority and uses the path without separators as its identifier. parseItem builds a
 * DeepLink from a Movie, TvShow or Episode entity. Each DeepLink stores a uniquePath and a
 * DeepLinkPath, and it can turn itself back into a URI. That URI takes its scheme from resources,
 * its authority from the path name and a single segment from uniquePath.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.Uri
import io.norvaza.core.R
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.data.entity.Credentials
import io.norvaza.data.interfaces.Identifiable
import timber.log.Timber

object DeepLinkUtils {

    private const val PATH_SEPARATOR = "/"

    /**
     * Authorities are compared exactly against DeepLinkPath names; an unknown authority or a null
     * identifier yields null.
     */
    fun parseUri(uri: Uri): DeepLink? {
        val deep: DeepLink? =
            if (uri.authority == DeepLinkPath.MOVIE.pathName) {
                val uniqueId = uri.pathWithout(PATH_SEPARATOR)
                uniqueId?.let { DeepLink.Movie(it) }
            }
            else if (uri.authority == DeepLinkPath.TVSHOW.pathName) {
                val uniqueId = uri.pathWithout(PATH_SEPARATOR)
                uniqueId?.let { DeepLink.TvShow(it) }
            }
            else if (uri.authority == DeepLinkPath.EPISODE.pathName) {
                val uniqueId = uri.pathWithout(PATH_SEPARATOR)
                uniqueId?.let { DeepLink.Episode(it) }
            }
            else if (uri.authority == DeepLinkPath.LOGIN.pathName) {
                val uniqueId = uri.pathWithout(PATH_SEPARATOR)
                uniqueId?.let { DeepLink.Login(it) }
            }
            else null

        Timber.d(" uri = $uri, authority = ${uri.authority}, path = ${uri.path}, deep = $deep")
        return deep
    }

    /**
     * Any other Identifiable yields null.
     */
    fun parseItem(item: Identifiable): DeepLink? {
        return when (item) {
            is io.norvaza.data.entity.Movie -> DeepLink.Movie(item)
            is io.norvaza.data.entity.TvShow -> DeepLink.TvShow(item)
            is io.norvaza.data.entity.TvShow.Episode -> DeepLink.Episode(item)
            else -> null
        }
    }

    fun scheme(context: Context): String = context.getString(R.string.app_scheme)

    /**
     * uniquePath is the identifier part of the URI, and path selects the authority.
     */
    sealed class DeepLink(val uniquePath: String, val path: DeepLinkPath) {

        class Movie(uniquePath: String): DeepLink(uniquePath, DeepLinkPath.MOVIE) {
            constructor(movie: io.norvaza.data.entity.Movie) : this(movie.id)

            val movieId: String
                get() = uniquePath
        }

        class TvShow(uniquePath: String): DeepLink(uniquePath, DeepLinkPath.TVSHOW) {
            constructor(tvShow: io.norvaza.data.entity.TvShow) : this(tvShow.id)

            val tvShowId: String
                get() = uniquePath
        }

        // uniquePath holds the whole m3u string; login and password are parsed again from it on
        // every read.
        class Login(uniquePath: String): DeepLink(uniquePath, DeepLinkPath.LOGIN) {
            val m3u: String
                get() = uniquePath
            val login: String?
                get() = CredentialsParser.parseLogin(m3u)
            val password: String?
                get() = CredentialsParser.parsePassword(m3u)

            /**
             * Missing parts become empty strings instead of null.
             */
            fun getCredentials(): Credentials = Credentials(
                    login ?: "",
                    password ?: ""
            )
        }

        class Episode(uniquePath: String): DeepLink(uniquePath, DeepLinkPath.EPISODE) {
            /**
             * Encodes the episode as tvShowId/season/episode; for example show 42, season 1,
             * episode 3 gives "42/1/3", and the getters split it back by position.
             */
            constructor(episode: io.norvaza.data.entity.TvShow.Episode) :
                    this(episode.tvShowId + "/" + episode.seasonNumber + "/" + episode.episodeNumber)

            /**
             * Each getter splits the string again; a missing part gives null.
             */
            val tvShowId: String?
                get() = uniquePath.split(PATH_SEPARATOR).getOrNull(0)
            val seasonIndex: String?
                get() = uniquePath.split(PATH_SEPARATOR).getOrNull(1)
            val episodeIndex: String?
                get() = uniquePath.split(PATH_SEPARATOR).getOrNull(2)
        }

        // appendPath encodes its argument as one segment, so the slashes in an Episode path come
        // out as %2F in the built URI.
        fun createDeepLink(context: Context): Uri? {
            return Uri.Builder()
                    .scheme(scheme(context))
                    .authority(path.pathName)
                    .appendPath(uniquePath)
                    .build()
        }
    }

    enum class DeepLinkPath(val pathName: String) {
        MOVIE("movie"), TVSHOW("tvshow"), LOGIN("https"), EPISODE("episode")
    }
}
