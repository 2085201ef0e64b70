/*
 * Supplies an OkHttpClient built from four inputs: an SSL socket factory, a logging interceptor, a
 * URL interceptor and a redirect interceptor. get() resolves the four providers in that order and
 * passes the results to the static provideRedirectOkHttpClient, which delegates to
 * WebServiceModule.INSTANCE and rejects a null result. It takes the same three inputs as
 * WebServiceModule_ProvideOkHttpClientFactory plus the redirect interceptor; how the client uses
 * them is decided inside the module method.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideRedirectOkHttpClientFactory
    implements Factory<OkHttpClient> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpUrlInterceptor> urlInterceptorProvider;

  private final Provider<HttpRedirectInterceptor> redirectInterceptorProvider;

  /**
   * The providers are stored unresolved and none is called until get() runs, so constructing the
   * factory creates no SSL factory or interceptor.
   */
  public WebServiceModule_ProvideRedirectOkHttpClientFactory(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider,
      Provider<HttpRedirectInterceptor> redirectInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.urlInterceptorProvider = urlInterceptorProvider;
    this.redirectInterceptorProvider = redirectInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each get() calls all four providers afresh. If any of them throws, the client is not built
    // and the exception propagates to the caller.
    return provideRedirectOkHttpClient(
        sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), urlInterceptorProvider.get(), redirectInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideRedirectOkHttpClientFactory create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider,
      Provider<HttpRedirectInterceptor> redirectInterceptorProvider) {
    return new WebServiceModule_ProvideRedirectOkHttpClientFactory(
        sslSocketFactoryProvider, loggingInterceptorProvider, urlInterceptorProvider, redirectInterceptorProvider);
  }

  /** Proxies {@link WebServiceModule#provideRedirectOkHttpClient}. */
  public static OkHttpClient provideRedirectOkHttpClient(
      CustomSSLSocketFactory sslSocketFactory,
      HttpLoggingInterceptor loggingInterceptor,
      HttpUrlInterceptor urlInterceptor,
      HttpRedirectInterceptor redirectInterceptor) {
    // A null client from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideRedirectOkHttpClient(
            sslSocketFactory, loggingInterceptor, urlInterceptor, redirectInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
