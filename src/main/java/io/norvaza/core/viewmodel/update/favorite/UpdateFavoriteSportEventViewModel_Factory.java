/*
 * Yields UpdateFavoriteSportEventViewModel objects for injection, drawing a favorites repository
 * and a settings repository from providers held in two final fields. get() resolves both providers
 * on each call, favorites before settings, then passes them through newInstance to the view model
 * constructor. Nothing is cached, so each call returns a distinct view model.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class UpdateFavoriteSportEventViewModel_Factory implements Factory<UpdateFavoriteSportEventViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateFavoriteSportEventViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateFavoriteSportEventViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor. It adds no checks or caching, so the returned factory
   * behaves exactly like one built with new.
   */
  public static UpdateFavoriteSportEventViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateFavoriteSportEventViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  public static UpdateFavoriteSportEventViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteSportEventViewModel(favoriteRepository, settingsRepository);
  }
}
