/*
 * Supplies a SingleSampleMediaSource.Factory from an HttpDataSource.Factory, unlike the HLS and
 * progressive variants here, which take a DefaultDataSourceFactory. The provider's value is passed
 * to MediaPlayerModule.provideSingleSampleMediaSourceFactory each time get() runs, and a null
 * result is rejected.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory implements Factory<SingleSampleMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<HttpDataSource.Factory> factoryProvider;

  public MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory(MediaPlayerModule module,
      Provider<HttpDataSource.Factory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SingleSampleMediaSource.Factory get() {
    // The provider is queried here on each call, so any cost of building the HTTP factory is paid
    // when this binding is requested, not when this factory is created.
    return provideSingleSampleMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory create(
      MediaPlayerModule module, Provider<HttpDataSource.Factory> factoryProvider) {
    return new MediaPlayerModule_ProvideSingleSampleMediaSourceFactoryFactory(module, factoryProvider);
  }

  public static SingleSampleMediaSource.Factory provideSingleSampleMediaSourceFactory(
      MediaPlayerModule instance, HttpDataSource.Factory factory) {
    return Preconditions.checkNotNull(instance.provideSingleSampleMediaSourceFactory(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
