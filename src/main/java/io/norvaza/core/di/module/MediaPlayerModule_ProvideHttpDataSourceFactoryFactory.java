/*
 * Builds an HttpDataSource.Factory for Dagger from two inputs, a user agent string and a
 * DefaultBandwidthMeter. Each comes from its own provider and is passed to
 * MediaPlayerModule.provideHttpDataSourceFactory. get() delegates to the static helper, which also
 * serves callers that already hold both values.
 */
package io.norvaza.core.di.module;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaPlayerModule_ProvideHttpDataSourceFactoryFactory implements Factory<HttpDataSource.Factory> {
  private final MediaPlayerModule module;

  private final Provider<String> userAgentProvider;

  private final Provider<DefaultBandwidthMeter> bandwidthMeterProvider;

  public MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(MediaPlayerModule module,
      Provider<String> userAgentProvider, Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    // Both providers are read on every call, user agent first, then bandwidth meter; the argument
    // order must match the helper's parameter order.
    return provideHttpDataSourceFactory(module, userAgentProvider.get(), bandwidthMeterProvider.get());
  }

  public static MediaPlayerModule_ProvideHttpDataSourceFactoryFactory create(
      MediaPlayerModule module, Provider<String> userAgentProvider,
      Provider<DefaultBandwidthMeter> bandwidthMeterProvider) {
    return new MediaPlayerModule_ProvideHttpDataSourceFactoryFactory(module, userAgentProvider, bandwidthMeterProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory(MediaPlayerModule instance,
      String userAgent, DefaultBandwidthMeter bandwidthMeter) {
    // A null from the module becomes a NullPointerException carrying the given message rather than
    // being passed on.
    return Preconditions.checkNotNull(instance.provideHttpDataSourceFactory(userAgent, bandwidthMeter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
