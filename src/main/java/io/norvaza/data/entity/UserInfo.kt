package io.norvaza.data.entity

/**
 * One row of the user details list, stored in user_info.
 */
data class UserInfo(
    val title: String,
    val content: String
)
