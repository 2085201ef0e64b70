/*
 * Holds a username and password that Gson serializes under identical JSON keys, and it is also
 * Java-Serializable.
 */
package io.norvaza.data.body

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserLoginBody(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 235L
    }
}
