/*
 * Turns a reported data error into the error event the UI observes, and exposes login, branding,
 * link, credential and VPN-warning values read from the repositories. handleError chooses between
 * a connection error, a region error found by a background network check, or the original error,
 * and posts the choice to errorLiveData. refreshToken logs in again with the stored credentials in
 * the background and only logs the outcome. Both asynchronous calls add their subscriptions to the
 * base class's disposableContainer.
 */
package io.norvaza.core.viewmodel

import android.content.Context
import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.liveevent.MutableLiveEvent
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class ErrorViewModel @Inject constructor(private val context: Context,
                                          private val linkRepository: LinkRepository,
                                          private val userRepository: UserRepository,
                                          settingsRepository: SettingsRepository)
    : AbsViewModel(settingsRepository) {

    private val _errorLiveData: MutableLiveEvent<DataErrorType> by lazy {
        MutableLiveEvent<DataErrorType>()
    }

    /**
     * Read once when the view model is built, so later repository changes are not seen here,
     * unlike the getters below.
     */
    val brandingInfo: BrandingInfo? = userRepository.brandingInfo

    val errorLiveData: LiveEvent<DataErrorType>
        get() = _errorLiveData

    val isLoggedIn: Boolean
        get() = userRepository.loginState == UserRepository.LoginState.LOGGED_SERVICE

    val m3uLink: String?
        get() = linkRepository.getM3uLink()

    val credentials: Credentials?
        get() = userRepository.credentials

    /**
     * No cached copy is kept: every read and write goes to the settings repository, so handleError
     * sees the current value on each call.
     */
    var showVpnWarning: Boolean
        get() = settingsRepository.getShowVpnWarning()
        set(showWarning) = settingsRepository.setShowVpnWarning(showWarning)

    /**
     * Does nothing when no credentials are stored; the result is only logged and never posted to
     * errorLiveData.
     */
    fun refreshToken() {
        credentials?.let {
            disposableContainer.add(
                    userRepository
                            .login(it, true)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { data -> Timber.d(data.toString()) },
                                    { e -> Timber.e(e) }
                            )
            )
        }
    }

    /**
     * The network check comes first, so a connection problem overrides every error type. Example:
     * a HostError with showVpnWarning on and the network up starts getProblematicNetwork; true
     * posts RegionError, false posts HostError, and a failed check also posts HostError. Other
     * error types, or the warning turned off, are posted unchanged.
     */
    fun handleError(error: DataErrorType) {
        if (NetworkUtils.isNetworkError(context)) {
            _errorLiveData.postValue(DataErrorType.ConnectionError)
        } else if (showVpnWarning && (error is DataErrorType.HostError || error is DataErrorType.TimeoutError || error is DataErrorType.UnknownError)) {
            disposableContainer.add(
                    NetworkUtils
                            .getProblematicNetwork()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { problematicNetwork ->
                                        _errorLiveData.postValue(if (problematicNetwork) DataErrorType.RegionError else error)
                                    },
                                    { _errorLiveData.postValue(error) }
                            )
            )
        } else {
            _errorLiveData.postValue(error)
        }
    }
}
