/*
 * Gives RxJava access to the sportevent table with the same calls as the live TV DAO: reads of all
 * rows, by id, favourites and keyword, plus inserts, updates and deletes.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.norvaza.data.entity.SportEvent
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SportEventDao {

    @Query("SELECT * FROM sportevent")
    fun getAll(): Single<List<SportEvent>>

    @Query("SELECT * FROM sportevent WHERE id IN (:id)")
    fun get(vararg id: String): Single<List<SportEvent>>

    @Query("SELECT * FROM sportevent WHERE id IN (:ids)")
    fun get(ids: Collection<String>): Single<List<SportEvent>>

    /**
     * Room stores Boolean as 1 or 0, so this returns rows whose isFavorite is true.
     */
    @Query("SELECT * FROM sportevent WHERE isFavorite = 1")
    fun getFavorite(): Single<List<SportEvent>>

    @Query("SELECT * FROM sportevent WHERE :keyword like description")
    fun search(keyword: String): Single<List<SportEvent>>

    /**
     * REPLACE makes a repeat insert of the same id overwrite the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg sportEvent: SportEvent): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sportEvents: Collection<SportEvent>): Completable

    @Update
    fun update(vararg sportEvent: SportEvent): Completable

    @Update
    fun update(sportEvents: Collection<SportEvent>): Completable

    @Delete
    fun delete(vararg sportEvent: SportEvent): Completable

    @Delete
    fun delete(sportEvents: Collection<SportEvent>): Completable

    /**
     * Deletes by id alone, so no loaded object is needed; a missing id completes without error.
     */
    @Query("DELETE FROM sportevent WHERE id = :id")
    fun delete(id: String): Completable

    @Query("DELETE FROM sportevent")
    fun clear(): Completable
}
