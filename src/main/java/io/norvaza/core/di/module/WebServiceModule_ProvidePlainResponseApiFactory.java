/*
 * Produces the PlainApi service from a Retrofit instance. get() resolves the Retrofit provider on
 * every call and passes the result to providePlainResponseApi, which delegates to
 * WebServiceModule.INSTANCE.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.PlainApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvidePlainResponseApiFactory implements Factory<PlainApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvidePlainResponseApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlainApi get() {
    return providePlainResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvidePlainResponseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvidePlainResponseApiFactory(retrofitProvider);
  }

  /** Proxies {@link WebServiceModule#providePlainResponseApi(Retrofit)}. */
  public static PlainApi providePlainResponseApi(Retrofit retrofit) {
    // checkNotNull turns a null PlainApi into a NullPointerException with this message, so callers
    // of get() never receive null.
    return Preconditions.checkNotNull(
        WebServiceModule.INSTANCE.providePlainResponseApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
