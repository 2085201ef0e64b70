/*
 * Status tag carried by StatefulData; mergedState ranks LOADING above ERROR, and ERROR above
 * SUCCESS.
 */
package io.norvaza.core.statelivedata.state

enum class State {
    SUCCESS, ERROR, LOADING
}
