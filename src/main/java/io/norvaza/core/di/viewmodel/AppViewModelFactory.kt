/*
 * Supplies ViewModels to ViewModelProvider by looking up the requested class in an injected map of
 * providers and asking the found provider for a new instance.
 */
package io.norvaza.core.di.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class AppViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards Map<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass] ?: run {
            // With no exact key, takes the first key that is the requested class or a subtype of
            // it, so the map's iteration order decides between several matches.
            creators.entries.firstOrNull { (key, _) ->
                modelClass.isAssignableFrom(key)
            }?.value ?: throw IllegalArgumentException("Class $modelClass seems not provided in ViewModelModule")
        }
        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            Log.e("AppViewModelFactory", "ViewModel instance cannot be provided", e)
            throw e
        }
    }

}
