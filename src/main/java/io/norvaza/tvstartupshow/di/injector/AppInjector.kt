/*
 * Holds the built component; reading it before App.onCreate sets it throws.
 */
package io.norvaza.tvstartupshow.di.injector

import io.norvaza.tvstartupshow.di.AppComponent

object AppInjector {

    lateinit var appComponent: AppComponent
}
