/*
 * Builds FavoriteTvShowViewModel instances for Dagger: the two Providers are held as fields, and
 * get() resolves the favorite and settings repositories and hands them to newInstance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FavoriteTvShowViewModel_Factory implements Factory<FavoriteTvShowViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavoriteTvShowViewModel_Factory(Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Resolves the favorite repository before the settings repository and returns a new view model
   * on each call; nothing is cached here.
   */
  @Override
  public FavoriteTvShowViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FavoriteTvShowViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavoriteTvShowViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Lets callers that already have both repositories construct the view model directly, taking the
   * favorite repository first and the settings repository second.
   */
  public static FavoriteTvShowViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteTvShowViewModel(favoriteRepository, settingsRepository);
  }
}
