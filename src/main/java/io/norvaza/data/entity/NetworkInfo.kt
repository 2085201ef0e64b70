/*
 * Holds a country name, provider name and country code, each possibly null.
 */
package io.norvaza.data.entity

data class NetworkInfo(
    val country: String?,
    val isp: String?,
    val countryCode: String?
)
