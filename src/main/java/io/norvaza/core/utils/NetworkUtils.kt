/*
 * Answers local connectivity questions from ConnectivityManager's active network info. It also
 * flags the current network by looking up the public IP's country and ISP. getProblematicNetwork
 * subscribes to getNetworkInfo on the io scheduler. That call does a blocking HTTP read and parses
 * the JSON into the NetworkInfo entity with Gson. The outer Single then maps the result through
 * isProblematicNetwork or forwards the error. The system-service checks catch exceptions and
 * return a fixed fallback instead of throwing.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL

object NetworkUtils {

    enum class ConnectionType {
        UNKNOWN, DISCONNECTED, WIFI, MOBILE
    }

    private const val IP_INFO_URL = "http://ip-api.com/json/"
    private const val US_CODE = "US"
    private const val UK_CODE = "GB"
    private const val ATT = "at&t"

    /**
     * True only when no active network exists. An exception yields false, so a failed lookup is
     * not reported as a network error.
     */
    fun isNetworkError(context: Context) =
            try {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                        .activeNetworkInfo == null
            } catch (ex: Exception) {
                false
            }

    fun getConnectionType(context: Context): ConnectionType {
        val networkInfo = getActiveNetworkInfo(context)
        return when {
            // Only a fully connected network is classified. A network that is still connecting
            // counts as DISCONNECTED here, while isConnected accepts it.
            networkInfo?.isConnected == true ->
                when {
                    networkInfo.type == ConnectivityManager.TYPE_WIFI -> ConnectionType.WIFI
                    networkInfo.type == ConnectivityManager.TYPE_MOBILE -> ConnectionType.MOBILE
                    else -> ConnectionType.UNKNOWN
                }
            else -> ConnectionType.DISCONNECTED
        }
    }

    fun isConnected(context: Context): Boolean {
        return try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
            activeNetwork?.isConnectedOrConnecting == true
        } catch (ex: Exception) {
            false
        }
    }

    private fun getActiveNetworkInfo(context: Context): NetworkInfo? =
            try {
                (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
                        ?.activeNetworkInfo
            } catch (ex: Exception) {
                null
            }

    fun getProblematicNetwork(): Single<Boolean> = Single.create<Boolean> { emitter ->
        getNetworkInfo()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    emitter.onSuccess(isProblematicNetwork(it))
                }, {
                    emitter.onError(it)
                })
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun getNetworkInfo(): Single<io.norvaza.data.entity.NetworkInfo> =
            Single.create<io.norvaza.data.entity.NetworkInfo> { emitter ->
        try {
            emitter.onSuccess(Gson().fromJson(getResponse(IP_INFO_URL),
                    io.norvaza.data.entity.NetworkInfo::class.java))
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }

    /**
     * && binds tighter than ||, so this means UK, or US with an ISP name containing at&t. A null
     * isp makes the contains result null, and isTrue() decides that case.
     */
    private fun isProblematicNetwork(networkInfo: io.norvaza.data.entity.NetworkInfo) =
            networkInfo.countryCode == UK_CODE ||
                    networkInfo.countryCode == US_CODE &&
                            networkInfo.isp?.contains(ATT, ignoreCase = true).isTrue()

    /**
     * Reads the whole response body into one string on the calling thread, using the platform
     * default charset.
     */
    private fun getResponse(url: String) =
            BufferedReader(InputStreamReader(URL(url).openStream())).readText()
}
