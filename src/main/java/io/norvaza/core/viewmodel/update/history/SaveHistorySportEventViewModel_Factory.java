/*
 * Creates SaveHistorySportEventViewModel objects from history and settings repository providers.
 * The providers are captured by the constructor or create and stay fixed. On every get() call each
 * provider is resolved once, history before settings, and newInstance passes both repositories to
 * the view model constructor, returning a new instance each time.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class SaveHistorySportEventViewModel_Factory implements Factory<SaveHistorySportEventViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SaveHistorySportEventViewModel_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SaveHistorySportEventViewModel get() {
    // Whether two calls see the same history or settings repository depends only on how those
    // providers are bound, since this factory keeps nothing between calls.
    return newInstance(historyRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SaveHistorySportEventViewModel_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SaveHistorySportEventViewModel_Factory(historyRepositoryProvider, settingsRepositoryProvider);
  }

  public static SaveHistorySportEventViewModel newInstance(HistoryRepository historyRepository,
      SettingsRepository settingsRepository) {
    return new SaveHistorySportEventViewModel(historyRepository, settingsRepository);
  }
}
