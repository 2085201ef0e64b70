/*
 * Builds MediaSourceUtils objects from two ExoPlayer source factories, one for progressive media
 * and one for HLS, through the Factory interface. The constructor and create only store the two
 * providers, and nothing is resolved until get(). get() asks each provider for its factory and
 * passes both to newInstance, which calls the MediaSourceUtils constructor.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaSourceUtils_Factory implements Factory<MediaSourceUtils> {
  private final Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider;

  private final Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider;

  public MediaSourceUtils_Factory(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    this.progressiveMediaSourceFactoryProvider = progressiveMediaSourceFactoryProvider;
    this.hlsMediaSourceFactoryProvider = hlsMediaSourceFactoryProvider;
  }

  @Override
  public MediaSourceUtils get() {
    // Java evaluates arguments left to right, so the progressive factory is requested before the
    // HLS one on every call. Each call asks both providers again rather than reusing an earlier
    // result.
    return newInstance(progressiveMediaSourceFactoryProvider.get(), hlsMediaSourceFactoryProvider.get());
  }

  public static MediaSourceUtils_Factory create(
      Provider<ProgressiveMediaSource.Factory> progressiveMediaSourceFactoryProvider,
      Provider<HlsMediaSource.Factory> hlsMediaSourceFactoryProvider) {
    return new MediaSourceUtils_Factory(progressiveMediaSourceFactoryProvider, hlsMediaSourceFactoryProvider);
  }

  public static MediaSourceUtils newInstance(ProgressiveMediaSource.Factory progressiveMediaSourceFactory,
      HlsMediaSource.Factory hlsMediaSourceFactory) {
    return new MediaSourceUtils(progressiveMediaSourceFactory, hlsMediaSourceFactory);
  }
}
