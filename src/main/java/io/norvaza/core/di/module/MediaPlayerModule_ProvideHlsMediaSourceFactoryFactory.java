/*
 * Supplies an HlsMediaSource.Factory to Dagger. It pulls a DefaultDataSourceFactory from its
 * provider and hands it to MediaPlayerModule.provideHlsMediaSourceFactory. The static create() and
 * provideHlsMediaSourceFactory() let callers build this factory or invoke the binding directly
 * without an instance.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory implements Factory<HlsMediaSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<DefaultDataSourceFactory> factoryProvider;

  public MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(MediaPlayerModule module,
      Provider<DefaultDataSourceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HlsMediaSource.Factory get() {
    // Resolves the data source factory at call time, so each get() consults the provider again
    // instead of reusing a cached value.
    return provideHlsMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory create(
      MediaPlayerModule module, Provider<DefaultDataSourceFactory> factoryProvider) {
    return new MediaPlayerModule_ProvideHlsMediaSourceFactoryFactory(module, factoryProvider);
  }

  public static HlsMediaSource.Factory provideHlsMediaSourceFactory(MediaPlayerModule instance,
      DefaultDataSourceFactory factory) {
    return Preconditions.checkNotNull(instance.provideHlsMediaSourceFactory(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
