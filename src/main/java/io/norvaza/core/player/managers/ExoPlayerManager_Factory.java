/*
 * Builds an ExoPlayerManager around a SimpleExoPlayer from the graph; get() resolves the player
 * and passes it to newInstance, which calls the constructor.
 */
package io.norvaza.core.player.managers;

import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerManager_Factory implements Factory<ExoPlayerManager> {
  private final Provider<SimpleExoPlayer> playerProvider;

  public ExoPlayerManager_Factory(Provider<SimpleExoPlayer> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public ExoPlayerManager get() {
    // A new ExoPlayerManager is made on each call, wrapping whatever player the provider returns.
    return newInstance(playerProvider.get());
  }

  public static ExoPlayerManager_Factory create(Provider<SimpleExoPlayer> playerProvider) {
    return new ExoPlayerManager_Factory(playerProvider);
  }

  public static ExoPlayerManager newInstance(SimpleExoPlayer player) {
    return new ExoPlayerManager(player);
  }
}
