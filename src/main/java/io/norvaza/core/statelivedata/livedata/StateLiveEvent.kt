/*
 * Splits each StatefulData emission from the underlying LiveEvent into three callbacks: data on
 * success, the error type on error, and a loading flag. Every observe method wraps the caller's
 * callbacks in a StateObserver, or in a OneTimeObserver that detaches itself after the first
 * result, and any callback left out defaults to a no-op.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.liveevent.LiveEvent
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

/**
 * Subclass of [LiveEvent] class.
 */
open class StateLiveEvent<T> : LiveEvent<StatefulData<T>>() {
    fun observeState(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { }
    ) {
        observe(owner, StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateForever(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { }
    ) {
        observeForever(StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { }
    ) {
        // With no owner, this observer is removed only by its own detach once a SUCCESS or ERROR
        // state arrives, so a stream that only ever emits LOADING keeps it attached.
        observeForever(OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { }
    ) {
        observe(owner, OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    // Delivers the state like StateObserver, then detaches itself once a non-loading state arrives
    private inner class OneTimeObserver(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType> = Observer { },
        loadingObserver: Observer<Boolean> = Observer { }
    ) : StateObserver(observer, errorObserver, loadingObserver) {
        override fun onChanged(t: StatefulData<T>?) {
            super.onChanged(t)
            // A null value or a null state also counts as non-loading here, so it detaches the
            // observer even though StateObserver delivered nothing for it.
            if (t?.state != State.LOADING) {
                removeObserver(this)
            }
        }
    }

    private open inner class StateObserver(
        private val observer: Observer<T>,
        private val errorObserver: Observer<DataErrorType> = Observer { },
        private val loadingObserver: Observer<Boolean> = Observer { }
    ) : Observer<StatefulData<T>> {
        override fun onChanged(t: StatefulData<T>?) {
            when (t?.state) {
                // LOADING reports true, and each result state reports false only after its own
                // callback, so a loading indicator is switched off once the data or error has been
                // handled.
                State.LOADING -> loadingObserver.onChanged(true)
                State.SUCCESS -> {
                    observer.onChanged(t.data)
                    loadingObserver.onChanged(false)
                }
                State.ERROR -> {
                    errorObserver.onChanged(t?.error)
                    loadingObserver.onChanged(false)
                }
                else -> {}
            }
        }
    }
}
