/*
 * Supplies FavoriteMovieViewModel instances to Dagger; unlike the other favorite factories, the
 * settings repository comes first in fields, create(), get() and the constructor call.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FavoriteMovieViewModel_Factory implements Factory<FavoriteMovieViewModel> {
  /**
   * Declared before the favorite repository Provider because the constructor of the view model
   * takes the settings repository first.
   */
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  public FavoriteMovieViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
  }

  /**
   * Resolves the settings repository, then the favorite repository, and returns a new view model
   * each time.
   */
  @Override
  public FavoriteMovieViewModel get() {
    return newInstance(settingsRepositoryProvider.get(), favoriteRepositoryProvider.get());
  }

  public static FavoriteMovieViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider) {
    return new FavoriteMovieViewModel_Factory(settingsRepositoryProvider, favoriteRepositoryProvider);
  }

  /**
   * Argument order is settings then favorite repository; swapping them in a caller will not
   * compile, since the two types differ.
   */
  public static FavoriteMovieViewModel newInstance(SettingsRepository settingsRepository,
      FavoriteRepository favoriteRepository) {
    return new FavoriteMovieViewModel(settingsRepository, favoriteRepository);
  }
}
