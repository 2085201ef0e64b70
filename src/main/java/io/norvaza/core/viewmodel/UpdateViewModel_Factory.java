/*
 * Supplies UpdateViewModel instances from an update repository and the settings repository,
 * resolving both providers each time get() runs.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UpdateRepository;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public UpdateViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public UpdateViewModel get() {
    // Only the provider lookups happen here, and building the view model is left to newInstance,
    // so both paths construct it the same way.
    return newInstance(updateRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Wraps the constructor without resolving either provider.
   */
  public static UpdateViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new UpdateViewModel_Factory(updateRepositoryProvider, settingsRepositoryProvider);
  }

  public static UpdateViewModel newInstance(UpdateRepository updateRepository,
      SettingsRepository settingsRepository) {
    return new UpdateViewModel(updateRepository, settingsRepository);
  }
}
