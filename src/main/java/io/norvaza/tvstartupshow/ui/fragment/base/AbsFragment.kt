/*
 * Base fragment that adds dependency injection, the loading dialog and data-error handling to the
 * lifecycle. From onViewCreated, subclasses' initViewModels and then initViews run after the error
 * observer is registered. Errors passed to handleError go through ErrorViewModel and return
 * through its LiveData to handleCheckedError. A saved-state flag marks recreated fragments so
 * focus can be normalized, and stackPosition is passed down to AbsFragment children.
 */
package io.norvaza.tvstartupshow.ui.fragment.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import javax.inject.Inject

import io.norvaza.core.di.viewmodel.AppViewModelFactory
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.viewmodel.ErrorViewModel
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.objects.ErrorDialog
import io.norvaza.tvstartupshow.objects.FragmentTransactionUtils
import io.norvaza.tvstartupshow.objects.LoadingDialog
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity

/**
 * errorFilter only suppresses the generic alert branch. shouldFocusSpinner is handed to
 * MainActivity while this fragment is started. destroyLoadingDialog decides whether onStop and
 * onDestroy tear the dialog down.
 */
abstract class AbsFragment(
    @LayoutRes contentLayoutId: Int,
    var showLoading: Boolean = true,
    var showDataErrorAlerts: Boolean = true,
    private val errorFilter: List<DataErrorType> = listOf(),
    private val shouldFocusSpinner: Boolean = true,
    private val destroyLoadingDialog: Boolean = true
) :
    Fragment(contentLayoutId),
    StateLiveDataHandler {

    /**
     * Filled in onAttach; errorViewModel's lazy factory reads it, so errorViewModel must not be
     * touched before attach.
     */
    @Inject
    lateinit var appViewModelFactory: AppViewModelFactory
    private val errorViewModel: ErrorViewModel by viewModels { appViewModelFactory }
    /**
     * Set after the first token refresh and never reset, so any later AuthError in this instance
     * goes straight to the login alert.
     */
    private var authErrorOccurred = false
    protected var isRestore = false
    private var loadingDialog: LoadingDialog? = null
    var isBackPressed: Boolean = false
    var stackPosition: StackPosition = StackPosition.TOP
        set(value) {
            field = value
            // Each child's own setter passes the value on, so the whole AbsFragment subtree gets
            // the same position.
            childFragmentManager.fragments.forEach {
                (it as? AbsFragment)?.stackPosition = value
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        AppInjector.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null)
            // Only onSaveInstanceState writes this key, and it always writes true, so a freshly
            // created fragment keeps isRestore false.
            isRestore = savedInstanceState.getBoolean(KEY_RESTORE_STATE)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before initViews, so any focus a subclass requests there wins.
        view.requestFocus()

        // LoadingDialog is an object, so this stores a reference rather than creating a dialog. It
        // is set again in onStart because onStop may have cleared it.
        loadingDialog = LoadingDialog
        // Tied to the view lifecycle, so a recreated view does not stack observers.
        errorViewModel.errorLiveData.observe(viewLifecycleOwner, Observer(::handleCheckedError))

        initViewModels()
        initViews()

        if (isRestore)
            FragmentTransactionUtils.normalizeFocus(parentFragmentManager)
    }

    override fun onStart() {
        super.onStart()
        isBackPressed = false
        // onStop resets MainActivity's shouldFocusSpinner to true, so this fragment's value holds
        // only while it is started.
        loadingDialog = LoadingDialog
        (activity as? MainActivity)?.shouldFocusSpinner = shouldFocusSpinner
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(KEY_RESTORE_STATE, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onStop already cleared the field, the safe call does nothing.
        if (destroyLoadingDialog) {
            loadingDialog?.destroyDialog()
            loadingDialog = null
        }
    }

    open fun onBackPressed() {
        // Cleared again by the next onStart.
        isBackPressed = true
    }

    override fun onStop() {
        super.onStop()

        if (destroyLoadingDialog) {
            loadingDialog?.destroyDialog()
            loadingDialog = null
        }

        (activity as? MainActivity)?.shouldFocusSpinner = true
    }

    protected abstract fun initViewModels()
    protected abstract fun initViews()

    override fun handleLoading(isLoading: Boolean) {
        // Nothing happens while the fragment is detached. For example, isLoading true with
        // showLoading false destroys the dialog instead of showing it.
        context?.let {
            if (isLoading && showLoading)
                loadingDialog?.showLoadingDialog(it)
            else loadingDialog?.destroyDialog()
        }
    }

    override fun handleError(error: DataErrorType) = errorViewModel.handleError(error)

    protected open fun handleCheckedError(error: DataErrorType) {
        // The checks run in order, so certificate, auth and region errors are handled before
        // showDataErrorAlerts and errorFilter are consulted.
        context?.let {
            // Certificate errors are ignored here
            if (error is DataErrorType.CertificateError) {

            } else if (error is DataErrorType.AuthError) {
                // With a login and no earlier refresh, the first AuthError only refreshes the
                // token. Otherwise the alert's confirm action opens login and finishes the
                // activity.
                if (errorViewModel.isLoggedIn && !authErrorOccurred) {
                    authErrorOccurred = true
                    errorViewModel.refreshToken()
                } else {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                        context = it,
                        error = error,
                        confirmListener = {
                            NavigationUtils.gotoLogin(it, errorViewModel.m3uLink, errorViewModel.credentials)
                            activity?.finish()
                        }
                    )
                }
            } else if (error is DataErrorType.RegionError) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                    context = it,
                    error = error,
                    confirmListener = {
                        errorViewModel.showVpnWarning = false
                    }
                )
            } else if (showDataErrorAlerts && !errorFilter.contains(error)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(it, error)
            }
        }
    }

    /**
     * Among these files, only AbsRefreshableFragment reads this value, and it checks only TOP.
     */
    enum class StackPosition {
        TOP, MIDDLE, BOTTOM
    }

    companion object {
        private const val KEY_RESTORE_STATE = "KEY_RESTORE_STATE"
    }
}
