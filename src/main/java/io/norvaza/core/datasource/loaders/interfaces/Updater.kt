/*
 * Contract for changing an item and reporting the outcome as one StatefulData.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Single

interface Updater<ResultType : Any> {

    fun update(item: ResultType): Single<StatefulData<ResultType>>
}
