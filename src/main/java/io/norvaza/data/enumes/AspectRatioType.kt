/*
 * Two aspect-ratio modes, made Serializable so a value can travel through Java serialization.
 */
package io.norvaza.data.enumes

import java.io.Serializable

enum class AspectRatioType : Serializable {
    AUTO,
    ORIGIN
}
