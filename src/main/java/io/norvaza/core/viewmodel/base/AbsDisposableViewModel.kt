/*
 * Runs RxJava streams of StatefulData on the io scheduler and hands their items to state live data
 * on the main thread. Every such subscription is registered in one CompositeDisposable. The handle
 * methods wrap subscribe and add the result, and onCleared disposes all of them together.
 */
package io.norvaza.core.viewmodel.base

import androidx.lifecycle.ViewModel
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.MutableStateLiveEvent
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class AbsDisposableViewModel : ViewModel() {

    /**
     * Although this is lazy, onCleared reads it, so an instance that never subscribed still
     * creates an empty container at that point.
     */
    val disposableContainer: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCleared() {
        super.onCleared()
        // Under RxJava's rules, anything added to the container after this point is disposed
        // immediately.
        disposableContainer.dispose()
    }

    protected fun <T> handleStatefulSubscription(observable: Observable<StatefulData<T>>, liveData: MutableStateLiveData<T>)
            = disposableContainer.add(subscribe(observable, liveData))

    protected fun <T> handleStatefulSubscription(single: Single<StatefulData<T>>, liveEvent: MutableStateLiveEvent<T>)
            = disposableContainer.add(subscribe(single, liveEvent))

    protected fun handleInternalSubscription(single: Single<*>)
            = disposableContainer.add(single.subscribeOn(Schedulers.io()).ignoreElement().subscribe({}, {}))

    protected fun <T> subscribe(observable: Observable<StatefulData<T>>, liveData: MutableStateLiveData<T>): Disposable
            = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveData.postValue(it) }, { liveData.postValue(StatefulData.unknownError(it)) })

    protected fun <T> subscribe(single: Single<StatefulData<T>>, liveEvent: MutableStateLiveEvent<T>): Disposable
            = single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveEvent.postValue(it) }, { liveEvent.postValue(StatefulData.unknownError(it)) })
}
