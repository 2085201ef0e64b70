/*
 * Supplies a Retrofit that WebServiceModule.INSTANCE.provideZippedApi assembles from three graph
 * inputs: an OkHttpClient, a SimpleXmlConverterFactory and an RxJava2CallAdapterFactory. The
 * constructor and create() only store the three providers. get() resolves the providers and passes
 * their values on, while the static provideZippedApi lets a caller supply the values directly.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class WebServiceModule_ProvideZippedApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<SimpleXmlConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  public WebServiceModule_ProvideZippedApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved left to right, client first, so if the client provider throws, the
    // other two are never asked.
    return provideZippedApi(clientProvider.get(), converterFactoryProvider.get(), rxJava2CallAdapterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideZippedApiFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    return new WebServiceModule_ProvideZippedApiFactory(clientProvider, converterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  /**
   * The arguments go to the module unchanged and in this order; a null result throws a
   * NullPointerException.
   */
  public static Retrofit provideZippedApi(OkHttpClient client,
      SimpleXmlConverterFactory converterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideZippedApi(client, converterFactory, rxJava2CallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
