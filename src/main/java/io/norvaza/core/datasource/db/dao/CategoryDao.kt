/*
 * Reads and writes four category groups (movie, TV show, live TV and sport event), each through
 * the same set of calls. Each group has two inserts, one for the category rows and one for the CR
 * rows, then reads of bare category entities or of the richer category types, all or filtered by
 * id, and a clear. Every call is lazy: Room runs it only when the returned Completable or Single
 * is subscribed.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.norvaza.data.entity.category.CategoryLiveTvCR
import io.norvaza.data.entity.category.CategoryMovieCR
import io.norvaza.data.entity.category.CategorySportEventCR
import io.norvaza.data.entity.category.CategoryTvShowCR
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.LiveTvCategoryEntity
import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.category.MovieCategoryEntity
import io.norvaza.data.entity.category.SportEventCategory
import io.norvaza.data.entity.category.SportEventCategoryEntity
import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.category.TvShowCategoryEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface CategoryDao {

    /**
     * IGNORE skips any row whose key already exists and does not fail the Completable, so
     * re-inserting a category keeps the stored row unchanged; to overwrite, the group must be
     * cleared first.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMovieCategory(categories: Collection<MovieCategoryEntity>): Completable

    /**
     * Runs as its own write, apart from insertMovieCategory, so callers that need category rows
     * and CR rows to land together must wrap both calls in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMovieCategoryCR(categoryMovies: Collection<CategoryMovieCR>): Completable

    @Transaction
    @Query("SELECT * FROM movie_category")
    fun getAllWithMovies(): Single<List<MovieCategory>>

    /**
     * Only ids present in the table come back, with no promised order; unknown ids are simply
     * absent and an empty collection yields an empty list.
     */
    @Transaction
    @Query("SELECT * FROM movie_category WHERE id IN (:categoryIds)")
    fun getWithMovies(categoryIds: Collection<String>): Single<List<MovieCategory>>

    /**
     * Same rows as getAllWithMovies but without loading related rows, for when only category
     * fields are needed.
     */
    @Query("SELECT * FROM movie_category")
    fun getAllMovie(): Single<List<MovieCategoryEntity>>

    @Query("SELECT * FROM movie_category WHERE id IN (:categoryIds)")
    fun getMovie(categoryIds: Collection<String>): Single<List<MovieCategoryEntity>>

    /**
     * The TV show, live TV and sport event blocks below mirror the movie block call for call,
     * differing only in table and types.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTvShowCategory(categories: Collection<TvShowCategoryEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertTvShowCategoryCR(categoryTvShows: Collection<CategoryTvShowCR>): Completable

    @Transaction
    @Query("SELECT * FROM tvshow_category")
    fun getAllWithTvShows(): Single<List<TvShowCategory>>

    @Transaction
    @Query("SELECT * FROM tvshow_category WHERE id IN (:categoryIds)")
    fun getWithTvShows(categoryIds: Collection<String>): Single<List<TvShowCategory>>

    @Query("SELECT * FROM tvshow_category")
    fun getAllTvShow(): Single<List<TvShowCategoryEntity>>

    @Query("SELECT * FROM tvshow_category WHERE id IN (:categoryIds)")
    fun getTvShow(categoryIds: Collection<String>): Single<List<TvShowCategoryEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLiveTvCategory(categories: Collection<LiveTvCategoryEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertLiveTvCategoryCR(categoryLiveTvs: Collection<CategoryLiveTvCR>): Completable

    @Transaction
    @Query("SELECT * FROM livetv_category")
    fun getAllWithLiveTvs(): Single<List<LiveTvCategory>>

    @Transaction
    @Query("SELECT * FROM livetv_category WHERE id IN (:categoryIds)")
    fun getWithLiveTvs(categoryIds: Collection<String>): Single<List<LiveTvCategory>>

    @Query("SELECT * FROM livetv_category")
    fun getAllLiveTv(): Single<List<LiveTvCategoryEntity>>

    @Query("SELECT * FROM livetv_category WHERE id IN (:categoryIds)")
    fun getLiveTv(categoryIds: Collection<String>): Single<List<LiveTvCategoryEntity>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSportEventCategory(categories: Collection<SportEventCategoryEntity>): Completable

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertSportEventCategoryCR(categorySportEvents: Collection<CategorySportEventCR>): Completable

    @Transaction
    @Query("SELECT * FROM sportevent_category")
    fun getAllWithSportEvents(): Single<List<SportEventCategory>>

    @Transaction
    @Query("SELECT * FROM sportevent_category WHERE id IN (:categoryIds)")
    fun getWithSportEvents(categoryIds: Collection<String>): Single<List<SportEventCategory>>

    @Query("SELECT * FROM sportevent_category")
    fun getAllSportEvent(): Single<List<SportEventCategoryEntity>>

    @Query("SELECT * FROM sportevent_category WHERE id IN (:categoryIds)")
    fun getSportEvent(categoryIds: Collection<String>): Single<List<SportEventCategoryEntity>>

    /**
     * Names only movie_category; whether CategoryMovieCR rows go too depends on the foreign keys
     * that entity declares.
     */
    @Query("DELETE FROM movie_category")
    fun clearMovie(): Completable

    @Query("DELETE FROM tvshow_category")
    fun clearTvShow(): Completable

    @Query("DELETE FROM livetv_category")
    fun clearLiveTv(): Completable

    @Query("DELETE FROM sportevent_category")
    fun clearSportEvent(): Completable
}
