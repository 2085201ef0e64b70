/*
 * Supplies LoginViewModel instances from user and settings repository providers. get() resolves
 * both on each call and hands them to newInstance.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Builds the view model from repositories the caller already holds, bypassing both providers.
   * The user repository comes first to match the LoginViewModel constructor.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      SettingsRepository settingsRepository) {
    return new LoginViewModel(userRepository, settingsRepository);
  }
}
