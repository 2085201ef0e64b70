/*
 * Supplies DetailsMovieViewModel instances to Dagger by resolving the movie and settings
 * repositories from their Providers and handing them to the constructor through newInstance.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsMovieViewModel_Factory implements Factory<DetailsMovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DetailsMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * The Providers are queried on every call, movie repository first, and nothing is cached here,
   * so two calls give two separate view models.
   */
  @Override
  public DetailsMovieViewModel get() {
    return newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DetailsMovieViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DetailsMovieViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Direct constructor wrapper usable outside Dagger, taking the movie repository before the
   * settings repository.
   */
  public static DetailsMovieViewModel newInstance(MovieRepository movieRepository,
      SettingsRepository settingsRepository) {
    return new DetailsMovieViewModel(movieRepository, settingsRepository);
  }
}
