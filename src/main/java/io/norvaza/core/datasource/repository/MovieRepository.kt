/*
 * Builds a fresh loader for each movie request and runs it at once. Every method pairs a mapper
 * with a web-service helper for InfoApi, SearchApi, PlayApi or SubtitlesApi, and, where needed,
 * DAO helpers that save to or read from MovieDao and CategoryDao. The token is read through
 * getAuthorizationToken() on each call rather than once at construction. The optional fetch flag
 * goes to the loader unchanged.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.helper.LoadDownloadedMovieDaoHelper
import io.norvaza.core.datasource.db.helper.LoadMovieCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.LoadMovieCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.LoadMovieDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SearchMovieDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.CategoryMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.MovieMapper
import io.norvaza.core.datasource.mapper.MovieMediaMapper
import io.norvaza.core.datasource.mapper.MovieSubtitlesMapper
import io.norvaza.core.datasource.mapper.SingleMovieMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.MovieByIdApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.MovieCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.MovieHintsApiHelper
import io.norvaza.core.datasource.ws.helper.MoviePlayApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSearchApiHelper
import io.norvaza.core.datasource.ws.helper.MovieSubtitlesApiHelper
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.Category
import io.norvaza.data.mergeMovie
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means every caller shares these APIs and DAOs, and the class keeps no state of
 * its own.
 */
@Singleton
class MovieRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val searchApi: SearchApi,
    private val playApi: PlayApi,
    private val subtitlesApi: SubtitlesApi,
    private val categoryDao: CategoryDao,
    private val movieDao: MovieDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {
    fun getMovieCategories(fetch: Boolean = true) = SwitchLoader(
        CategoryMapper,
        MovieCategoriesApiHelper(infoApi, getAuthorizationToken()),
        SaveMovieCategoryListDaoHelper(categoryDao),
        LoadMovieCategoryListDaoHelper(categoryDao),
        fetch
    ).load()

    /**
     * The API helper keys the category by intId, while both DAO helpers use category.id. The
     * helper also takes offset before limit, the reverse of this method's order, so limit 20 and
     * offset 40 reach it as 40 then 20. Saving goes through movieDao and categoryDao, but loading
     * goes only through categoryDao.
     */
    fun getCategoryMovieRange(category: Category, limit: Int, offset: Int, fetch: Boolean = true) = SwitchLoader(
        MovieMapper,
        MovieCategoryItemRangeApiHelper(
            infoApi,
            getAuthorizationToken(),
            category.intId,
            offset,
            limit
        ),
        SaveMovieCategoryDaoHelper(movieDao, categoryDao, category.id, true),
        LoadMovieCategoryDaoHelper(categoryDao, category.id),
        fetch
    ).load()

    /**
     * The id is wrapped with listOf so that the list-based MovieByIdApiHelper serves this method
     * as well as getMoviesByIds. The load helper still takes the bare id.
     */
    fun getMovieById(id: String, fetch: Boolean = true) = SwitchLoader(
        SingleMovieMapper,
        MovieByIdApiHelper(infoApi, getAuthorizationToken(), listOf(id)),
        SaveSingleMovieDaoHelper(movieDao, true),
        LoadSingleMovieDaoHelper(movieDao, id),
        fetch
    ).load()

    /**
     * Uses the same sources as getMovieById, plus mergeFunction for MergeLoader. It takes two
     * nullable movies and may return null, and callers can replace the default mergeMovie.
     */
    fun getFullMovieById(id: String, fetch: Boolean = true, mergeFunction: (Movie?,Movie?) -> Movie? = ::mergeMovie) = MergeLoader(
        SingleMovieMapper,
        MovieByIdApiHelper(infoApi, getAuthorizationToken(), listOf(id)),
        SaveSingleMovieDaoHelper(movieDao, true),
        LoadSingleMovieDaoHelper(movieDao, id),
        mergeFunction,
        fetch
    ).load()

    /**
     * The same ids list goes to both the request and the cache lookup, so both cover one set.
     */
    fun getMoviesByIds(ids: List<String>, fetch: Boolean = true) = SwitchLoader(
        MovieListMapper,
        MovieByIdApiHelper(infoApi, getAuthorizationToken(), ids),
        SaveMovieDaoHelper(movieDao, true),
        LoadMovieDaoHelper(movieDao, ids),
        fetch
    ).load()

    /**
     * One keyword drives both the server search and the local SearchMovieDaoHelper search.
     */
    fun search(keyword: String, fetch: Boolean = true) = SwitchLoader(
        MovieListMapper,
        MovieSearchApiHelper(searchApi, getAuthorizationToken(), keyword),
        SaveMovieDaoHelper(movieDao, true),
        SearchMovieDaoHelper(movieDao, keyword),
        fetch
    ).load()

    /**
     * Results are saved to movieDao, but there is no cache read helper and no fetch flag.
     */
    fun loadHints(keyword: String, amount: Int) = ServerLoader(
        MovieListMapper,
        MovieHintsApiHelper(searchApi, getAuthorizationToken(), keyword, amount),
        SaveMovieDaoHelper(movieDao, true)
    ).load()

    /**
     * Reads from movieDao only, with no API call or token.
     */
    fun getDownloadedMovies() = CacheLoader(
        LoadDownloadedMovieDaoHelper(movieDao)
    ).load()

    /**
     * There is no save helper here. The mapper is built with the movie itself, and the request
     * uses movie.id.
     */
    fun getMovieMedia(movie: Movie) = ServerLoader(
        MovieMediaMapper(movie),
        MoviePlayApiHelper(playApi, getAuthorizationToken(), movie.id)
    ).load()

    fun getMovieSubtitles(movie: Movie) = ServerLoader(
        MovieSubtitlesMapper(movie),
        MovieSubtitlesApiHelper(subtitlesApi, getAuthorizationToken(), movie.id)
    ).load()

    /**
     * Writes to movieDao only, with no server call. Here SaveSingleMovieDaoHelper gets false,
     * unlike the true passed by the loaders above.
     */
    fun updateMovie(movie: Movie) = CacheUpdater(
        SaveSingleMovieDaoHelper(movieDao, false)
    ).update(movie)
}
