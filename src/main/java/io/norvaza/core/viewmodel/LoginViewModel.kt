/*
 * Runs the login flow and publishes its progress in loginLiveData. The credentials-only login
 * hands the repository stream to the base class's handleStatefulSubscription. The overload taking
 * a service URL first resolves the service, ignores loading emissions, and on success continues
 * with the credentials-only login; any other state is forwarded without data. loginState and
 * saveService pass straight through to the user repository.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LoginViewModel @Inject constructor(private val userRepository: UserRepository,
                                          settingsRepository: SettingsRepository)
    : AbsViewModel(settingsRepository) {

    private val _loginLiveData: MutableStateLiveData<ServiceInfo> by lazy {
        MutableStateLiveData<ServiceInfo>()
    }

    val loginLiveData: StateLiveData<ServiceInfo>
        get() = _loginLiveData

    /**
     * The setter writes straight to the repository and keeps no local copy.
     */
    var loginState: UserRepository.LoginState
        get() = userRepository.loginState
        set(state) {
            userRepository.loginState = state
        }

    fun saveService(service: String) {
        userRepository.saveService(service)
    }

    fun login(credentials: Credentials, isRedirect: Boolean = false) {
        handleStatefulSubscription(userRepository.login(credentials, isRedirect), _loginLiveData)
    }

    /**
     * Example: getService emits LOADING then SUCCESS; LOADING is filtered out and SUCCESS starts
     * login(credentials, isRedirect). An ERROR state is copied into loginLiveData with null data,
     * and a stream failure is posted as an unknown error.
     */
    fun login(serviceUrl: String, credentials: Credentials, isRedirect: Boolean = false) {
        disposableContainer.add(
                userRepository
                        .getService(serviceUrl)
                        .filter { serviceInfoStatefulData -> serviceInfoStatefulData.state !== State.LOADING }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { data ->
                                    if (data.state == State.SUCCESS) {
                                        login(credentials, isRedirect)
                                    } else {
                                        _loginLiveData.postValue(StatefulData(data.state, null, data.error))
                                    }
                                },
                                { e ->_loginLiveData.postValue(StatefulData.unknownError(e)) }
                        )
        )
    }

    /**
     * Sets the save-login setting back to true.
     */
    fun resetSaveLogin() {
        settingsRepository.setSaveLogin(true)
    }
}
