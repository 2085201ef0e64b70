/*
 * Lets graph members ask for Context and receive the bound Application.
 */
package io.norvaza.tvstartupshow.di

import android.app.Application
import android.content.Context

import dagger.Binds
import dagger.Module

@Module
abstract class AppModule {

    @Binds
    abstract fun bindContext(application: Application): Context
}
