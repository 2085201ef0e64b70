/*
 * Supplies MovieRepository instances to Dagger from seven providers: the info, search, play and
 * subtitles web APIs, the category and movie DAOs, and the shared preference helper. The factory,
 * made by its constructor or by create, only keeps those providers until get is called. Each get
 * then resolves them all in parameter order and hands the values to newInstance, which invokes the
 * MovieRepository constructor.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SearchApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

/**
 * Holds no repository of its own, so every get creates a new MovieRepository. Whether dependencies
 * are shared is governed by the bindings behind the providers.
 */
public final class MovieRepository_Factory implements Factory<MovieRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<SearchApi> searchApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the seven providers as given. No null check is made here, so a null provider only fails
   * on the first get.
   */
  public MovieRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<MovieDao> movieDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.infoApiProvider = infoApiProvider;
    this.searchApiProvider = searchApiProvider;
    this.playApiProvider = playApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public MovieRepository get() {
    // All seven providers are called before the repository exists. If any call throws, the
    // exception propagates and no MovieRepository is built. Because each parameter has a distinct
    // type, reordering these arguments would not compile.
    return newInstance(infoApiProvider.get(), searchApiProvider.get(), playApiProvider.get(), subtitlesApiProvider.get(), categoryDaoProvider.get(), movieDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static MovieRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<SearchApi> searchApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider, Provider<CategoryDao> categoryDaoProvider,
      Provider<MovieDao> movieDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new MovieRepository_Factory(infoApiProvider, searchApiProvider, playApiProvider, subtitlesApiProvider, categoryDaoProvider, movieDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds a MovieRepository straight from instances the caller already holds, which is useful
   * where no providers are at hand.
   */
  public static MovieRepository newInstance(InfoApi infoApi, SearchApi searchApi, PlayApi playApi,
      SubtitlesApi subtitlesApi, CategoryDao categoryDao, MovieDao movieDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new MovieRepository(infoApi, searchApi, playApi, subtitlesApi, categoryDao, movieDao, sharedPreferenceUtil);
  }
}
