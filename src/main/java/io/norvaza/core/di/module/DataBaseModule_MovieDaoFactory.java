/*
 * Supplies MovieDao by handing the AppDatabase from its provider to DataBaseModule.movieDao(). The
 * stored module instance is reused, and the database is fetched anew on every get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.MovieDao;

import javax.inject.Provider;

public final class DataBaseModule_MovieDaoFactory implements Factory<MovieDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieDao get() {
    // Requests the database on each call, so the DAO always reflects what the database provider
    // currently returns.
    return movieDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieDaoFactory(module, dbProvider);
  }

  public static MovieDao movieDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNull turns a null from the module into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.movieDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
