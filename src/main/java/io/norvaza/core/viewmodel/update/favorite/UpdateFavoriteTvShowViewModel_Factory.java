/*
 * Builds UpdateFavoriteTvShowViewModel instances from a favorites repository provider and a
 * settings repository provider. The constructor and create both just store the providers. get()
 * resolves them afresh on every call, favorites first, before newInstance constructs the view
 * model, so each call gives a new object.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class UpdateFavoriteTvShowViewModel_Factory implements Factory<UpdateFavoriteTvShowViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateFavoriteTvShowViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateFavoriteTvShowViewModel get() {
    // Resolving inside get() rather than in the constructor defers any repository lookup until a
    // view model is actually requested.
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static UpdateFavoriteTvShowViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateFavoriteTvShowViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  public static UpdateFavoriteTvShowViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteTvShowViewModel(favoriteRepository, settingsRepository);
  }
}
