/*
 * Builds DetailsLiveTvViewModel objects for Dagger: get() resolves the live TV and settings
 * repositories from the two stored Providers and passes them to newInstance, which calls the
 * constructor.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsLiveTvViewModel_Factory implements Factory<DetailsLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DetailsLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Each call asks both Providers again and returns a new view model, so whether the repositories
   * are shared across calls depends only on what the Providers return.
   */
  @Override
  public DetailsLiveTvViewModel get() {
    return newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DetailsLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DetailsLiveTvViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Lets callers that already hold both repositories build the view model without Providers; the
   * live TV repository must come first to match the constructor.
   */
  public static DetailsLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new DetailsLiveTvViewModel(liveTvRepository, settingsRepository);
  }
}
