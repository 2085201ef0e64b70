/*
 * Holds the JSON body of a login reply, which Gson fills by matching each SerializedName key to a
 * property, from the outer message and success flag down through Data to the nested Service. Every
 * property is nullable, so an absent key leaves null, and callers must check each level before
 * reading deeper.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserLoginResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Data?
) : Serializable {

    companion object {
        /**
         * Fixes the Java serialization version so a serialized instance still reads back after the
         * class is recompiled.
         */
        private const val serialVersionUID = 84596958574L
    }

    /**
     * expiresAt stays the raw string from the reply; nothing here parses it into a time.
     */
    data class Data(
        @SerializedName("token") val token: String?,
        @SerializedName("token_type") val tokenType: String?,
        @SerializedName("expires_at") val expiresAt: String?,
        @SerializedName("service") val service: Service?
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 87477744222111L
        }

        data class Service(
            @SerializedName("name") val name: String?,
            @SerializedName("color") val color: String?,
            @SerializedName("logo_small") val logoSmall: String?,
            @SerializedName("logo_large") val logoLarge: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = 78885444266999L
            }
        }
    }
}
