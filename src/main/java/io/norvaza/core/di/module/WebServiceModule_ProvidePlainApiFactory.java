/*
 * Builds a Retrofit instance from an OkHttpClient, a ScalarsConverterFactory and an
 * RxJava2CallAdapterFactory, each taken from its own provider. get() resolves the three providers
 * and hands the values to the static providePlainApi, which delegates to WebServiceModule.INSTANCE
 * and turns a null result into an exception. Because it holds providers rather than values, the
 * providers wired in decide whether the client and factories are shared or rebuilt each time a
 * Retrofit is requested.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WebServiceModule_ProvidePlainApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ScalarsConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  public WebServiceModule_ProvidePlainApiFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<ScalarsConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Following Java's left-to-right argument order, the client is resolved first, then the
    // converter, then the call adapter factory. No value is kept between calls.
    return providePlainApi(
        clientProvider.get(), converterFactoryProvider.get(), rxJava2CallAdapterFactoryProvider.get());
  }

  public static WebServiceModule_ProvidePlainApiFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<ScalarsConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    return new WebServiceModule_ProvidePlainApiFactory(
        clientProvider, converterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  /** Proxies {@link WebServiceModule#providePlainApi(OkHttpClient, ScalarsConverterFactory, RxJava2CallAdapterFactory)}. */
  public static Retrofit providePlainApi(
      OkHttpClient client, ScalarsConverterFactory converterFactory, RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.providePlainApi(client, converterFactory, rxJava2CallAdapterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
