/*
 * Creates FavoriteSportEventViewModel objects for Dagger: create() wraps Providers for the
 * favorite and settings repositories, and get() resolves them and constructs the view model
 * through newInstance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class FavoriteSportEventViewModel_Factory implements Factory<FavoriteSportEventViewModel> {
  /**
   * Kept as a Provider rather than a resolved repository so each get() call can ask for the
   * current instance.
   */
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavoriteSportEventViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Both Providers are called on every request, favorite repository first, and a new view model is
   * returned each time.
   */
  @Override
  public FavoriteSportEventViewModel get() {
    return newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FavoriteSportEventViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavoriteSportEventViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static constructor wrapper so callers outside Dagger build the view model with the same
   * argument order, favorite repository then settings repository.
   */
  public static FavoriteSportEventViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteSportEventViewModel(favoriteRepository, settingsRepository);
  }
}
