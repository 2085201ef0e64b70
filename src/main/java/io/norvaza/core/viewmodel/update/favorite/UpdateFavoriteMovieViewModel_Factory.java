/*
 * Produces UpdateFavoriteMovieViewModel instances, each wired with a favorites repository and a
 * settings repository taken from the two stored providers. The providers are fixed at
 * construction. get() resolves the favorites provider first, then settings, and forwards both to
 * newInstance, so every call gives a new view model.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class UpdateFavoriteMovieViewModel_Factory implements Factory<UpdateFavoriteMovieViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateFavoriteMovieViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateFavoriteMovieViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static UpdateFavoriteMovieViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateFavoriteMovieViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static and independent of the providers, so callers that already hold both repositories can
   * build the view model exactly the way get() does, passing favorites before settings.
   */
  public static UpdateFavoriteMovieViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteMovieViewModel(favoriteRepository, settingsRepository);
  }
}
