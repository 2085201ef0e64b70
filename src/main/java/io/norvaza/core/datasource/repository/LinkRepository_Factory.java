/*
 * Produces LinkRepository instances for Dagger. It combines the plain and XML web APIs, the live
 * TV and category DAOs, the cache helper and the shared preference helper, each reached through
 * its own provider. The providers are stored when the factory is made, and all of them are asked
 * for a value each time get runs. newInstance then passes those values to the LinkRepository
 * constructor in the same order.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.datasource.ws.api.XmlApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

/**
 * Stateless apart from the six providers, so each get creates a separate LinkRepository. Any
 * sharing of its dependencies comes from the provider bindings.
 */
public final class LinkRepository_Factory implements Factory<LinkRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<XmlApi> xmlApiProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Only assigns the fields. No provider is called, and null is not rejected until get
   * dereferences it.
   */
  public LinkRepository_Factory(Provider<PlainApi> plainApiProvider, Provider<XmlApi> xmlApiProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.xmlApiProvider = xmlApiProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public LinkRepository get() {
    // Resolves all six providers in order before construction. An exception from any of them
    // propagates, and the repository constructor is never reached.
    return newInstance(plainApiProvider.get(), xmlApiProvider.get(), liveTvDaoProvider.get(), categoryDaoProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static LinkRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<XmlApi> xmlApiProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new LinkRepository_Factory(plainApiProvider, xmlApiProvider, liveTvDaoProvider, categoryDaoProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds a repository from instances the caller already has, bypassing providers entirely.
   */
  public static LinkRepository newInstance(PlainApi plainApi, XmlApi xmlApi, LiveTvDao liveTvDao,
      CategoryDao categoryDao, CacheUtils cacheUtils,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new LinkRepository(plainApi, xmlApi, liveTvDao, categoryDao, cacheUtils, sharedPreferenceUtil);
  }
}
