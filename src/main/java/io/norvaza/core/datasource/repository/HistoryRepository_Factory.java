/*
 * Supplies HistoryRepository instances to Dagger from five providers: the history web API, the
 * movie, TV show and sport event DAOs, and the shared preference helper. Creating the factory,
 * through the constructor or create, only keeps the providers. Each get resolves all five of them
 * and forwards the values to newInstance.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

/**
 * Every get builds a fresh HistoryRepository, because nothing is cached here. Reuse of the
 * injected objects is decided by each provider's own binding.
 */
public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryApi> historyApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Nothing is resolved or checked here, so a missing binding or a null provider shows up only
   * when get runs.
   */
  public HistoryRepository_Factory(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.historyApiProvider = historyApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public HistoryRepository get() {
    // The arguments follow the HistoryRepository constructor's order. The DAO types all differ, so
    // swapping two of them would not compile.
    return newInstance(historyApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), sportEventDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static HistoryRepository_Factory create(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new HistoryRepository_Factory(historyApiProvider, movieDaoProvider, tvShowDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Static entry point for building the repository from ready instances, with no providers
   * involved.
   */
  public static HistoryRepository newInstance(HistoryApi historyApi, MovieDao movieDao,
      TvShowDao tvShowDao, SportEventDao sportEventDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new HistoryRepository(historyApi, movieDao, tvShowDao, sportEventDao, sharedPreferenceUtil);
  }
}
