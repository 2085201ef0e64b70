/*
 * Media container kinds, each with a key that detectMediaType matches against format text.
 */
package io.norvaza.data.enumes

enum class MediaType(val key: String) {
    AVI("avi"),
    TS("ts"),
    UNKNOWN("");
}
