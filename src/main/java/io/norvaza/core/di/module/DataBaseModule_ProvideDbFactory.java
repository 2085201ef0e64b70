/*
 * Supplies the AppDatabase by passing the Application from its provider to
 * DataBaseModule.provideDb(). The DAO factories in this package each take an AppDatabase provider,
 * and this class builds that type.
 */
package io.norvaza.core.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;

import javax.inject.Provider;

public final class DataBaseModule_ProvideDbFactory implements Factory<AppDatabase> {
  private final DataBaseModule module;

  private final Provider<Application> appProvider;

  public DataBaseModule_ProvideDbFactory(DataBaseModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    // The Application is fetched at call time. This factory does not cache, so each call reaches
    // provideDb() again.
    return provideDb(module, appProvider.get());
  }

  public static DataBaseModule_ProvideDbFactory create(DataBaseModule module,
      Provider<Application> appProvider) {
    return new DataBaseModule_ProvideDbFactory(module, appProvider);
  }

  public static AppDatabase provideDb(DataBaseModule instance, Application app) {
    // A null database from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDb(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
