/*
 * Gives RxJava access to the livetv table: reads of all rows, by id, favourites and keyword, plus
 * inserts, updates and deletes. Each vararg overload and its Collection twin run the same
 * statement.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.norvaza.data.entity.LiveTv
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LiveTvDao {

    @Query("SELECT * FROM livetv")
    fun getAll(): Single<List<LiveTv>>

    /**
     * An empty id list matches nothing, so the Single emits an empty list.
     */
    @Query("SELECT * FROM livetv WHERE id IN (:id)")
    fun get(vararg id: String): Single<List<LiveTv>>

    @Query("SELECT * FROM livetv WHERE id IN (:ids)")
    fun get(ids: Collection<String>): Single<List<LiveTv>>

    @Query("SELECT * FROM livetv WHERE isFavorite = 1")
    fun getFavorite(): Single<List<LiveTv>>

    @Query("SELECT * FROM livetv WHERE :keyword like description")
    fun search(keyword: String): Single<List<LiveTv>>

    /**
     * REPLACE deletes any row with the same key before writing, so inserting one id twice keeps
     * the later object.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg liveTv: LiveTv): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(liveTvs: Collection<LiveTv>): Completable

    /**
     * Rows are matched by primary key; an object with no stored row changes nothing and is not an
     * error.
     */
    @Update
    fun update(vararg liveTv: LiveTv): Completable

    @Update
    fun update(liveTvs: Collection<LiveTv>): Completable

    @Delete
    fun delete(vararg liveTv: LiveTv): Completable

    @Delete
    fun delete(liveTvs: Collection<LiveTv>): Completable

    @Query("DELETE FROM livetv WHERE id = :id")
    fun delete(id: String): Completable

    @Query("DELETE FROM livetv")
    fun clear(): Completable
}
