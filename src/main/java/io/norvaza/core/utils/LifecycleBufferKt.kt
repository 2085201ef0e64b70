/*
 * Gives a LifecycleOwner lazy access to the shared LifecycleBuffer, registering the owner on first
 * access.
 */
package io.norvaza.core.utils

import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.lifecycleBuffer() = lazy {
    LifecycleBuffer.get(this)
}
