/*
 * Produces the SearchApi service by handing a Retrofit from the stored provider to
 * WebServiceModule.INSTANCE through the static provideSearchApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SearchApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    // The provider is asked for a Retrofit on each call. This factory stores only the provider,
    // never the resulting service.
    return provideSearchApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSearchApiFactory(retrofitProvider);
  }

  /** Proxies {@link WebServiceModule#provideSearchApi(Retrofit)}. */
  public static SearchApi provideSearchApi(Retrofit retrofit) {
    // A null result from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideSearchApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
