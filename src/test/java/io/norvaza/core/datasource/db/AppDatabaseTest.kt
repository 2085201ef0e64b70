/*
 * Round-trips one Movie through the Room database that the DI module builds. It saves the movie
 * with the save helper, then reads it back by id with the load helper. Every mapped column is
 * compared in one list, so a single failing assertion shows all mismatches together. Both Rx calls
 * run on io and are blocked on, so the save completes before the load starts.
 */
package io.norvaza.core.datasource.db

import io.norvaza.core.datasource.db.helper.LoadSingleMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleMovieDaoHelper
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.interfaces.Downloadable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun savesAndLoadsMovie() {
        // Each run gets a fresh database, and it is closed before the assertion runs.
        val db = DataBaseModule().provideDb(RuntimeEnvironment.getApplication())
        // Every field gets a non-default value (a PAUSED status, a subtitles pair, favourite set),
        // so a column that is dropped or mis-converted shows up as a difference.
        val movie = Movie(
            id = "tt100", title = "Film", imageUrl = "https://api.stub.test/p.png", duration = 5_400_000L,
            releaseYear = 2024, imdbRating = 7.5f, imdbVotes = 1200, progress = 60_000L, isFavorite = true,
            defaultSubtitles = SubtitlesIdentity(1, "en"), status = Downloadable.Status.PAUSED
        )
        // Room refuses the main thread, which is the test thread under Robolectric.
        SaveSingleMovieDaoHelper(db.movieDao(), true).save(movie).subscribeOn(Schedulers.io()).blockingAwait()
        val loaded = LoadSingleMovieDaoHelper(db.movieDao(), "tt100").load().subscribeOn(Schedulers.io()).blockingGet()
        db.close()

        assertEquals(
            listOf("Film", "https://api.stub.test/p.png", 5_400_000L, 2024, 7.5f, 1200, 60_000L, true,
                SubtitlesIdentity(1, "en"), Downloadable.Status.PAUSED),
            with(loaded) {
                // Same order as the expected list; id is left out because the load is keyed by it.
                listOf(title, imageUrl, duration, releaseYear, imdbRating, imdbVotes, progress, isFavorite,
                    defaultSubtitles, status)
            }
        )
    }
}
