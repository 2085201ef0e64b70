/*
 * Makes SaveHistoryMovieViewModel instances from a history repository provider and a settings
 * repository provider. Both providers are stored once. Each get() call asks the history provider,
 * then the settings provider, and hands the results to newInstance, which invokes the view model
 * constructor, so repeated calls never reuse a view model.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class SaveHistoryMovieViewModel_Factory implements Factory<SaveHistoryMovieViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SaveHistoryMovieViewModel_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SaveHistoryMovieViewModel get() {
    return newInstance(historyRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SaveHistoryMovieViewModel_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SaveHistoryMovieViewModel_Factory(historyRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Takes already resolved repositories in the same order get() supplies them, history then
   * settings, and performs no lookups of its own.
   */
  public static SaveHistoryMovieViewModel newInstance(HistoryRepository historyRepository,
      SettingsRepository settingsRepository) {
    return new SaveHistoryMovieViewModel(historyRepository, settingsRepository);
  }
}
