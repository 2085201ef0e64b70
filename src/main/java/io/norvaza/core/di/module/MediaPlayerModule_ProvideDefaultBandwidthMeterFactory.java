/*
 * Supplies ExoPlayer's DefaultBandwidthMeter by passing a Context from its provider to
 * MediaPlayerModule.provideDefaultBandwidthMeter(). The module instance is stored once, and the
 * Context is requested on every get().
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultBandwidthMeterFactory implements Factory<DefaultBandwidthMeter> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  public MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(MediaPlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultBandwidthMeter get() {
    // This factory does not cache. Every call reaches the module method again, so any sharing of
    // one meter across consumers must come from the module or the surrounding scope.
    return provideDefaultBandwidthMeter(module, contextProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultBandwidthMeterFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider) {
    return new MediaPlayerModule_ProvideDefaultBandwidthMeterFactory(module, contextProvider);
  }

  public static DefaultBandwidthMeter provideDefaultBandwidthMeter(MediaPlayerModule instance,
      Context context) {
    // A null meter from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideDefaultBandwidthMeter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
