/*
 * Supplies the OkHttpClient that WebServiceModule.INSTANCE.provideXmlOkHttpClient builds from an
 * HttpGZipInterceptor drawn from the graph.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.HttpGZipInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebServiceModule_ProvideXmlOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Source of the interceptor passed to the module; it is resolved afresh on each get().
   */
  private final Provider<HttpGZipInterceptor> gzipInterceptorProvider;

  public WebServiceModule_ProvideXmlOkHttpClientFactory(
      Provider<HttpGZipInterceptor> gzipInterceptorProvider) {
    this.gzipInterceptorProvider = gzipInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the provider and then the module, so a new client may be built every time
    // unless the binding is scoped elsewhere.
    return provideXmlOkHttpClient(gzipInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideXmlOkHttpClientFactory create(
      Provider<HttpGZipInterceptor> gzipInterceptorProvider) {
    return new WebServiceModule_ProvideXmlOkHttpClientFactory(gzipInterceptorProvider);
  }

  public static OkHttpClient provideXmlOkHttpClient(HttpGZipInterceptor gzipInterceptor) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideXmlOkHttpClient(gzipInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
