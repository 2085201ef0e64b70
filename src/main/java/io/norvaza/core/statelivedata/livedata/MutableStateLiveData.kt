package io.norvaza.core.statelivedata.livedata

import io.norvaza.core.statelivedata.state.StatefulData

/**
 * [StateLiveData] whose value the owner (a view model) can post.
 */
class MutableStateLiveData<T> : StateLiveData<T>() {

    public override fun postValue(value: StatefulData<T>) = super.postValue(value)
}
