/*
 * Supplies DeepLinkViewModel instances wired to the movie, TV show, user and settings
 * repositories. The four providers are stored untouched when the factory is built. Only get()
 * resolves them, passing the results in that order to newInstance. Callers that already hold the
 * repositories can call newInstance directly and skip the providers.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class DeepLinkViewModel_Factory implements Factory<DeepLinkViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DeepLinkViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // Each provider is queried on every call, left to right. Whether the view model gets the same
    // repository objects as earlier ones depends on how those providers scope what they return.
    return newInstance(movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DeepLinkViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DeepLinkViewModel_Factory(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * The four parameter types are distinct, so an argument passed in the wrong position fails to
   * compile rather than silently swapping repositories.
   */
  public static DeepLinkViewModel newInstance(MovieRepository movieRepository,
      TvShowRepository tvShowRepository, UserRepository userRepository,
      SettingsRepository settingsRepository) {
    return new DeepLinkViewModel(movieRepository, tvShowRepository, userRepository, settingsRepository);
  }
}
