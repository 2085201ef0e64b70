/*
 * Builds an OkHttp HttpLoggingInterceptor from an HttpLoggingInterceptor.Logger taken from its
 * provider, via WebServiceModule.INSTANCE.provideLoggingInterceptor. The logger is resolved inside
 * get(), so each request for the interceptor consults the provider again.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public WebServiceModule_ProvideLoggingInterceptorFactory(
      Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(loggerProvider.get());
  }

  public static WebServiceModule_ProvideLoggingInterceptorFactory create(
      Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new WebServiceModule_ProvideLoggingInterceptorFactory(loggerProvider);
  }

  /**
   * Callers with a Logger in hand can call this directly; a null interceptor from the module
   * throws NullPointerException with the quoted message.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideLoggingInterceptor(logger), "Cannot return null from a non-@Nullable @Provides method");
  }
}
