package io.norvaza.core.statelivedata.interfaces

import androidx.lifecycle.LifecycleOwner
import io.norvaza.core.error.DataErrorType

/**
 * Extends LifecycleOwner so one object can both scope observers and receive default error and
 * loading callbacks.
 */
interface StateLiveDataHandler : LifecycleOwner {
    /**
     *  Handles error state of data. Like [StateLiveData], [StateLiveEvent] etc.
     */
    fun handleError(error: DataErrorType)

    /**
     *  Handles loading state of data. Like [StateLiveData], [StateLiveEvent] etc.
     */
    fun handleLoading(isLoading: Boolean)
}
