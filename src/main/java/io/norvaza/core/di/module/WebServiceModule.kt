/*
 * Builds the app's HTTP stack for Dagger as singletons: five OkHttp clients, each tagged with a
 * @Named qualifier, are each wrapped in a Retrofit instance with a Gson, scalars or SimpleXml
 * converter, and the API interfaces are created from those Retrofit instances. Data moves from
 * client to Retrofit to an API proxy, and each step is joined only by the qualifier strings below.
 * The main and redirect clients use the custom TLS socket factory and the URL interceptor. UserApi
 * is provided twice: the unqualified binding comes from the main stack, and the REDIRECT_API
 * binding comes from the redirect stack.
 */
package io.norvaza.core.di.module

import android.content.Context

import dagger.Module
import dagger.Provides

import io.norvaza.core.R
import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.datasource.utils.HttpGZipInterceptor
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.utils.PrettyPrintLogger
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.api.XmlApi

import java.security.KeyStore
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Module
object WebServiceModule {

    private const val MAIN_HTTP_CLIENT = "MAIN_HTTP_CLIENT"
    private const val SIDE_HTTP_CLIENT = "SIDE_HTTP_CLIENT"
    private const val PLAIN_HTTP_CLIENT = "PLAIN_HTTP_CLIENT"
    private const val XML_HTTP_CLIENT = "XML_HTTP_CLIENT"
    private const val REDIRECT_HTTP_CLIENT = "REDIRECT_HTTP_CLIENT"

    private const val MAIN_RETROFIT = "MAIN_RETROFIT"
    private const val SIDE_RETROFIT = "SIDE_RETROFIT"
    private const val PLAIN_RETROFIT = "PLAIN_RETROFIT"
    private const val XML_RETROFIT = "XML_RETROFIT"
    private const val REDIRECT_RETROFIT = "REDIRECT_RETROFIT"

    /**
     * This value is in seconds and only sets the connect timeout. Read and write timeouts keep
     * OkHttp's defaults.
     */
    private const val CONNECTION_TIMEOUT = 10L

    const val REDIRECT_API = "REDIRECT_API"


    /**
     * These fields are mutable and live on a Kotlin object, so the process holds one shared copy
     * that any writer changes for every reader. Nothing in this module reads them.
     */
    var scheme = "https"
    var host = ""

    // Returns null when the bundled trust store cannot be loaded
    @Singleton
    @Provides
    fun provideKeyStore(context: Context): KeyStore? {
        return try {
            // "BKS" is the Bouncy Castle keystore format that Android supports. A truststore saved
            // in another format fails here and takes the null path.
            val keyStore = KeyStore.getInstance("BKS")
            // The store is read from a raw resource, and its password comes from a string
            // resource. `use` closes the stream whether or not the load succeeds.
            context.resources.openRawResource(R.raw.truststore).use { caKey ->
                keyStore.load(caKey, context.getString(R.string.store_pass).toCharArray())
            }
            keyStore
        } catch (e: Exception) {
            // Any failure gives the same null, whether it is a missing resource, a wrong password
            // or a corrupt file, so the cause is lost.
            null
        }
    }

    @Singleton
    @Provides
    fun providePrettyPrintLogger(): HttpLoggingInterceptor.Logger {
        return PrettyPrintLogger()
    }

    @Singleton
    @Provides
    fun provideLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor(logger)
        // At BODY level, headers and full request and response bodies are logged, and each body is
        // buffered in memory to do so.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return loggingInterceptor
    }

    @Singleton
    @Provides
    @Named(MAIN_HTTP_CLIENT)
    fun provideOkHttpClient(sslSocketFactory: CustomSSLSocketFactory,
                            loggingInterceptor: HttpLoggingInterceptor, urlInterceptor: HttpUrlInterceptor): OkHttpClient {
        // The main client passes the custom factory's own trust manager next to the socket
        // factory. OkHttp uses that trust manager to build certificate chains, so the two must
        // belong to the same factory.
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager)
            .addInterceptor(urlInterceptor)
        return client.build()
    }

    @Singleton
    @Provides
    @Named(SIDE_HTTP_CLIENT)
    fun provideSideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // This side client uses OkHttp's default TLS and has no interceptors, only the shared
        // connect timeout.
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        return client.build()
    }

    @Singleton
    @Provides
    @Named(PLAIN_HTTP_CLIENT)
    fun providePlainOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // This client is set up the same way as the side client. What sets it apart is the scalars
        // converter on its Retrofit instance.
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        return client.build()
    }

    @Singleton
    @Provides
    @Named(XML_HTTP_CLIENT)
    fun provideXmlOkHttpClient(gzipInterceptor: HttpGZipInterceptor): OkHttpClient {
        val client = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        // As an application interceptor, the gzip interceptor runs once per call, before OkHttp's
        // own transparent-gzip handling in its network layer.
        client.addInterceptor(gzipInterceptor)
        return client.build()
    }

    @Singleton
    @Provides
    @Named(REDIRECT_HTTP_CLIENT)
    fun provideRedirectOkHttpClient(sslSocketFactory: CustomSSLSocketFactory, loggingInterceptor: HttpLoggingInterceptor,
                                    urlInterceptor: HttpUrlInterceptor, redirectInterceptor: HttpRedirectInterceptor): OkHttpClient {
        // Application interceptors run in the order they are added. The URL interceptor sees each
        // request first and each response last, and the redirect interceptor sits inside it.
        val client = OkHttpClient.Builder()
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManager).addInterceptor(urlInterceptor)
                .addInterceptor(redirectInterceptor).followRedirects(false)
        return client.build()
    }

    /**
     * One instance of each factory is shared by every Retrofit instance that asks for it.
     */
    @Singleton
    @Provides
    fun provideGsonConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    @Singleton
    @Provides
    fun provideScalarsConverterFactory(): ScalarsConverterFactory {
        return ScalarsConverterFactory.create()
    }

    @Singleton
    @Provides
    fun provideXmlConverterFactory(): SimpleXmlConverterFactory {
        return SimpleXmlConverterFactory.create()
    }

    @Singleton
    @Provides
    fun provideRxJava2CallAdapterFactory(): RxJava2CallAdapterFactory {
        return RxJava2CallAdapterFactory.create()
    }

    @Singleton
    @Provides
    @Named(MAIN_RETROFIT)
    fun provideApi(@Named(MAIN_HTTP_CLIENT) client: OkHttpClient, converterFactory: GsonConverterFactory,
                   rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        // Retrofit requires a base URL that ends in "/", and relative endpoint paths resolve
        // against it. Endpoints that take a full URL through @Url or an absolute path ignore this
        // host.
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build()
    }

    @Singleton
    @Provides
    @Named(SIDE_RETROFIT)
    fun provideSideApi(@Named(SIDE_HTTP_CLIENT) client: OkHttpClient, converterFactory: GsonConverterFactory,
                       rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        // This Retrofit instance uses the same Gson setup as the main one but sits on the plain
        // side client, so it has no custom TLS and no URL interceptor.
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build()
    }

    @Singleton
    @Provides
    @Named(PLAIN_RETROFIT)
    fun providePlainApi(@Named(PLAIN_HTTP_CLIENT) client: OkHttpClient, converterFactory: ScalarsConverterFactory,
                        rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        // The scalars converter handles only String, primitive and boxed bodies. PlainApi methods
        // that declare other types fail when Retrofit creates the call.
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build()
    }

    @Singleton
    @Provides
    @Named(XML_RETROFIT)
    fun provideZippedApi(@Named(XML_HTTP_CLIENT) client: OkHttpClient, converterFactory: SimpleXmlConverterFactory,
                         rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        // SimpleXml maps XML bodies onto annotated classes. The XML client with its gzip
        // interceptor handles the transport.
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build()
    }

    @Singleton
    @Provides
    @Named(REDIRECT_RETROFIT)
    fun provideRedirectApi(@Named(REDIRECT_HTTP_CLIENT) client: OkHttpClient, converterFactory: GsonConverterFactory,
                           rxJava2CallAdapterFactory: RxJava2CallAdapterFactory): Retrofit {
        return Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(rxJava2CallAdapterFactory)
                .client(client)
                .build()
    }


    @Singleton
    @Provides
    fun provideUserApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): UserApi {
        // retrofit.create returns a dynamic proxy, and each method call on it becomes an HTTP call
        // on the main client.
        return retrofit.create(UserApi::class.java)
    }

    @Singleton
    @Provides
    @Named(REDIRECT_API)
    fun provideRedirectUserApi(@Named(REDIRECT_RETROFIT) retrofit: Retrofit): UserApi {
        // This second UserApi differs only in its qualifier. Code that injects UserApi without
        // @Named gets the main-client version, which follows redirects automatically.
        return retrofit.create(UserApi::class.java)
    }

    @Singleton
    @Provides
    fun provideFavoriteApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): FavoriteApi {
        return retrofit.create(FavoriteApi::class.java)
    }

    @Singleton
    @Provides
    fun provideRecentApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): RecentApi {
        return retrofit.create(RecentApi::class.java)
    }

    @Singleton
    @Provides
    fun provideHistoryApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): HistoryApi {
        return retrofit.create(HistoryApi::class.java)
    }

    @Singleton
    @Provides
    fun provideInfoApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): InfoApi {
        return retrofit.create(InfoApi::class.java)
    }

    @Singleton
    @Provides
    fun providePlayApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): PlayApi {
        return retrofit.create(PlayApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSearchApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): SearchApi {
        return retrofit.create(SearchApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSubtitlesApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): SubtitlesApi {
        return retrofit.create(SubtitlesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideEpgApi(@Named(MAIN_RETROFIT) retrofit: Retrofit): EpgApi {
        return retrofit.create(EpgApi::class.java)
    }

    @Singleton
    @Provides
    fun provideSideLinkApi(@Named(SIDE_RETROFIT) retrofit: Retrofit): SideLinkApi {
        // SideLinkApi calls go out through the side client, so they use default TLS and pass
        // through no URL interceptor.
        return retrofit.create(SideLinkApi::class.java)
    }

    @Singleton
    @Provides
    fun providePlainResponseApi(@Named(PLAIN_RETROFIT) retrofit: Retrofit): PlainApi {
        // PlainApi is bound to the scalars-based Retrofit instance, so its responses come back as
        // raw strings or primitives.
        return retrofit.create(PlainApi::class.java)
    }

    @Singleton
    @Provides
    fun provideXmlResponseApi(@Named(XML_RETROFIT) retrofit: Retrofit): XmlApi {
        // XmlApi responses pass through the gzip interceptor and then the SimpleXml converter.
        return retrofit.create(XmlApi::class.java)
    }
}
