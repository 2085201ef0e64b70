/*
 * Builds SettingsRepository objects for Dagger from an Android Context provider and a shared
 * preference helper provider. Each get resolves both providers and passes the values to the
 * repository constructor through newInstance.
 */
package io.norvaza.core.datasource.repository;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;

import javax.inject.Provider;

/**
 * Stores only the two providers, so each get creates a new SettingsRepository.
 */
public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public SettingsRepository_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SettingsRepository get() {
    // The context is resolved first and the preference helper second, matching the constructor's
    // order. A failure in either aborts construction.
    return newInstance(contextProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SettingsRepository_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SettingsRepository_Factory(contextProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds the repository from a context and preference helper that the caller already holds.
   */
  public static SettingsRepository newInstance(Context context,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new SettingsRepository(context, sharedPreferenceUtil);
  }
}
