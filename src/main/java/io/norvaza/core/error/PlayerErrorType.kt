/*
 * Kinds of playback failure a player can report.
 */
package io.norvaza.core.error

enum class PlayerErrorType {
    SOURCE_ERROR, AVI_ERROR, RENDERER_ERROR, REGION_ERROR, REMOTE_ERROR, OOM_ERROR
}
