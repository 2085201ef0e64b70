/*
 * Supplies FavoriteApi by reading a Retrofit from its provider and passing it to
 * WebServiceModule.INSTANCE.provideFavoriteApi; the static helper lets callers that already hold a
 * Retrofit skip the provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.FavoriteApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideFavoriteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteApi get() {
    // Resolving Retrofit here, not in the constructor, defers building it until a FavoriteApi is
    // requested.
    return provideFavoriteApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideFavoriteApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideFavoriteApiFactory(retrofitProvider);
  }

  public static FavoriteApi provideFavoriteApi(Retrofit retrofit) {
    // A null API from the module makes this throw NullPointerException.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideFavoriteApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
