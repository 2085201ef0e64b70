/*
 * Supplies HistoryApi from a Retrofit drawn from its provider on each get(), handing it to
 * WebServiceModule.INSTANCE.provideHistoryApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideHistoryApiFactory implements Factory<HistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideHistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    return provideHistoryApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideHistoryApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Each create() call builds a new wrapper around the given provider; only the provider decides
    // whether Retrofit is shared.
    return new WebServiceModule_ProvideHistoryApiFactory(retrofitProvider);
  }

  public static HistoryApi provideHistoryApi(Retrofit retrofit) {
    // A null from the module surfaces as NullPointerException with the quoted message.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideHistoryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
