/*
 * Supplies ExoPlayer's DefaultDataSourceFactory by combining a Context, a DefaultBandwidthMeter
 * and an HttpDataSource.Factory, each taken from its own provider, through
 * MediaPlayerModule.provideDefaultDataSourceFactory(). The module is kept for the factory's
 * lifetime, and all three dependencies are resolved anew on each get(). The static helper lets
 * callers that already hold the three objects get the same checked result.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final MediaPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  /**
   * Holds the HTTP-level data source factory that the module receives as its third argument.
   */
  private final Provider<HttpDataSource.Factory> factoryProvider;

  public MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(MediaPlayerModule module,
      Provider<Context> contextProvider, Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // Resolves the providers in the order context, bandwidthMeter, factory. Any side effect of
    // building the meter happens before the HTTP factory is requested. A new
    // DefaultDataSourceFactory comes from the module on each call.
    return provideDefaultDataSourceFactory(module, contextProvider.get(), bandwidthMeterProvider.get(), factoryProvider.get());
  }

  public static MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory create(
      MediaPlayerModule module, Provider<Context> contextProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider,
      Provider<HttpDataSource.Factory> factoryProvider) {
    // Static equivalent of the constructor, taking the same three providers in the same order.
    return new MediaPlayerModule_ProvideDefaultDataSourceFactoryFactory(module, contextProvider, bandwidthMeterProvider, factoryProvider);
  }

  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(MediaPlayerModule instance,
      Context context, DefaultBandwidthMeter bandwidthMeter, HttpDataSource.Factory factory) {
    // Arguments pass to the module in the order context, bandwidth meter, HTTP factory. A null
    // result throws NullPointerException with this message rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideDefaultDataSourceFactory(context, bandwidthMeter, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
