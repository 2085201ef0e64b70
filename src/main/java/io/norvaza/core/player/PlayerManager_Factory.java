/*
 * Builds a PlayerManager from an ExoPlayerManager, a SubtitlesManager, a MediaSourceUtils and a
 * SubtitleSourceUtils drawn from the graph. The constructor and create() only store the four
 * providers. get() resolves them in that order and passes them to newInstance, which calls the
 * PlayerManager constructor. The factory keeps no result, so each get() yields a new PlayerManager
 * unless the binding is scoped elsewhere.
 */
package io.norvaza.core.player;

import dagger.internal.Factory;

import io.norvaza.core.player.managers.ExoPlayerManager;
import io.norvaza.core.player.managers.SubtitlesManager;
import io.norvaza.core.player.utils.MediaSourceUtils;
import io.norvaza.core.player.utils.SubtitleSourceUtils;

import javax.inject.Provider;

public final class PlayerManager_Factory implements Factory<PlayerManager> {
  private final Provider<ExoPlayerManager> exoPlayerManagerProvider;

  private final Provider<SubtitlesManager> subtitlesManagerProvider;

  private final Provider<MediaSourceUtils> mediaSourceUtilsProvider;

  private final Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider;

  public PlayerManager_Factory(Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    this.exoPlayerManagerProvider = exoPlayerManagerProvider;
    this.subtitlesManagerProvider = subtitlesManagerProvider;
    this.mediaSourceUtilsProvider = mediaSourceUtilsProvider;
    this.subtitleSourceUtilsProvider = subtitleSourceUtilsProvider;
  }

  @Override
  public PlayerManager get() {
    // Each provider is asked once per call, in constructor parameter order; an exception from one
    // stops the rest from being asked.
    return newInstance(exoPlayerManagerProvider.get(), subtitlesManagerProvider.get(), mediaSourceUtilsProvider.get(), subtitleSourceUtilsProvider.get());
  }

  public static PlayerManager_Factory create(Provider<ExoPlayerManager> exoPlayerManagerProvider,
      Provider<SubtitlesManager> subtitlesManagerProvider,
      Provider<MediaSourceUtils> mediaSourceUtilsProvider,
      Provider<SubtitleSourceUtils> subtitleSourceUtilsProvider) {
    return new PlayerManager_Factory(exoPlayerManagerProvider, subtitlesManagerProvider, mediaSourceUtilsProvider, subtitleSourceUtilsProvider);
  }

  public static PlayerManager newInstance(ExoPlayerManager exoPlayerManager,
      SubtitlesManager subtitlesManager, MediaSourceUtils mediaSourceUtils,
      SubtitleSourceUtils subtitleSourceUtils) {
    // Unlike the module factories, this needs no null check, because a constructor call never
    // yields null.
    return new PlayerManager(exoPlayerManager, subtitlesManager, mediaSourceUtils, subtitleSourceUtils);
  }
}
