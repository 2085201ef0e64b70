/*
 * Helpers over StatefulData: map changes the payload and keeps the state and error, and the two
 * collection properties fold several results into one combined state and one error.
 */
@file:JvmName("StatefulDataKt")

package io.norvaza.core.statelivedata.state

import io.norvaza.core.error.DataErrorType

fun <T, R> StatefulData<T>.map(block: (T) -> R): StatefulData<R> {
    // block runs only when data is non-null; a null payload stays null whatever the state.
    return StatefulData(state, data?.let(block), error)
}

/**
 * reduce throws on an empty collection. Example: [SUCCESS, ERROR, LOADING] gives LOADING, and
 * [SUCCESS, ERROR] gives ERROR.
 */
val Collection<StatefulData<*>>.mergedState: State
    get() = map { it.state }.reduce { acc, state ->
        when {
            acc == State.LOADING || state == State.LOADING -> State.LOADING
            acc == State.ERROR || state == State.ERROR -> State.ERROR
            else -> State.SUCCESS
        }
    }

/**
 * Keeps the first non-null error in iteration order; it also throws on an empty collection.
 */
val Collection<StatefulData<*>>.mergedError: DataErrorType?
    get() = map { it.error }.reduce { acc, error -> acc ?: error }
