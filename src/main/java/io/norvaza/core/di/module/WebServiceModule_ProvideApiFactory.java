/*
 * Builds the Retrofit instance from an OkHttpClient, a GsonConverterFactory and an
 * RxJava2CallAdapterFactory, reading each from its provider on every get(). It calls the shared
 * WebServiceModule.INSTANCE, so unlike the media player factories it stores no module, and
 * create() takes only providers.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  public WebServiceModule_ProvideApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Argument order must follow provideApi's parameters: client, converter factory, call adapter
    // factory.
    return provideApi(clientProvider.get(), converterFactoryProvider.get(), rxJava2CallAdapterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideApiFactory create(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    return new WebServiceModule_ProvideApiFactory(clientProvider, converterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  public static Retrofit provideApi(OkHttpClient client, GsonConverterFactory converterFactory,
      RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
    // A null from WebServiceModule.INSTANCE.provideApi throws NullPointerException with the quoted
    // message, so no null Retrofit leaves this binding.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideApi(client, converterFactory, rxJava2CallAdapterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
