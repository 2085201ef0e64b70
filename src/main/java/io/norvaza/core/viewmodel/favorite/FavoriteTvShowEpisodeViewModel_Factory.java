/*
 * Produces FavoriteTvShowEpisodeViewModel objects for Dagger by resolving the favorite and
 * settings repositories from their Providers and passing them to newInstance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FavoriteTvShowEpisodeViewModel_Factory implements Factory<FavoriteTvShowEpisodeViewModel> {
  /**
   * Stored without being resolved; its get() is called only when this factory's get() runs.
   */
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavoriteTvShowEpisodeViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Every call resolves both Providers again and constructs a separate view model, since this
   * class keeps no instance between calls.
   */
  @Override
  public FavoriteTvShowEpisodeViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FavoriteTvShowEpisodeViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavoriteTvShowEpisodeViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Entry point that bypasses the Providers; the favorite repository comes first, matching the
   * constructor.
   */
  public static FavoriteTvShowEpisodeViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteTvShowEpisodeViewModel(favoriteRepository, settingsRepository);
  }
}
