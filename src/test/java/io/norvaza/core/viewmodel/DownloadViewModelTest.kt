/*
 * Seeds the database with three movies and three episodes of one show, each in a different
 * download status. It then checks DownloadViewModel's list, its count and its deletion of failed
 * items, as the app's Dagger graph wires it. Finally it checks that a lifecycle service posts a
 * foreground notification on create. The seed is written on io and awaited before the view model
 * is made, so its first query sees every row.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.background.AbsLifecycleService
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.core.utils.StartupNotificationManager.StartupNotification
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable.Status
import io.norvaza.testing.appViewModel
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadViewModelTest {

    /**
     * A minimal concrete service, injected from the app component, that exists only to check the
     * notification posted when it is created.
     */
    class DownloadService : AbsLifecycleService() {
        override val notificationImage = android.R.drawable.stat_sys_download
        override val notificationType = StartupNotification.DOWNLOAD
        override val activityClass = MainActivity::class.java
        override fun inject() = AppInjector.appComponent.inject(this)
    }

    @Test
    fun listsCountsAndResetsDownloadedMoviesAndEpisodes() {
        val db = DataBaseModule().provideDb(RuntimeEnvironment.getApplication())
        // Each movie's download id is derived from its own id.
        fun movie(id: String, status: Status) = Movie(id, id, downloadId = id.hashCode().toLong(), status = status)
        fun episode(n: Int, status: Status) = TvShow.Episode("E$n", 1, n, date = Date(0), tvShowTitle = "S", tvShowId = "tt100", downloadId = n.toLong(), status = status)
        val failedMovie = movie("failed", Status.FAILED)
        val failedEpisode = episode(3, Status.FAILED)
        // The show row is inserted after the movies and before its episodes, all in one chain
        // awaited on io.
        db.movieDao().insert(movie("done", Status.SUCCESS), movie("loading", Status.IN_PROGRESS), failedMovie)
            .andThen(db.tvShowDao().insert(TvShow("tt100", "S")))
            .andThen(db.tvShowDao().insertEpisodes(episode(1, Status.SUCCESS), episode(2, Status.PENDING), failedEpisode))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val downloads = appViewModel(DownloadViewModel::class.java)
        downloads.getDownloads()
        waitUntil { downloads.generalLiveData.value != null }
        // Episodes appear under their show, so the list holds the three movie ids and the show's
        // id, not episode ids.
        assertEquals(setOf("done", "loading", "failed", "tt100"), downloads.generalLiveData.value!!.map { it.id }.toSet())
        downloads.getDownloadingCount()
        // With this seed the count must reach 2.
        waitUntil { downloads.downloadCountLiveData.value == 2 }

        // A failed movie leaves the list, while a failed episode stays in its show with its status
        // reset to NOT_DOWNLOADED.
        downloads.deleteFailedMovie(failedMovie)
        waitUntil { downloads.generalLiveData.value!!.map { it.id }.toSet() == setOf("done", "loading", "tt100") }
        downloads.deleteFailedEpisode(failedEpisode)
        waitUntil { downloads.tvShowLiveData.value?.single()?.allEpisodes?.map { it.status } == listOf(Status.SUCCESS, Status.PENDING, Status.NOT_DOWNLOADED) }

        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        assertNotNull(shadowOf(service).lastForegroundNotification)
    }
}
