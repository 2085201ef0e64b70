/*
 * Supplies CategoryDao by calling DataBaseModule.categoryDao() with an AppDatabase taken from its
 * provider. The module instance is stored once, and the database is fetched anew on every get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.CategoryDao;

import javax.inject.Provider;

public final class DataBaseModule_CategoryDaoFactory implements Factory<CategoryDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_CategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CategoryDao get() {
    // The database provider is read before the module method runs, so the DAO always comes from
    // whatever AppDatabase that provider returns now.
    return categoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_CategoryDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_CategoryDaoFactory(module, dbProvider);
  }

  public static CategoryDao categoryDao(DataBaseModule instance, AppDatabase db) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.categoryDao(db), "Cannot return null from a non-@Nullable @Provides method");
  }
}
