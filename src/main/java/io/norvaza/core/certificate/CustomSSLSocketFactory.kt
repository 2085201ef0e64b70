/*
 * SSL socket factory whose sockets come from a TLS SSLContext initialised with the injected
 * CustomTrustManager, so server certificates are judged by that manager rather than by the
 * platform default alone. Every createSocket overload forwards its arguments unchanged to the
 * context's own socket factory. Because the class is a singleton, one context is built and shared
 * by all users.
 */
package io.norvaza.core.certificate

import java.net.InetAddress
import java.net.Socket
import javax.inject.Inject
import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory

@Singleton
class CustomSSLSocketFactory @Inject constructor(
    val trustManager: CustomTrustManager
) : SSLSocketFactory() {

    /**
     * Null key managers and a null random source leave those to the provider's defaults; only
     * trust checking is customised.
     */
    private val sslContext = SSLContext.getInstance("TLS").apply {
        init(null, arrayOf(trustManager), null)
    }

    override fun getDefaultCipherSuites(): Array<String> = arrayOf()

    override fun getSupportedCipherSuites(): Array<String> = arrayOf()

    override fun createSocket(s: Socket?, host: String?, port: Int, autoClose: Boolean) =
        sslContext.socketFactory?.createSocket(s, host, port, autoClose)

    override fun createSocket(host: String?, port: Int) =
        sslContext.socketFactory?.createSocket(host, port)

    override fun createSocket(host: String?, port: Int, localHost: InetAddress?, localPort: Int) =
        sslContext.socketFactory?.createSocket(host, port, localHost, localPort)

    override fun createSocket(host: InetAddress?, port: Int) =
        sslContext.socketFactory?.createSocket(host, port)

    override fun createSocket(
        address: InetAddress?,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int
    ) = sslContext.socketFactory?.createSocket(address, port, localAddress, localPort)
}
