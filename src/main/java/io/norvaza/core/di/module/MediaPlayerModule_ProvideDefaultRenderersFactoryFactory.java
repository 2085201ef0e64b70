/*
 * Supplies ExoPlayer's DefaultRenderersFactory by passing a Context from its provider to
 * MediaPlayerModule.provideDefaultRenderersFactory(). The module instance is stored once, and the
 * Context is requested on each get().
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultRenderersFactoryFactory implements Factory<DefaultRenderersFactory> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(MediaPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultRenderersFactory get() {
    // Nothing is cached here, so each call builds a new renderers factory through the module
    // unless the module itself reuses one.
    return provideDefaultRenderersFactory(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultRenderersFactoryFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultRenderersFactoryFactory(module, contextProvider);
  }

  public static DefaultRenderersFactory provideDefaultRenderersFactory(MediaPlayerModule instance,
      Context context) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDefaultRenderersFactory(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
