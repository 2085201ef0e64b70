/*
 * Converts a user response into a User, turning missing text fields into empty strings while ip,
 * country, expiration timestamp and retail website stay nullable. Display maps become title and
 * content pairs, and unusable ones are dropped.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.norvaza.data.response.UserResponse

object UserMapper : Mapper<UserResponse, User> {
    override fun fromRequestToResult(data: UserResponse) = User(
        name = data.data?.username.orEmpty(),
        accountName = data.data?.accountName.orEmpty(),
        registrationDate = data.data?.registeredDate.orEmpty(),
        expirationDate = data.data?.expirationDate.orEmpty(),
        ip = data.data?.geo?.ip,
        country = data.data?.geo?.country,
        expirationTimestamp = data.data?.expirationTimestamp,
        retailWebsite = data.data?.serviceInfo?.retailWebsite,
        info = data.data?.display?.mapNotNull(::mapUserInfo) ?: emptyList()
    )

    private fun mapUserInfo(data: Map<String, String>?): UserInfo? {
        // Only the first key and the first value of the map are read. A null or empty map, or a
        // blank key or value, returns null, which mapNotNull then drops; for example {"Plan": ""}
        // is left out.
        val key = data?.keys?.firstOrNull()
        val value = data?.values?.firstOrNull()

        if (key.isNullOrBlank() || value.isNullOrBlank()) {
            return null
        }

        return UserInfo(title = key, content = value)
    }
}
