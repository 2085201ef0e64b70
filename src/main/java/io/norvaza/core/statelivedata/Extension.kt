/*
 * Lets a StateLiveDataHandler observe StateLiveData or StateLiveEvent values, with errors and
 * loading sent to its handleError and handleLoading by default. Each function forwards to
 * observeState or observeStateOnce, and callers may pass their own error or loading observers
 * instead.
 */
package io.norvaza.core.statelivedata

import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.interfaces.StateLiveDataHandler
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveEvent

fun <T> StateLiveData<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    // The StateLiveData overloads pass onChanged method references, so the receiver takes plain
    // functions here. The StateLiveEvent overloads pass the Observer objects themselves.
    observeState(owner, observer, errorObserver::onChanged, loadingObserver::onChanged)
}

fun <T> StateLiveData<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    observeStateOnce(owner, observer, errorObserver::onChanged, loadingObserver::onChanged)
}

fun <T> StateLiveEvent<T>.handle(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    observeState(owner, observer, errorObserver, loadingObserver)
}

fun <T> StateLiveEvent<T>.handleOnce(
    owner: StateLiveDataHandler,
    observer: Observer<T>,
    errorObserver: Observer<DataErrorType> = Observer { owner.handleError(it) },
    loadingObserver: Observer<Boolean> = Observer { owner.handleLoading(it) }
) {
    observeStateOnce(owner, observer, errorObserver, loadingObserver)
}
