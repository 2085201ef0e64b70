/*
 * Produces the UserApi service. get() takes a Retrofit from the stored provider and passes it to
 * provideRedirectUserApi, which asks WebServiceModule.INSTANCE for the service.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRedirectUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRedirectUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideRedirectUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRedirectUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRedirectUserApiFactory(retrofitProvider);
  }

  /** Proxies {@link WebServiceModule#provideRedirectUserApi(Retrofit)}. */
  public static UserApi provideRedirectUserApi(Retrofit retrofit) {
    // Which Retrofit is used depends on the provider passed to create(). The module's result is
    // checked, and a null becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.provideRedirectUserApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
