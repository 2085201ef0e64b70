/*
 * Builds TvShowRepository objects for Dagger from seven providers: four web APIs (info, search,
 * play, subtitles), the category and TV-show DAOs, and SharedPreferenceUtil. The constructor and
 * create() only store the providers. Each get() resolves them and passes the results to
 * newInstance(), which calls the repository constructor. Callers that already hold the seven
 * objects can call newInstance() directly and skip the providers.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

public final class TvShowRepository_Factory implements Factory<TvShowRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Only stores the provider references. No API, DAO or preference object is requested until get()
   * runs, so the factory can be built before those objects can be made.
   */
  public TvShowRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public TvShowRepository get() {
    // Each call asks every provider for a value once, in the order infoApi, searchApi, playApi,
    // subtitlesApi, categoryDao, tvShowDao, sharedPreferenceUtil. It then returns a new
    // repository, because this factory keeps no instance. Whether two repositories share an API or
    // DAO object depends only on what those providers return.
    return newInstance(infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), subtitlesApiProvider.get(), categoryDaoProvider.get(), tvShowDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static TvShowRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // Static equivalent of the constructor: the same seven providers in the same order, wrapped in
    // a new factory.
    return new TvShowRepository_Factory(infoApiProvider, searchApiProvider, playApiProvider, subtitlesApiProvider, categoryDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider);
  }

  public static TvShowRepository newInstance(InfoApi infoApi, SearchApi searchApi,
      PlayApi playApi, SubtitlesApi subtitlesApi, CategoryDao categoryDao, TvShowDao tvShowDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    // The arguments go to TvShowRepository's constructor in this exact order. Every parameter has
    // a distinct type, so a reordering there shows up as a compile error here.
    return new TvShowRepository(infoApi, searchApi, playApi, subtitlesApi, categoryDao, tvShowDao, sharedPreferenceUtil);
  }
}
