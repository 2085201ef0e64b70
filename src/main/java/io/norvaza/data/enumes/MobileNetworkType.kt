/*
 * Three choices for mobile data: never use it, ask the user, or allow it.
 */
package io.norvaza.data.enumes

enum class MobileNetworkType {
    WIFI_ONLY,
    ALWAYS_ASK,
    ALLOW_MOBILE_DATA
}
