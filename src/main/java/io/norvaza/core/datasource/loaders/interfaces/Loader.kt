/*
 * Contract for a source that streams StatefulData states for one result type.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable

interface Loader<ResultType : Any> {

    fun load(): Observable<StatefulData<ResultType>>
}
