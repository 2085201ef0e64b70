/*
 * Base for the app's activities: it injects the view-model factory, records whether it was rebuilt
 * from saved state, optionally blackens the status bar and holds the error dialog until destroy.
 * As a StateLiveDataHandler it only logs errors and ignores loading.
 */
package io.norvaza.tvstartupshow.ui.activity.base

import android.graphics.Color
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.objects.ErrorDialog
import java.util.Locale
import timber.log.Timber
import javax.inject.Inject

abstract class AbsActivity(
    @LayoutRes contentLayoutId: Int,
    private val darkStatusBar: Boolean = true
) : AppCompatActivity(contentLayoutId), StateLiveDataHandler {

    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory

    /**
     * Set to the shared ErrorDialog in onCreate and cleared in onDestroy, so subclasses calling
     * errorDialog?. do nothing after destroy.
     */
    var errorDialog: ErrorDialog? = null
        private set

    private var restored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, which may restore fragments that read the factory.
        AppInjector.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        // A non-null bundle means the system is recreating this activity.
        restored = savedInstanceState != null
        errorDialog = ErrorDialog
        if (darkStatusBar) window.statusBarColor = Color.BLACK
    }

    override fun onDestroy() {
        // Closes any open error alert before the activity goes, then drops the reference.
        errorDialog?.destroyDialog()
        errorDialog = null
        super.onDestroy()
    }

    /**
     * True when the activity was recreated from saved state.
     */
    fun isRestore() = restored

    /**
     * Only logged: the fragments show data errors (and first try a silent re-login on AuthError).
     */
    override fun handleError(error: DataErrorType) = Timber.w(error.toString())

    override fun handleLoading(isLoading: Boolean) {}

    /**
     * Sets the default locale and this activity's resource configuration; only resources read
     * after the call use the new language.
     */
    fun setLanguage(locale: Locale) {
        Locale.setDefault(locale)
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
