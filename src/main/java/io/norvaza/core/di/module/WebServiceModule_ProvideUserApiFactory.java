/*
 * Supplies a UserApi to the dependency graph by passing the Retrofit from its provider to
 * WebServiceModule.INSTANCE.provideUserApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    // The Retrofit is resolved on every call, so whether one UserApi is reused depends on how the
    // graph scopes this binding.
    return provideUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    // Fails fast with a NullPointerException if the module returns null.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideUserApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
