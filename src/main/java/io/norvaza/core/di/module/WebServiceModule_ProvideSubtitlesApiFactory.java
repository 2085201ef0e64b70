/*
 * Supplies a SubtitlesApi to the dependency graph: get() pulls a Retrofit from its provider and
 * hands it to WebServiceModule.INSTANCE.provideSubtitlesApi, which builds the result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSubtitlesApiFactory implements Factory<SubtitlesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSubtitlesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubtitlesApi get() {
    // Nothing is cached here; each call reaches the provider and the module again.
    return provideSubtitlesApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSubtitlesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSubtitlesApiFactory(retrofitProvider);
  }

  public static SubtitlesApi provideSubtitlesApi(Retrofit retrofit) {
    // A null from the module throws a NullPointerException with this message instead of flowing on
    // to callers.
    return Preconditions.checkNotNull(WebServiceModule.INSTANCE.provideSubtitlesApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
