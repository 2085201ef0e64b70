/*
 * Runs startup setup before any screen: records the default locale, installs the RxJava error
 * handler, then builds the Dagger component and stores it in AppInjector for later injection.
 */
package io.norvaza.tvstartupshow

import android.app.Application

import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.RxJavaUtils
import io.norvaza.tvstartupshow.di.DaggerAppComponent
import io.norvaza.tvstartupshow.di.injector.AppInjector

import java.util.Locale

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        LocaleUtils.defaultLocale = Locale.getDefault()
        RxJavaUtils.initErrorHandler()
        AppInjector.appComponent = DaggerAppComponent.builder().application(this).build()
    }
}
