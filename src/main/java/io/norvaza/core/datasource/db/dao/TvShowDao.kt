/*
 * Stores TV shows in the tvshow table and their episodes in the episode table, and writes a season
 * and episode number per show into episode_recent. Plain reads return TvShow, while the
 * WithEpisodes variants return TvShowAndEpisodes under @Transaction. Episodes have their own
 * inserts and updates, and the download helper chains getDownloaded into getWithEpisodes.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShowAndEpisodes
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface TvShowDao {

    @Query("SELECT * FROM tvshow")
    fun getAll(): Single<List<TvShow>>

    @Transaction
    @Query("SELECT * FROM tvshow")
    fun getAllWithEpisodes(): Single<List<TvShowAndEpisodes>>

    @Query("SELECT * FROM tvshow WHERE id IN (:id)")
    fun get(vararg id: String): Single<List<TvShow>>

    @Query("SELECT * FROM tvshow WHERE id IN (:ids)")
    fun get(ids: Collection<String>): Single<List<TvShow>>

    @Transaction
    @Query("SELECT * FROM tvshow WHERE id IN (:id)")
    fun getWithEpisodes(vararg id: String): Single<List<TvShowAndEpisodes>>

    @Transaction
    @Query("SELECT * FROM tvshow WHERE id IN (:ids)")
    fun getWithEpisodes(ids: Collection<String>): Single<List<TvShowAndEpisodes>>

    @Query("SELECT * FROM tvshow WHERE isFavorite = 1")
    fun getFavorite(): Single<List<TvShow>>

    @Transaction
    @Query("SELECT * FROM tvshow WHERE isFavorite = 1")
    fun getFavoriteWithEpisodes(): Single<List<TvShowAndEpisodes>>

    /**
     * Sorted by season, then number: rows (2,1), (1,3) and (1,1) come back as (1,1), (1,3), (2,1).
     */
    @Query("SELECT * FROM episode WHERE seriesId = :id ORDER BY seasonNumber ASC, number ASC")
    fun getEpisodes(id: String): Single<List<TvShow.Episode>>

    /**
     * Only episodes at offlineProgress exactly 100, newest offlineTimestamp first;
     * LoadDownloadedTvShowDaoHelper uses these to find the shows to load.
     */
    @Query("SELECT * FROM episode WHERE offlineProgress = 100 ORDER BY offlineTimestamp DESC")
    fun getDownloaded(): Single<List<TvShow.Episode>>

    @Query("SELECT * FROM tvshow WHERE :keyword like description")
    fun search(keyword: String): Single<List<TvShow>>

    @Transaction
    @Query("SELECT * FROM tvshow WHERE :keyword like description")
    fun searchWithEpisodes(keyword: String): Single<List<TvShowAndEpisodes>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg tvShow: TvShow): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tvShows: Collection<TvShow>): Completable

    /**
     * Inserting a TvShow never writes its episodes, so they must go through these calls.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodes(vararg episodes: TvShow.Episode): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEpisodes(episodes: Collection<TvShow.Episode>): Completable

    @Update
    fun update(vararg tvShow: TvShow): Completable

    @Update
    fun update(tvShows: Collection<TvShow>): Completable

    /**
     * Named update rather than updateEpisodes, unlike its Collection twin; Kotlin tells it apart
     * from update(vararg TvShow) by its parameter type.
     */
    @Update
    fun update(vararg episode: TvShow.Episode): Completable

    @Update
    fun updateEpisodes(episodes: Collection<TvShow.Episode>): Completable

    @Delete
    fun delete(vararg tvShow: TvShow): Completable

    @Delete
    fun delete(tvShows: Collection<TvShow>): Completable

    @Query("DELETE FROM tvshow WHERE id = :id")
    fun delete(id: String): Completable

    /**
     * INSERT OR REPLACE deletes any row clashing on the table's primary or unique key before
     * writing, so repeat calls overwrite rather than fail.
     */
    @Query(
        "INSERT OR REPLACE INTO episode_recent (tvShowId, episodeSeason, episodeNumber) " +
                "VALUES (:tvShowId, :seasonNumber, :episodeNumber)"
    )
    fun updateRecentEpisode(tvShowId: String, seasonNumber: Int, episodeNumber: Int): Completable

    /**
     * Clears only tvshow; whether episode and episode_recent rows remain depends on their foreign
     * keys.
     */
    @Query("DELETE FROM tvshow")
    fun clear(): Completable
}
