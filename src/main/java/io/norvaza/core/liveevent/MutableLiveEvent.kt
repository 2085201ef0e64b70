package io.norvaza.core.liveevent

/**
 * [LiveEvent] whose value the owner (a view model) can post.
 */
class MutableLiveEvent<T> : LiveEvent<T>() {

    public override fun postValue(value: T) = super.postValue(value)
}
