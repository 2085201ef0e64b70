/*
 * Produces the RecentApi service by passing a Retrofit from the stored provider to
 * WebServiceModule.INSTANCE through the static provideRecentApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.RecentApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRecentApiFactory implements Factory<RecentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRecentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecentApi get() {
    // The Retrofit provider is queried on every call, and this class keeps no reference to the
    // result.
    return provideRecentApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRecentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRecentApiFactory(retrofitProvider);
  }

  /** Proxies {@link WebServiceModule#provideRecentApi(Retrofit)}. */
  public static RecentApi provideRecentApi(Retrofit retrofit) {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideRecentApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
