/*
 * Turns Providers for the sport event and settings repositories into DetailsSportEventViewModel
 * objects: create() wraps the Providers in a factory, and get() resolves them and delegates to
 * newInstance.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DetailsSportEventViewModel_Factory implements Factory<DetailsSportEventViewModel> {
  /**
   * Stored unresolved; its get() runs only when this factory's get() is called.
   */
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DetailsSportEventViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Resolves the sport event repository before the settings repository and builds a new view model
   * on every call.
   */
  @Override
  public DetailsSportEventViewModel get() {
    return newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static DetailsSportEventViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DetailsSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Both get() and callers outside Dagger go through this one static method, so the view model is
   * constructed the same way in either case.
   */
  public static DetailsSportEventViewModel newInstance(SportEventRepository sportEventRepository,
      SettingsRepository settingsRepository) {
    return new DetailsSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
