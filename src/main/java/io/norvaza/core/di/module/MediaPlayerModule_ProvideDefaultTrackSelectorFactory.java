/*
 * get() asks the Context provider and then the track-selection factory provider for values, and
 * passes both to the module through the static helper. The helper rejects a null result. The
 * module instance is stored once, while both dependencies are resolved again on every call.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ExoPlayer DefaultTrackSelector that MediaPlayerModule builds from a Context and a
 * ExoTrackSelection.Factory.
 */
public final class MediaPlayerModule_ProvideDefaultTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  /**
   * Holds the ExoTrackSelection.Factory the module receives together with the Context when it
   * builds the selector.
   */
  private final Provider<ExoTrackSelection.Factory> factoryProvider;

  public MediaPlayerModule_ProvideDefaultTrackSelectorFactory(MediaPlayerModule module,
      Provider<Context> contextProvider, Provider<ExoTrackSelection.Factory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    // Reads the Context before the track-selection factory. No selector is kept, so repeated calls
    // return whatever the module creates each time.
    return provideDefaultTrackSelector(module, contextProvider.get(), factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultTrackSelectorFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider,
      Provider<ExoTrackSelection.Factory> factoryProvider) {
    // Static equivalent of the constructor, with the module, Context provider and factory provider
    // in the same order.
    return new MediaPlayerModule_ProvideDefaultTrackSelectorFactory(module, contextProvider, factoryProvider);
  }

  public static DefaultTrackSelector provideDefaultTrackSelector(MediaPlayerModule instance,
      Context context, ExoTrackSelection.Factory factory) {
    // Passes the Context first and the factory second. A null selector from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDefaultTrackSelector(context, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
