/*
 * X509 trust manager that accepts a server chain if either the platform's default trust managers
 * or ones built from an optional extra KeyStore accept it. The constructor builds both lists with
 * the default TrustManagerFactory algorithm, wraps any setup failure in a RuntimeException, and
 * throws if neither list holds an X509TrustManager. checkServerTrusted tries the default list
 * first and then the extra list, returning on the first success. Client checks use only the first
 * default manager, and the accepted issuers are the union of both lists.
 */
package io.norvaza.core.certificate

import io.norvaza.core.utils.CrashlyticsUtils
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomTrustManager @Inject constructor(
    additionalKeyStore: KeyStore?
) : X509TrustManager {

    private val defaultTMList: List<X509TrustManager>
    private val additionalTMList: List<X509TrustManager>

    init {
        try {
            val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()

            defaultTMList = TrustManagerFactory.getInstance(tmfAlgorithm).apply {
                // Initialising with a null KeyStore makes the factory use the system's default
                // trusted CAs.
                init(null as KeyStore?)
            }.trustManagers.filterIsInstance<X509TrustManager>()

            additionalTMList = additionalKeyStore?.let {
                TrustManagerFactory.getInstance(tmfAlgorithm).apply {
                    init(it)
                }.trustManagers.filterIsInstance<X509TrustManager>()
            }.orEmpty()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

        if (defaultTMList.isEmpty() && additionalTMList.isEmpty()) {
            throw RuntimeException("Couldn't find any X509TrustManagers")
        }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        defaultTMList.firstOrNull()?.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Each rejection is logged and kept, and only the last one is rethrown once every manager
        // in both lists has rejected the chain.
        var exception: Exception? = null

        defaultTMList.forEach {
            try {
                it.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                exception = e
                CrashlyticsUtils.logException(e)
            }
        }

        additionalTMList.forEach {
            try {
                it.checkServerTrusted(chain, authType)
                return
            } catch (e: Exception) {
                exception = e
                CrashlyticsUtils.logException(e)
            }
        }

        exception?.let {
            throw it
        }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return defaultTMList.flatMap { it.acceptedIssuers.toList() }.toTypedArray() +
                additionalTMList.flatMap { it.acceptedIssuers.toList() }.toTypedArray()
    }
}
