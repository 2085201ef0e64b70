/*
 * Builds FavoriteLiveTvViewModel objects for Dagger: the favorite and settings repository
 * Providers are kept as fields, and each get() resolves both and passes them to newInstance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FavoriteLiveTvViewModel_Factory implements Factory<FavoriteLiveTvViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavoriteLiveTvViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * The Providers are resolved again on every call, favorite repository first, so each call yields
   * a new view model built from whatever the Providers currently return.
   */
  @Override
  public FavoriteLiveTvViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FavoriteLiveTvViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavoriteLiveTvViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static path to the constructor for callers holding both repositories, favorite repository as
   * the first argument.
   */
  public static FavoriteLiveTvViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteLiveTvViewModel(favoriteRepository, settingsRepository);
  }
}
