package io.norvaza.data.entity

/**
 * The first six fields are the user table columns; the rest are not stored there, and info comes
 * from user_info.
 */
data class User @JvmOverloads constructor(
    val name: String,
    val accountName: String,
    val registrationDate: String,
    val expirationDate: String,
    val ip: String?,
    val country: String?,
    val expirationTimestamp: Long? = null,
    val retailWebsite: String? = null,
    val info: List<UserInfo> = emptyList()
)
