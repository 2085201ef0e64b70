/*
 * Builds FavoriteRepository objects on demand for Dagger from six providers: the favorite web API,
 * the movie, TV show, live TV and sport event DAOs, and the shared preference helper. The
 * constructor and the static create method only store the providers, so nothing is resolved at
 * that point. Each get call pulls one value from every provider and passes them to newInstance,
 * which runs the repository constructor.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;

import javax.inject.Provider;

/**
 * Keeps no cache, so every get returns a new FavoriteRepository. Whether the API, DAOs and
 * preference helper are shared between those repositories depends on the bindings behind each
 * provider.
 */
public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Providers are stored without null checks, so a null provider only fails, with a
   * NullPointerException, at the first get.
   */
  public FavoriteRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Providers are read left to right in the repository constructor's parameter order. If any of
    // them throws, the exception propagates and no repository is built.
    return newInstance(favoriteApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), liveTvDaoProvider.get(), sportEventDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static FavoriteRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new FavoriteRepository_Factory(favoriteApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Lets code that already holds the six instances build a repository directly, without going
   * through providers.
   */
  public static FavoriteRepository newInstance(FavoriteApi favoriteApi, MovieDao movieDao,
      TvShowDao tvShowDao, LiveTvDao liveTvDao, SportEventDao sportEventDao,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new FavoriteRepository(favoriteApi, movieDao, tvShowDao, liveTvDao, sportEventDao, sharedPreferenceUtil);
  }
}
