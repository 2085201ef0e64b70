/*
 * Converts a login response into ServiceInfo, which holds the token, the token type, the reseller
 * name and the branding. Returns null when the response carries no data.
 */
package io.norvaza.core.datasource.mapper

import android.graphics.Color
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.ColorTransparencyUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.response.UserLoginResponse

object LoginMapper : Mapper<UserLoginResponse, ServiceInfo?> {

    override fun fromRequestToResult(data: UserLoginResponse) =
        data.data?.let {
            // Missing token fields become empty strings, and the small logo is preferred over the
            // large one.
            ServiceInfo(
                token = it.token ?: "",
                tokenType = it.tokenType ?: "",
                reseller = it.service?.name,
                brandingInfo = BrandingInfo(
                    serviceBrandingColor = it.service?.color?.mapColor(),
                    serviceLogoUrl = it.service?.logoSmall ?: it.service?.logoLarge
                )
            )
        }

    /**
     * Color.parseColor throws on an unrecognised color string. Any exception is logged through
     * CrashlyticsUtils and gives null, so login mapping still completes without a brand color.
     */
    private fun String.mapColor() = try {
        ColorTransparencyUtils.setOpacity(Color.parseColor(this), 1f)
    } catch (ex: Exception) {
        CrashlyticsUtils.logException(ex)
        null
    }
}
