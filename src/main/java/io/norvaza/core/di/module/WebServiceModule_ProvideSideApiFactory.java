/*
 * Builds a Retrofit from an OkHttpClient, a GsonConverterFactory and an RxJava2CallAdapterFactory,
 * taking each from its own provider only when get() is called. The static provideSideApi forwards
 * them to WebServiceModule.INSTANCE and refuses a null result. Its inputs have the same types as
 * the redirect Retrofit factory, and the two differ only in which module method they call, so any
 * difference between the resulting instances comes from the module and from the providers wired
 * in.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideSideApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  private final Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider;

  public WebServiceModule_ProvideSideApiFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
    this.rxJava2CallAdapterFactoryProvider = rxJava2CallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution follows argument order: client, then converter, then call adapter factory.
    return provideSideApi(
        clientProvider.get(), converterFactoryProvider.get(), rxJava2CallAdapterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideSideApiFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider,
      Provider<RxJava2CallAdapterFactory> rxJava2CallAdapterFactoryProvider) {
    return new WebServiceModule_ProvideSideApiFactory(
        clientProvider, converterFactoryProvider, rxJava2CallAdapterFactoryProvider);
  }

  /** Proxies {@link WebServiceModule#provideSideApi(OkHttpClient, GsonConverterFactory, RxJava2CallAdapterFactory)}. */
  public static Retrofit provideSideApi(
      OkHttpClient client, GsonConverterFactory converterFactory, RxJava2CallAdapterFactory rxJava2CallAdapterFactory) {
    // checkNotNull throws NullPointerException with this message if the module yields null.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideSideApi(client, converterFactory, rxJava2CallAdapterFactory),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
