/*
 * Supplies SettingsViewModel instances wired to the user, link, live TV and settings repositories.
 * The four providers are captured as fields without being called. Every get() call resolves all
 * four in that order and then constructs the view model through newInstance.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Nothing is cached between calls, so requesting two view models asks each of the four
    // providers twice.
    return newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold the four repositories. Its parameter
   * order mirrors both the SettingsViewModel constructor and the order get() uses.
   */
  public static SettingsViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(userRepository, linkRepository, liveTvRepository, settingsRepository);
  }
}
