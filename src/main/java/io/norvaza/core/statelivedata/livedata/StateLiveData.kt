/*
 * Wraps a LiveData of StatefulData so callers register separate callbacks for values, errors and
 * the loading flag instead of inspecting the state themselves. Each observe method wraps its three
 * callbacks in a StateObserver, which switches on the emitted state and passes the parts on to
 * them. The loading callback gets true on LOADING and false on ERROR or SUCCESS. The once variants
 * use OneTimeObserver, which unregisters from this LiveData after its first non-loading emission.
 */
package io.norvaza.core.statelivedata.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData

open class StateLiveData<T> : LiveData<StatefulData<T>>() {

    fun observeState(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType?> = Observer {},
        loadingObserver: Observer<Boolean?> = Observer {}
    ) {
        // The callbacks run only while the owner is at least STARTED, following the normal
        // LiveData lifecycle rules.
        observe(owner, StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateForever(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType?> = Observer {},
        loadingObserver: Observer<Boolean?> = Observer {}
    ) {
        // This registration is not tied to a lifecycle, and the wrapper is neither kept nor
        // returned, so the caller cannot remove it later.
        observeForever(StateObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType?> = Observer {},
        loadingObserver: Observer<Boolean?> = Observer {}
    ) {
        observeForever(OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    fun observeStateOnce(
        owner: LifecycleOwner,
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType?> = Observer {},
        loadingObserver: Observer<Boolean?> = Observer {}
    ) {
        observe(owner, OneTimeObserver(observer, errorObserver, loadingObserver))
    }

    private open inner class StateObserver(
        private val observer: Observer<T>,
        private val errorObserver: Observer<DataErrorType?> = Observer {},
        private val loadingObserver: Observer<Boolean?> = Observer {}
    ) : Observer<StatefulData<T>> {

        override fun onChanged(t: StatefulData<T>?) {
            if (t != null) {
                when (t.state) {
                    State.LOADING -> {
                        // A LOADING emission can carry earlier data, which reaches the value
                        // callback before the loading flag turns true.
                        if (t.data != null) {
                            observer.onChanged(t.data)
                        }
                        loadingObserver.onChanged(true)
                    }
                    State.ERROR -> {
                        errorObserver.onChanged(t.error)
                        loadingObserver.onChanged(false)
                    }
                    State.SUCCESS -> {
                        // Data is passed on even when it is null, so the value callback can
                        // receive null on SUCCESS.
                        observer.onChanged(t.data)
                        loadingObserver.onChanged(false)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    // Detaches itself once a non-loading state has been delivered.
    private inner class OneTimeObserver(
        observer: Observer<T>,
        errorObserver: Observer<DataErrorType?> = Observer {},
        loadingObserver: Observer<Boolean?> = Observer {}
    ) : StateObserver(observer, errorObserver, loadingObserver) {

        override fun onChanged(t: StatefulData<T>?) {
            super.onChanged(t)
            // A null emission also detaches, because t?.state is then null and so not LOADING.
            if (t?.state != State.LOADING) {
                // The qualifier is needed because inside the inner class, this refers to the
                // observer.
                this@StateLiveData.removeObserver(this)
            }
        }
    }
}
