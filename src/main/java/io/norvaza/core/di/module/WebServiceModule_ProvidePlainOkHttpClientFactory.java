/*
 * Supplies an OkHttpClient whose only input is a logging interceptor. get() asks the stored
 * provider for the interceptor and passes it to WebServiceModule.INSTANCE through the static
 * providePlainOkHttpClient. Unlike WebServiceModule_ProvideOkHttpClientFactory, it passes no SSL
 * socket factory or URL interceptor.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvidePlainOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvidePlainOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return providePlainOkHttpClient(loggingInterceptorProvider.get());
  }

  public static WebServiceModule_ProvidePlainOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvidePlainOkHttpClientFactory(loggingInterceptorProvider);
  }

  /** Proxies {@link WebServiceModule#providePlainOkHttpClient}. */
  public static OkHttpClient providePlainOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module is reported as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.providePlainOkHttpClient(loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
