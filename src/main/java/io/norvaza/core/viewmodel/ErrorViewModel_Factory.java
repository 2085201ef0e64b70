/*
 * Supplies ErrorViewModel instances that take an Android Context alongside the link, user and
 * settings repositories. All four providers are held as fields and read only inside get(). get()
 * passes the resolved values to newInstance in constructor order.
 */
package io.norvaza.core.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public ErrorViewModel_Factory(Provider<Context> contextProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    // Storing providers instead of values delays creating the Context and repositories until a
    // view model is actually requested.
    this.contextProvider = contextProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Each call performs a fresh set of provider lookups. Two view models from the same factory
    // therefore share a dependency only if its provider returns the same object.
    return newInstance(contextProvider.get(), linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static ErrorViewModel_Factory create(Provider<Context> contextProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new ErrorViewModel_Factory(contextProvider, linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  public static ErrorViewModel newInstance(Context context, LinkRepository linkRepository,
      UserRepository userRepository, SettingsRepository settingsRepository) {
    return new ErrorViewModel(context, linkRepository, userRepository, settingsRepository);
  }
}
