/*
 * Produces the SideLinkApi service. get() obtains a Retrofit from the stored provider and passes
 * it to provideSideLinkApi, which delegates to WebServiceModule.INSTANCE.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SideLinkApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSideLinkApiFactory implements Factory<SideLinkApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSideLinkApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SideLinkApi get() {
    // Nothing is cached, so every get() repeats both the provider lookup and the module call.
    return provideSideLinkApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSideLinkApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSideLinkApiFactory(retrofitProvider);
  }

  /** Proxies {@link WebServiceModule#provideSideLinkApi(Retrofit)}. */
  public static SideLinkApi provideSideLinkApi(Retrofit retrofit) {
    // A null service is rejected with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideSideLinkApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
