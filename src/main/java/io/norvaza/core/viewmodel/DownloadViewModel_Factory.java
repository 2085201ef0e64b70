/*
 * Supplies DownloadViewModel instances from TV show, movie and settings repository providers. The
 * constructor keeps the providers without calling them. get() resolves each one and forwards the
 * results to newInstance, which calls the DownloadViewModel constructor.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DownloadViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DownloadViewModel get() {
    // The TV show repository comes first here, unlike the movie-first order in
    // DeepLinkViewModel_Factory. The argument order has to follow DownloadViewModel's constructor,
    // not the order used by the other factories.
    return newInstance(tvShowRepositoryProvider.get(), movieRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DownloadViewModel_Factory(tvShowRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider);
  }

  public static DownloadViewModel newInstance(TvShowRepository tvShowRepository,
      MovieRepository movieRepository, SettingsRepository settingsRepository) {
    return new DownloadViewModel(tvShowRepository, movieRepository, settingsRepository);
  }
}
