/*
 * Supplies SubtitleSourceUtils objects built around a SingleSampleMediaSource factory; get()
 * resolves the stored provider and hands the result to newInstance.
 */
package io.norvaza.core.player.utils;

import com.google.android.exoplayer2.source.SingleSampleMediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubtitleSourceUtils_Factory implements Factory<SubtitleSourceUtils> {
  private final Provider<SingleSampleMediaSource.Factory> factoryProvider;

  public SubtitleSourceUtils_Factory(Provider<SingleSampleMediaSource.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public SubtitleSourceUtils get() {
    return newInstance(factoryProvider.get());
  }

  public static SubtitleSourceUtils_Factory create(
      Provider<SingleSampleMediaSource.Factory> factoryProvider) {
    return new SubtitleSourceUtils_Factory(factoryProvider);
  }

  /**
   * Lets a caller that already holds a factory build the object directly, skipping the provider
   * entirely.
   */
  public static SubtitleSourceUtils newInstance(SingleSampleMediaSource.Factory factory) {
    return new SubtitleSourceUtils(factory);
  }
}
