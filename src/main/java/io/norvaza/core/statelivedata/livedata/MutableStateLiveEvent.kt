package io.norvaza.core.statelivedata.livedata

import io.norvaza.core.statelivedata.state.StatefulData

/**
 * [StateLiveEvent] whose value the owner (a view model) can post.
 */
class MutableStateLiveEvent<T> : StateLiveEvent<T>() {

    public override fun postValue(value: StatefulData<T>) = super.postValue(value)
}
