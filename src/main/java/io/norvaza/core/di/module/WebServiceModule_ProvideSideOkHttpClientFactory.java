/*
 * Supplies an OkHttpClient whose only input is a logging interceptor, taken from the stored
 * provider on each get() and passed to WebServiceModule.INSTANCE through the static
 * provideSideOkHttpClient. Its inputs match those of the plain client factory, so any difference
 * between the two clients is decided inside the module methods.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideSideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvideSideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideSideOkHttpClient(loggingInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideSideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvideSideOkHttpClientFactory(loggingInterceptorProvider);
  }

  /** Proxies {@link WebServiceModule#provideSideOkHttpClient}. */
  public static OkHttpClient provideSideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // If the module returns null, this check throws NullPointerException with this message rather
    // than letting null reach callers.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideSideOkHttpClient(loggingInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
