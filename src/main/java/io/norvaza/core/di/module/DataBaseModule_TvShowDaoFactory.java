/*
 * Supplies TvShowDao by passing the AppDatabase from its provider to DataBaseModule.tvShowDao().
 * The module is stored once, and the database is requested on each get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.TvShowDao;

import javax.inject.Provider;

public final class DataBaseModule_TvShowDaoFactory implements Factory<TvShowDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowDao get() {
    // Fetches the database at call time and delegates to the static helper below.
    return tvShowDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowDaoFactory(module, dbProvider);
  }

  public static TvShowDao tvShowDao(DataBaseModule instance, AppDatabase db) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // DAO.
    return Preconditions.checkNotNull(instance.tvShowDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
