/*
 * Gives RxJava access to the movie table: reads of all rows, by id, favourites, finished downloads
 * and keyword, plus inserts, updates and deletes, each in vararg and Collection forms.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.norvaza.data.entity.Movie
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface MovieDao {

    @Query("SELECT * FROM movie")
    fun getAll(): Single<List<Movie>>

    @Query("SELECT * FROM movie WHERE id IN (:id)")
    fun get(vararg id: String): Single<List<Movie>>

    @Query("SELECT * FROM movie WHERE id IN (:ids)")
    fun get(ids: Collection<String>): Single<List<Movie>>

    /**
     * Room stores Boolean as 1 or 0, so this matches rows whose isFavorite is true.
     */
    @Query("SELECT * FROM movie WHERE isFavorite = 1")
    fun getFavorite(): Single<List<Movie>>

    /**
     * Keeps only rows whose offlineProgress is exactly 100, newest offlineTimestamp first; a row
     * at 99 is left out.
     */
    @Query("SELECT * FROM movie WHERE offlineProgress = 100 ORDER BY offlineTimestamp DESC")
    fun getDownloaded(): Single<List<Movie>>

    @Query("SELECT * FROM movie WHERE :keyword like description")
    fun search(keyword: String): Single<List<Movie>>

    /**
     * REPLACE removes a stored movie with the same key first, so the caller's object fully
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg movie: Movie): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(movies: Collection<Movie>): Completable

    @Update
    fun update(vararg movie: Movie): Completable

    @Update
    fun update(movies: Collection<Movie>): Completable

    @Delete
    fun delete(vararg movie: Movie): Completable

    @Delete
    fun delete(movies: Collection<Movie>): Completable

    @Query("DELETE FROM movie WHERE id = :id")
    fun delete(id: String): Completable

    @Query("DELETE FROM movie")
    fun clear(): Completable
}
