/*
 * Supplies an OkHttpClient built from an SSL socket factory, a logging interceptor and a URL
 * interceptor. get() resolves the three stored providers and passes the results to the static
 * provideOkHttpClient, which delegates to WebServiceModule.INSTANCE and rejects a null result. The
 * constructor only stores the providers, so no socket factory or interceptor is created until
 * get() runs.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpUrlInterceptor> urlInterceptorProvider;

  public WebServiceModule_ProvideOkHttpClientFactory(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.urlInterceptorProvider = urlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the SSL factory is resolved first, then the
    // logging interceptor, then the URL interceptor. Nothing is cached here: each get() calls
    // every provider again, and whether that yields fresh objects depends on the providers passed
    // in.
    return provideOkHttpClient(
        sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), urlInterceptorProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers; it does not call any of them.
   */
  public static WebServiceModule_ProvideOkHttpClientFactory create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider) {
    return new WebServiceModule_ProvideOkHttpClientFactory(
        sslSocketFactoryProvider, loggingInterceptorProvider, urlInterceptorProvider);
  }

  /** Proxies {@link WebServiceModule#provideOkHttpClient}. */
  public static OkHttpClient provideOkHttpClient(
      CustomSSLSocketFactory sslSocketFactory, HttpLoggingInterceptor loggingInterceptor, HttpUrlInterceptor urlInterceptor) {
    // A null from the module method makes checkNotNull throw a NullPointerException with this
    // message, so null never reaches callers.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideOkHttpClient(sslSocketFactory, loggingInterceptor, urlInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
