/*
 * Supplies a ProgressiveMediaSource.Factory by taking a DefaultDataSourceFactory from its provider
 * and passing it to MediaPlayerModule.provideProgressiveMediaSourceFactory. The instance method
 * get() and the static helper share the same path, and the helper adds a null check on the
 * module's result.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory implements Factory<ProgressiveMediaSource.Factory> {
  private final MediaPlayerModule module;

  /**
   * Read lazily in get(), not in the constructor, so constructing this factory does not yet build
   * the data source factory.
   */
  private final Provider<DefaultDataSourceFactory> factoryProvider;

  public MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(MediaPlayerModule module,
      Provider<DefaultDataSourceFactory> factoryProvider) {
    this.module = module;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ProgressiveMediaSource.Factory get() {
    return provideProgressiveMediaSourceFactory(module, factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory create(
      MediaPlayerModule module, Provider<DefaultDataSourceFactory> factoryProvider) {
    return new MediaPlayerModule_ProvideProgressiveMediaSourceFactoryFactory(module, factoryProvider);
  }

  public static ProgressiveMediaSource.Factory provideProgressiveMediaSourceFactory(
      MediaPlayerModule instance, DefaultDataSourceFactory factory) {
    // Throws NullPointerException with the quoted message when the module yields null.
    return Preconditions.checkNotNull(instance.provideProgressiveMediaSourceFactory(factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
