/*
 * Creates LiveTvRepository objects for Dagger from the info, search and play web APIs, the
 * category and live TV DAOs, and the shared preference helper. Construction through the
 * constructor or create only records the six providers. Each get asks every provider for its
 * current value and passes the six values to newInstance, which calls the repository constructor.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;

import javax.inject.Provider;

/**
 * No instance is cached, so two get calls yield two distinct LiveTvRepository objects. Whether
 * their API and DAO arguments are the same objects depends on each provider.
 */
public final class LiveTvRepository_Factory implements Factory<LiveTvRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Does no work beyond storing the providers. A null provider causes a NullPointerException
   * later, at get.
   */
  public LiveTvRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public LiveTvRepository get() {
    // Argument order must match the LiveTvRepository constructor. The three API types differ, so a
    // mistaken swap fails at compile time rather than at runtime.
    return newInstance(infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), categoryDaoProvider.get(), liveTvDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static LiveTvRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new LiveTvRepository_Factory(infoApiProvider, searchApiProvider, playApiProvider, categoryDaoProvider, liveTvDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies, with no providers
   * involved.
   */
  public static LiveTvRepository newInstance(InfoApi infoApi, SearchApi searchApi, PlayApi playApi,
      CategoryDao categoryDao, LiveTvDao liveTvDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new LiveTvRepository(infoApi, searchApi, playApi, categoryDao, liveTvDao, sharedPreferenceUtil);
  }
}
