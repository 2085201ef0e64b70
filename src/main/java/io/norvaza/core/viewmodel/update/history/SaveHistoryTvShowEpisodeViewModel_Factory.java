/*
 * Supplies SaveHistoryTvShowEpisodeViewModel instances that need a TV show repository in addition
 * to history and settings repositories. The three providers are stored once at construction. get()
 * resolves them on each call in the order TV show, history, settings, then hands the repositories
 * to newInstance. newInstance calls the view model constructor, so every call yields a new view
 * model.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;

import javax.inject.Provider;

public final class SaveHistoryTvShowEpisodeViewModel_Factory implements Factory<SaveHistoryTvShowEpisodeViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SaveHistoryTvShowEpisodeViewModel_Factory(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SaveHistoryTvShowEpisodeViewModel get() {
    // Argument order must match newInstance's parameters, TV show first. The three parameter types
    // differ, so swapping two arguments fails to compile rather than silently passing the wrong
    // repository.
    return newInstance(tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SaveHistoryTvShowEpisodeViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SaveHistoryTvShowEpisodeViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider);
  }

  public static SaveHistoryTvShowEpisodeViewModel newInstance(TvShowRepository tvShowRepository,
      HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new SaveHistoryTvShowEpisodeViewModel(tvShowRepository, historyRepository, settingsRepository);
  }
}
