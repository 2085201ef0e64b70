/*
 * Checks the in-app update flow on the home screen. When package installs are allowed and storage
 * permission is granted, the served version shows an update dialog. Accepting queues a
 * DownloadManager request into the app's external downloads folder and records the file in
 * UpdateViewModel.filesToDelete; the next MainActivity start deletes it and empties the list. When
 * the installer is the store, the served version is never requested.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.Manifest
import android.app.DownloadManager
import android.os.Environment
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.testing.appViewModel
import io.norvaza.testing.openMain
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityUpdateTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The latest shown dialog still on screen with that exact title, or null.
     */
    private fun shownDialog(title: String) = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == title
    } as AlertDialog?

    @Test
    fun downloadsTheServedVersionAndDeletesTheFileOnTheNextStart() {
        // Both grants are needed before the update can be downloaded.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val main = openMain("bob", NavigationUtils::gotoMovieHome).get()
        waitUntil { shownDialog(app.getString(R.string.update_dialog_title)) != null }
        shownDialog(app.getString(R.string.update_dialog_title))!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "app.apk")
        // The first queued request must fetch the served apk.
        assertEquals("https://api.stub.test/apk/app.apk", shadowOf(downloads.getRequest(0)).uri.toString())
        assertEquals(apk.toURI().toString(), shadowOf(downloads.getRequest(0)).destination.toString().replace("file:///", "file:/"))
        // The !! fails the test unless the download dialog, titled with the app name, is showing.
        shownDialog(app.getString(R.string.update_app_download_title, app.getString(R.string.app_name)))!!
        // The apk path is recorded so a later start can remove it.
        assertEquals(listOf(apk.path), appViewModel(UpdateViewModel::class.java).filesToDelete)

        // Creates the file so its deletion on the next start can be observed.
        apk.writeText("old update")
        // A fresh MainActivity start deletes each listed file and clears the list.
        Robolectric.buildActivity(MainActivity::class.java, main.intent).setup()
        assertFalse(apk.exists())
        assertEquals(emptyList<String>(), appViewModel(UpdateViewModel::class.java).filesToDelete)
    }

    @Test
    fun storeInstallsAskTheStoreAndOfferNothingElse() {
        // Marks the app as installed by the store.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val main = openMain("bob", NavigationUtils::gotoMovieHome).get()
        // Once the home has loaded from the server, the served version has still not been asked for.
        waitUntil { main.findViewById<ViewGroup>(R.id.section_vertical_grid).childCount > 0 }
        // No version was requested: versionLiveData was never set.
        assertNull(ViewModelProvider(main, main.appViewModelFactory)[UpdateViewModel::class.java].versionLiveData.value)
        // The update dialog never appears.
        assertNull(shownDialog(app.getString(R.string.update_dialog_title)))
    }
}
