/*
 * Supplies SportEventDao by calling DataBaseModule.sportEventDao() with the AppDatabase from its
 * provider. It keeps the module instance and looks up the database on every get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.SportEventDao;

import javax.inject.Provider;

public final class DataBaseModule_SportEventDaoFactory implements Factory<SportEventDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SportEventDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SportEventDao get() {
    // Resolves the database before delegating, so the DAO is taken from the AppDatabase returned
    // at this moment.
    return sportEventDao(module, dbProvider.get());
  }

  public static DataBaseModule_SportEventDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SportEventDaoFactory(module, dbProvider);
  }

  public static SportEventDao sportEventDao(DataBaseModule instance, AppDatabase db) {
    // If the module method yields null, checkNotNull throws NullPointerException with the given
    // message instead of returning it.
    return Preconditions.checkNotNull(instance.sportEventDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
