/*
 * Supplies TvGuideViewModel instances by resolving three repository providers (TV guide, live TV
 * and settings) and passing their results to the view model constructor. The providers are
 * captured once by the constructor or create. get() looks each one up on every call and delegates
 * to newInstance, so every call builds a fresh view model.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;

import javax.inject.Provider;

public final class TvGuideViewModel_Factory implements Factory<TvGuideViewModel> {
  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public TvGuideViewModel_Factory(Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public TvGuideViewModel get() {
    // Provider lookups happen on each call and in parameter order. newInstance can be called
    // directly when the repositories are already at hand, which skips the providers.
    return newInstance(tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static TvGuideViewModel_Factory create(Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new TvGuideViewModel_Factory(tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider);
  }

  public static TvGuideViewModel newInstance(TvGuideRepository tvGuideRepository,
      LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new TvGuideViewModel(tvGuideRepository, liveTvRepository, settingsRepository);
  }
}
