/*
 * Supplies SportEventRepository instances to Dagger from the info, search and play web APIs, the
 * category and sport event DAOs, and the shared preference helper. The constructor and create only
 * record the six providers. Each get asks every provider for a value and hands them, in
 * constructor order, to newInstance, which constructs the repository.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;

import javax.inject.Provider;

/**
 * Keeps no instance, so repeated get calls return distinct SportEventRepository objects. Whether
 * their dependencies are shared is up to the provider bindings.
 */
public final class SportEventRepository_Factory implements Factory<SportEventRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * No providers are called and none are checked for null here, so problems appear only at get.
   */
  public SportEventRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SportEventRepository get() {
    // All six providers are resolved before construction. If any throws, the exception propagates
    // and no repository is made. The parameter types are all distinct, so a swapped argument is a
    // compile error.
    return newInstance(infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), categoryDaoProvider.get(), sportEventDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SportEventRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SportEventRepository_Factory(infoApiProvider, searchApiProvider, playApiProvider, categoryDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Direct builder for callers that already have the six dependencies as instances.
   */
  public static SportEventRepository newInstance(InfoApi infoApi, SearchApi searchApi,
      PlayApi playApi, CategoryDao categoryDao, SportEventDao sportEventDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new SportEventRepository(infoApi, searchApi, playApi, categoryDao, sportEventDao, sharedPreferenceUtil);
  }
}
