/*
 * Delivers each value to each observer at most once instead of replaying it when an observer
 * becomes active again. Every observer is wrapped in an EventObserver held in observers; setting a
 * value flags every wrapper first, and a wrapper forwards a change only while flagged, clearing
 * the flag as it does. Observers added after a value was set never receive that value.
 */
package io.norvaza.core.liveevent

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A custom implementation of LiveData that represents an event that can be triggered multiple times.
 */
open class LiveEvent<T> : LiveData<T>() {

    private val observers = LinkedHashSet<EventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    override fun observeForever(observer: Observer<in T>) {
        val wrapper = EventObserver(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {

        // The observer may already be a wrapper, e.g. when LiveData removes it itself
        if (observers.remove<Observer<in T>>(observer)) {
            super.removeObserver(observer)
            return
        }

        // Otherwise find the wrapper whose wrapped observer equals the argument; with none, the
        // argument is passed to LiveData unchanged.
        val toRemove = observers.firstOrNull { it.observer == observer }

        if (toRemove != null) {
            observers.remove(toRemove)
        }

        if (toRemove != null) super.removeObserver(toRemove) else super.removeObserver(observer)
    }

    override fun setValue(value: T) {
        // Flags must be set before super.setValue, which dispatches at once; otherwise the
        // wrappers would drop this value.
        notifyObservers()
        super.setValue(value)
    }

    override fun postValue(value: T) {
        notifyObservers()
        super.postValue(value)
    }

    private fun notifyObservers() {
        observers.forEach { it.notifyNewValue() }
    }

    /**
     * Wraps the observers so we can add additional behavior.
     */
    private class EventObserver<T>(val observer: Observer<in T>) : Observer<T> {

        private var hasUnprocessedChange = false

        fun notifyNewValue() {
            hasUnprocessedChange = true
        }

        override fun onChanged(t: T?) {
            if (hasUnprocessedChange) {
                hasUnprocessedChange = false
                observer.onChanged(t)
            }
        }

    }
}
