/*
 * Contract for one remote fetch that yields a raw response value.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.reactivex.Single

interface ApiHelper<RequestType : Any> {

    fun load(): Single<RequestType>
}
