/*
 * Models the JSON reply describing a user account; Gson maps each SerializedName key onto the
 * matching nullable property of UserResponse, its Data, and the nested Geo and ServiceInfo.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Data?
) : Serializable {

    companion object {
        /**
         * Each nested class sets its own serialVersionUID, since Java serialization checks the
         * version of every class in the object graph, not only the outer one.
         */
        private const val serialVersionUID = 595858964723L
    }

    /**
     * Expiry arrives twice, as the expirationDate string and the expirationTimestamp Long, under
     * separate keys that nothing here checks for agreement; display is a list of string maps whose
     * keys are whatever the server sends.
     */
    data class Data(
        @SerializedName("username") val username: String?,
        @SerializedName("account_name") val accountName: String?,
        @SerializedName("registered_date") val registeredDate: String?,
        @SerializedName("expiration_date") val expirationDate: String?,
        @SerializedName("geo") val geo: Geo?,
        @SerializedName("display") val display: List<Map<String, String>>?,
        @SerializedName("service_info") val serviceInfo: ServiceInfo?,
        @SerializedName("expiration_date_timestamp") val expirationTimestamp: Long?
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 1458759698L
        }

        /**
         * Every location field, ip included, is kept as a plain string without parsing.
         */
        data class Geo(
            @SerializedName("ip") val ip: String?,
            @SerializedName("country") val country: String?,
            @SerializedName("region") val region: String?,
            @SerializedName("city") val city: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = 3336251452568L
            }
        }

        data class ServiceInfo(
            @SerializedName("retail_website") val retailWebsite: String?
        ) : Serializable {

            companion object {
                private const val serialVersionUID = 226555222L
            }
        }
    }
}
