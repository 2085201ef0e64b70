/*
 * Creates UserRepository objects from ten providers: the plain API, two UserApi instances, four
 * DAOs, the Room database itself, CacheUtils and SharedPreferenceUtil. The constructor and
 * create() store the providers. get() resolves all ten and passes them positionally to
 * newInstance(), which invokes the repository constructor. Because two of the dependencies share a
 * type, their roles are fixed only by their position.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.UserApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Has the same type as userApiProvider, so the compiler cannot tell the two apart. Only its
   * second-place position in the constructor, create() and newInstance() marks it as the redirect
   * variant.
   */
  private final Provider<UserApi> redirectUserApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  /**
   * Provides the whole AppDatabase alongside the separate DAO providers, so the repository gets
   * database-level access as well as the individual DAOs.
   */
  private final Provider<AppDatabase> roomDatabaseProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Only stores references. No network client, DAO or database is requested until get() is called.
   */
  public UserRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<AppDatabase> roomDatabaseProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.userApiProvider = userApiProvider;
    this.redirectUserApiProvider = redirectUserApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.userDaoProvider = userDaoProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves every provider once per call, left to right, and builds a new UserRepository each
    // time. userApiProvider is read before redirectUserApiProvider, and that order decides which
    // value lands in which constructor slot.
    return newInstance(plainApiProvider.get(), userApiProvider.get(), redirectUserApiProvider.get(), categoryDaoProvider.get(), userDaoProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), roomDatabaseProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static UserRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<UserApi> userApiProvider, Provider<UserApi> redirectUserApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<UserDao> userDaoProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<AppDatabase> roomDatabaseProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // Static equivalent of the constructor, taking the providers in the same order.
    return new UserRepository_Factory(plainApiProvider, userApiProvider, redirectUserApiProvider, categoryDaoProvider, userDaoProvider, movieDaoProvider, tvShowDaoProvider, roomDatabaseProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  public static UserRepository newInstance(PlainApi plainApi, UserApi userApi,
      UserApi redirectUserApi, CategoryDao categoryDao, UserDao userDao, MovieDao movieDao,
      TvShowDao tvShowDao, AppDatabase roomDatabase, CacheUtils cacheUtils,
      SharedPreferenceUtil sharedPreferenceUtil) {
    // Arguments pass straight through in order. If userApi and redirectUserApi were swapped here,
    // the code would still compile, because both are UserApi, but the repository would receive the
    // redirect client as its normal one.
    return new UserRepository(plainApi, userApi, redirectUserApi, categoryDao, userDao, movieDao, tvShowDao, roomDatabase, cacheUtils, sharedPreferenceUtil);
  }
}
