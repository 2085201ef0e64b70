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
     * Created on first use. Every subscription made through these helpers is held here until
     * onCleared disposes them.
     */
    val disposableContainer: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Once disposed, the container disposes anything added later straight away, so subscriptions
     * made after clearing never run.
     */
    override fun onCleared() {
        super.onCleared()
        disposableContainer.dispose()
    }

    protected fun <T> Observable<StatefulData<T>>.handleStatefulSubscription(liveData: MutableStateLiveData<T>)
            = disposableContainer.add(subscribe(liveData))

    protected fun <T> Single<StatefulData<T>>.handleStatefulSubscription(liveEvent: MutableStateLiveEvent<T>)
            = disposableContainer.add(subscribe(liveEvent))

    /**
     * The result is discarded; this runs on the io scheduler for its side effects only.
     */
    protected fun Single<*>.handleInternalSubscription()
            = disposableContainer.add(subscribeOn(Schedulers.io()).subscribe())

    /**
     * Errors are posted as unknownError states, so observers always get a state instead of an
     * unhandled error.
     */
    protected fun <T> Observable<StatefulData<T>>.subscribe(liveData: MutableStateLiveData<T>): Disposable
            = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveData.postValue(it) }, { liveData.postValue(StatefulData.unknownError(it)) })

    protected fun <T> Single<StatefulData<T>>.subscribe(liveEvent: MutableStateLiveEvent<T>): Disposable
            = subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ liveEvent.postValue(it) }, { liveEvent.postValue(StatefulData.unknownError(it)) })
}
