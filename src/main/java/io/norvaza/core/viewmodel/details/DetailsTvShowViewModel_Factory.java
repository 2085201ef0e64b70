/*
 * Produces DetailsTvShowViewModel instances for Dagger from Providers of the TV show and settings
 * repositories; get() pulls one value from each Provider and passes both to newInstance.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsTvShowViewModel_Factory implements Factory<DetailsTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DetailsTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * A fresh view model is created per call because newInstance always uses the constructor and
   * this class keeps no instance.
   */
  @Override
  public DetailsTvShowViewModel get() {
    return newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DetailsTvShowViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DetailsTvShowViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Takes the TV show repository first and the settings repository second, the order the
   * constructor expects.
   */
  public static DetailsTvShowViewModel newInstance(TvShowRepository tvShowRepository,
      SettingsRepository settingsRepository) {
    return new DetailsTvShowViewModel(tvShowRepository, settingsRepository);
  }
}
