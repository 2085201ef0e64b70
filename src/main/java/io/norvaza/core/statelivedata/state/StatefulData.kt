/*
 * Wraps a result with a State and an optional DataErrorType, so one immutable object can hold a
 * value, a failure or a load in progress. The companion factories decide which fields each state
 * fills in.
 */
package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType

data class StatefulData<out T> constructor(
        val state: State,
        val data: T? = null,
        val error: DataErrorType? = null
) {
        companion object {
                fun <T> success(data: T): StatefulData<T> = StatefulData(State.SUCCESS, data)
                /**
                 * Data may be kept next to the error; it defaults to null.
                 */
                fun <T> error(error: DataErrorType, data: T? = null): StatefulData<T> = StatefulData(State.ERROR, data, error)
                fun <T> loading(data: T? = null): StatefulData<T> = StatefulData(State.LOADING, data)
                /**
                 * Carries no data, only the throwable wrapped as DataErrorType.UnknownError.
                 */
                fun <T> unknownError(throwable: Throwable): StatefulData<T> = StatefulData(State.ERROR, error = DataErrorType.UnknownError(throwable))
        }
}
