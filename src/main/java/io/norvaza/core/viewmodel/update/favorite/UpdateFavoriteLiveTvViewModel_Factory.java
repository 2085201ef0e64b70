/*
 * Creates UpdateFavoriteLiveTvViewModel objects from a favorites repository provider and a
 * settings repository provider. create or the constructor keeps both providers. get() resolves
 * them in that order on each call and passes the two repositories to newInstance, which constructs
 * a new view model every time.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class UpdateFavoriteLiveTvViewModel_Factory implements Factory<UpdateFavoriteLiveTvViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateFavoriteLiveTvViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateFavoriteLiveTvViewModel get() {
    // No null check is made on the providers when they are stored, so a null provider surfaces
    // here as a NullPointerException on the first get().
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static UpdateFavoriteLiveTvViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateFavoriteLiveTvViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  public static UpdateFavoriteLiveTvViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteLiveTvViewModel(favoriteRepository, settingsRepository);
  }
}
