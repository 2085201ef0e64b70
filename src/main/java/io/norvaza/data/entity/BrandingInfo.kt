/*
 * Branding colour and logo URL of a service, either possibly absent.
 */
package io.norvaza.data.entity

data class BrandingInfo(
    val serviceBrandingColor: Int?,
    val serviceLogoUrl: String?
)
