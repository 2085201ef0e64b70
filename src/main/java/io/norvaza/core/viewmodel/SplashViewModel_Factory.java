/*
 * Supplies SplashViewModel instances from user, link and settings repository providers.
 * Construction only stores the providers. get() resolves them, and newInstance passes the values
 * to the SplashViewModel constructor.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call resolves the user provider first, then link, then settings, because Java evaluates
    // arguments left to right.
    return newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Usable without the factory when the three repositories are already at hand.
   */
  public static SplashViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, SettingsRepository settingsRepository) {
    return new SplashViewModel(userRepository, linkRepository, settingsRepository);
  }
}
