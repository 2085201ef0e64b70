/*
 * Supplies an XmlApi by passing the Retrofit from its provider to
 * WebServiceModule.INSTANCE.provideXmlResponseApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.XmlApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideXmlResponseApiFactory implements Factory<XmlApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideXmlResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public XmlApi get() {
    // The Retrofit is fetched inside get() and not at construction, so the graph can build this
    // factory before any Retrofit exists.
    return provideXmlResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideXmlResponseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideXmlResponseApiFactory(retrofitProvider);
  }

  public static XmlApi provideXmlResponseApi(Retrofit retrofit) {
    // A null from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideXmlResponseApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
