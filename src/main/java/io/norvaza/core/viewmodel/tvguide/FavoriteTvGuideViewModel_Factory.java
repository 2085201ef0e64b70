/*
 * Builds a FavoriteTvGuideViewModel for Dagger's object graph from four repository providers:
 * favorites, TV guide, live TV and settings. The constructor or the static create method stores
 * the providers. Each call to get() then resolves every provider once, in that order, and hands
 * the four repositories to newInstance, which calls the view model constructor. So every get()
 * call yields a new view model, while whether the repositories are shared depends on how each
 * provider is bound.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;

import javax.inject.Provider;

public final class FavoriteTvGuideViewModel_Factory implements Factory<FavoriteTvGuideViewModel> {
  /**
   * Held as providers rather than repositories, so nothing is resolved until get() runs; the
   * fields are final and set only in the constructor.
   */
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public FavoriteTvGuideViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public FavoriteTvGuideViewModel get() {
    // Arguments are evaluated left to right, so the favorites provider is asked first and the
    // settings provider last. A null provider throws NullPointerException here, not at
    // construction.
    return newInstance(favoriteRepositoryProvider.get(), tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static FavoriteTvGuideViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new FavoriteTvGuideViewModel_Factory(favoriteRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider);
  }

  public static FavoriteTvGuideViewModel newInstance(FavoriteRepository favoriteRepository,
      TvGuideRepository tvGuideRepository, LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteTvGuideViewModel(favoriteRepository, tvGuideRepository, liveTvRepository, settingsRepository);
  }
}
