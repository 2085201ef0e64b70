/*
 * Exercises the repositories end to end against the stub server and a fresh Room database. setUp
 * wires them from the same provider functions the app's DI modules use, and most tests log in
 * before calling the API. Each result is read by blocking on the last StatefulData an Observable
 * emits, or on the one value of a Single. The category test then points WebServiceModule.host at a
 * name that cannot resolve, to check that loads fall back to what the earlier calls stored.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.R
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.certificate.CustomTrustManager
import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.utils.HttpGZipInterceptor
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.Credentials
import io.norvaza.testing.StubServer
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Repositories built as WebServiceModule, DataBaseModule and the checked-in factories build them,
 * against the stub server. Room refuses the test (main) thread, so loads run on io.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    private lateinit var db: AppDatabase
    private lateinit var userRepository: UserRepository
    private lateinit var movieRepository: MovieRepository
    private lateinit var favoriteRepository: FavoriteRepository
    private lateinit var historyRepository: HistoryRepository
    private lateinit var linkRepository: LinkRepository

    /**
     * blockingLast waits for completion and keeps only the final StatefulData, so any earlier
     * emissions are skipped.
     */
    private fun <T> Observable<StatefulData<T>>.last() = subscribeOn(Schedulers.io()).blockingLast()
    private fun <T> Single<StatefulData<T>>.get() = subscribeOn(Schedulers.io()).blockingGet()

    @Before
    fun setUp() {
        // Returns at once when something already listens on the stub port, so running it before
        // every test costs little.
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val prefs = SharedPreferenceUtil(app)
        db = DataBaseModule().provideDb(app)
        with(WebServiceModule) {
            // One SSL socket factory, built from the module's key store, is shared by the main and
            // the redirect clients.
            val ssl = CustomSSLSocketFactory(CustomTrustManager(provideKeyStore(app)))
            val logging = provideLoggingInterceptor(providePrettyPrintLogger())
            val gson = provideGsonConverterFactory()
            val rx = provideRxJava2CallAdapterFactory()
            // The JSON client, its redirect-following twin, a scalars client for plain bodies and
            // a gzip client for XML are each built once and shared by the repositories below.
            val main = provideApi(provideOkHttpClient(ssl, logging, HttpUrlInterceptor()), gson, rx)
            val redirect = provideRedirectApi(
                provideRedirectOkHttpClient(ssl, logging, HttpUrlInterceptor(), HttpRedirectInterceptor()), gson, rx
            )
            val plainApi = providePlainResponseApi(
                providePlainApi(providePlainOkHttpClient(logging), provideScalarsConverterFactory(), rx)
            )
            val xmlApi = provideXmlResponseApi(
                provideZippedApi(provideXmlOkHttpClient(HttpGZipInterceptor()), provideXmlConverterFactory(), rx)
            )
            // All repositories share one database and one preferences helper, so what one writes
            // (the login, cached rows) is visible to the others.
            userRepository = UserRepository(
                plainApi, provideUserApi(main), provideRedirectUserApi(redirect), db.categoryDao(), db.userDao(),
                db.movieDao(), db.tvShowDao(), db, CacheUtils(app), prefs
            )
            movieRepository = MovieRepository(
                provideInfoApi(main), provideSearchApi(main), providePlayApi(main), provideSubtitlesApi(main),
                db.categoryDao(), db.movieDao(), prefs
            )
            favoriteRepository = FavoriteRepository(
                provideFavoriteApi(main), db.movieDao(), db.tvShowDao(), db.liveTvDao(), db.sportEventDao(), prefs
            )
            historyRepository = HistoryRepository(provideHistoryApi(main), db.movieDao(), db.tvShowDao(), db.sportEventDao(), prefs)
            linkRepository = LinkRepository(plainApi, xmlApi, db.liveTvDao(), db.categoryDao(), CacheUtils(app), prefs)
        }
        // As the app does: the service URL names the API host, saved through saveService.
        assertEquals("api.stub.test", userRepository.getService(app.getString(R.string.service_url)).last().data)
    }

    @After
    fun tearDown() = db.close()

    /**
     * Tests that call the authenticated API need this first; unauthorisedCallGivesAuthError shows
     * what happens when it is skipped.
     */
    private fun login() = userRepository.login(Credentials("alice", "alice123"), true).last()

    @Test
    fun logsInAndLoadsUser() {
        assertEquals("Bearer", login().data?.tokenType)
        val user = userRepository.user(true).last()
        assertEquals(listOf("alice", "127.0.0.1"), listOf(user.data?.name, user.data?.ip))
    }

    @Test
    fun loadsMovieCategoriesAndPageThenFromCache() {
        login()
        val categories = movieRepository.getMovieCategories().last().data!!
        // First page of the first category: 10 items from offset 0.
        val page = movieRepository.getCategoryMovieRange(categories[0], 10, 0).last().data!!
        assertEquals(listOf("Action", "Drama", "Comedy"), categories.map { it.title })
        assertEquals(setOf("Iron Harbor", "Night Shift Heroes"), page.map { it.title }.toSet())

        // Later online calls fail with HostError, while the calls passing false must still return
        // the categories and page loaded above.
        WebServiceModule.host = "down.invalid"
        assertEquals(DataErrorType.HostError, movieRepository.getMovieCategories().last().error)
        assertEquals(categories, movieRepository.getMovieCategories(false).last().data)
        // Compared as sets, because the order of the stored page is not asserted.
        assertEquals(page.toSet(), movieRepository.getCategoryMovieRange(categories[0], 10, 0, false).last().data!!.toSet())
    }

    @Test
    fun addsAndRemovesFavourite() {
        login()
        val movie = movieRepository.getMovieById("tt9000003").last().data!!
        // The flag on the movie is set to match the change before each call, so the repository is
        // handed the state it should save.
        movie.isFavorite = true
        assertEquals(State.SUCCESS, favoriteRepository.addToFavorite(movie).get().state)
        assertTrue("tt9000003" in favoriteRepository.getFavoriteMovies().last().data!!)
        movie.isFavorite = false
        assertEquals(State.SUCCESS, favoriteRepository.removeFromFavorite(movie).get().state)
        // The list is loaded again after each change, so it reflects the repository's state and
        // not the local object.
        assertTrue("tt9000003" !in favoriteRepository.getFavoriteMovies().last().data!!)
    }

    @Test
    fun savesWatchPosition() {
        login()
        val movie = movieRepository.getMovieById("tt9000001").last().data!!
        movie.progress = 600_000L
        assertEquals(State.SUCCESS, historyRepository.saveProgress(movie).get().state)
        // Reading the movie again must return the saved position of 600 000 ms (ten minutes).
        assertEquals(600_000L, movieRepository.getMovieById("tt9000001").last().data?.progress)
    }

    @Test
    fun searches() {
        login()
        assertEquals(listOf("Night Shift Heroes"), movieRepository.search("night").last().data?.map { it.title })
    }

    @Test
    fun parsesPlaylistAndGuide() {
        // No login is needed here, because the playlist URL carries the user and password in its
        // path.
        val categories = linkRepository.getM3u("https://api.stub.test/get/m3u/alice/alice123").last().data!!
        val channels = categories.flatMap { it.liveTvs }
        assertEquals(5, channels.size)
        // Each stream URL must end in the channel's id plus .m3u8, which ties each parsed id to
        // the URL it came from.
        assertTrue(channels.all { it.mediaUrl!!.endsWith("${it.id}.m3u8") && it.title.isNotBlank() })

        val guide = linkRepository.getEpg("https://api.stub.test/xmltv/guide.xml.gz", true).last().data!!
        // The guide must cover exactly the playlist's channel ids. Each channel needs at least one
        // programme, and each programme must start before it stops.
        assertEquals(channels.map { it.id }.toSet(), guide.map { it.id }.toSet())
        assertTrue(guide.all { tv -> tv.programs.isNotEmpty() && tv.programs.all { it!!.start!! < it.stop!! } })
    }

    @Test
    fun unauthorisedCallGivesAuthError() {
        // Runs without a login, so no token has been saved and the call fails with AuthError.
        assertTrue(movieRepository.getMovieCategories().last().error is DataErrorType.AuthError)
    }
}
