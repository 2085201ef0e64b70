/*
 * Supplies LinkViewModel instances built from the link, user and settings repositories; the
 * providers are stored at construction and resolved only inside get().
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class LinkViewModel_Factory implements Factory<LinkViewModel> {
  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public LinkViewModel_Factory(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public LinkViewModel get() {
    // Providers are asked in argument order, link first, then user, then settings, and the three
    // values go straight to newInstance.
    return newInstance(linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor and performs no lookups, so it can be called before any
   * repository has been created.
   */
  public static LinkViewModel_Factory create(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new LinkViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  public static LinkViewModel newInstance(LinkRepository linkRepository,
      UserRepository userRepository, SettingsRepository settingsRepository) {
    return new LinkViewModel(linkRepository, userRepository, settingsRepository);
  }
}
