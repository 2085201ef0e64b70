/*
 * Exposes the module's ExoTrackSelection.Factory through Dagger's Factory interface. create()
 * wraps a module, and the static provideTrackSelectionFactory() makes the call and adds a null
 * check.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ExoTrackSelection.Factory from the module with no other bindings required. Every get()
 * calls the module again.
 */
public final class MediaPlayerModule_ProvideTrackSelectionFactoryFactory implements Factory<ExoTrackSelection.Factory> {
  private final MediaPlayerModule module;

  public MediaPlayerModule_ProvideTrackSelectionFactoryFactory(MediaPlayerModule module) {
    this.module = module;
  }

  @Override
  public ExoTrackSelection.Factory get() {
    return provideTrackSelectionFactory(module);
  }

  /**
   * Returns a fresh wrapper on each call; nothing is cached here.
   */
  public static MediaPlayerModule_ProvideTrackSelectionFactoryFactory create(
      MediaPlayerModule module) {
    return new MediaPlayerModule_ProvideTrackSelectionFactoryFactory(module);
  }

  public static ExoTrackSelection.Factory provideTrackSelectionFactory(MediaPlayerModule instance) {
    // A null from the module raises NullPointerException with the quoted text instead of reaching
    // whoever injects the factory.
    return Preconditions.checkNotNull(instance.provideTrackSelectionFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
