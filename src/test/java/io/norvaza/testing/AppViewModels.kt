package io.norvaza.testing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A view model from the app's Dagger component, through the factory the screens are given. */
fun <T : ViewModel> appViewModel(type: Class<T>): T = object : AbsFragment(0) {
    override fun initViewModels() = Unit
    override fun initViews() = Unit
}.also { AppInjector.appComponent.inject(it) }.appViewModelFactory.create(type)

/** Logs the stub's [user] (password "<user>123") in through the app's LoginViewModel. */
fun logIn(user: String) {
    StubServer.start()
    val login = appViewModel(LoginViewModel::class.java)
    login.login(RuntimeEnvironment.getApplication().getString(R.string.service_url), Credentials(user, "${user}123"))
    waitUntil { login.loginLiveData.value?.state == State.SUCCESS }
}

/** Logs [user] in, then opens MainActivity with the intent that [goto] (a NavigationUtils call) starts. */
fun openMain(user: String, goto: (Context) -> Unit): ActivityController<MainActivity> {
    logIn(user)
    val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    goto(launcher)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
}
