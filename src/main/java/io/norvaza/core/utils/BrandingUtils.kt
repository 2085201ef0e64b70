package io.norvaza.core.utils

import io.norvaza.data.entity.BrandingInfo

/**
 * Branding of the logged-in service. Both values stay null until init gets branding, and then the
 * app's own colours and logo are used.
 */
object BrandingUtils {

    var color: Int? = null
        private set

    var logo: String? = null
        private set

    fun init(brandingInfo: BrandingInfo?) {
        color = brandingInfo?.serviceBrandingColor
        logo = brandingInfo?.serviceLogoUrl
    }

    /**
     * Same as [color], for the callers that read it as a function.
     */
    @JvmName("brandingColor")
    fun getColor(): Int? = color
}
