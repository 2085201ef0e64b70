/*
 * Declares the app-wide singleton Dagger graph from CoreModule and AppModule. The Application is
 * bound when the builder runs, and the three inject methods fill the fields of base activities,
 * fragments and services.
 */
package io.norvaza.tvstartupshow.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import io.norvaza.core.background.AbsLifecycleService
import io.norvaza.core.di.module.CoreModule
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment

import javax.inject.Singleton

@Singleton
@Component(modules = [CoreModule::class, AppModule::class])
interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

    fun inject(activity: AbsActivity)

    fun inject(fragment: AbsFragment)

    fun inject(service: AbsLifecycleService)
}
