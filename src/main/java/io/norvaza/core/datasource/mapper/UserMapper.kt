package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.norvaza.data.response.UserResponse

object UserMapper : Mapper<UserResponse, User> {
    /**
     * Missing string fields become empty strings rather than null.
     */
    override fun fromRequestToResult(data: UserResponse) = User(
        username = data.data?.username.orEmpty(),
        type = data.data?.accountName.orEmpty(),
        created = data.data?.registeredDate.orEmpty(),
        expiration = data.data?.expirationDate.orEmpty(),
        realm = data.data?.geo?.ip,
        timezone = data.data?.geo?.country,
        paidUntil = data.data?.expirationTimestamp,
        website = data.data?.serviceInfo?.retailWebsite,
        userInfo = data.data?.display?.mapNotNull(::mapUserInfo) ?: emptyList()
    )

    /**
     * Each display entry is read as a single pair, and only the first key and first value are
     * used. A pair whose key or value is null or blank is dropped.
     */
    private fun mapUserInfo(data: Map<String, String>?): UserInfo? {
        val key = data?.keys?.firstOrNull()
        val value = data?.values?.firstOrNull()

        if (key.isNullOrBlank() || value.isNullOrBlank()) {
            return null
        }

        return UserInfo(key = key, value = value)
    }
}
