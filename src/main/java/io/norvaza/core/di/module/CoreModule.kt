/*
 * Combines the database, view-model, web-service and media-player bindings into one module for
 * inclusion.
 */
package io.norvaza.core.di.module

import dagger.Module

@Module(
    includes = [
        DataBaseModule::class,
        ViewModelModule::class,
        WebServiceModule::class,
        MediaPlayerModule::class
    ]
)
class CoreModule
