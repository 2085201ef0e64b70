/*
 * Gives RxJava access to the user and user_info tables, with paired calls for each: read all,
 * insert with REPLACE, update, delete and clear. The two tables are written separately, so a
 * caller that needs both to change together must wrap the calls in one transaction.
 */
package io.norvaza.core.datasource.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface UserDao {

    @Query("SELECT * FROM user")
    fun getAll(): Single<List<User>>

    @Query("SELECT * FROM user_info")
    fun getAllInfo(): Single<List<UserInfo>>

    /**
     * REPLACE overwrites a stored user with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg user: User): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(users: Collection<User>): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInfo(vararg info: UserInfo): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInfo(info: Collection<UserInfo>): Completable

    /**
     * Matches by primary key; a user not yet stored is not added.
     */
    @Update
    fun update(vararg user: User): Completable

    @Update
    fun update(users: Collection<User>): Completable

    @Update
    fun updateInfo(vararg info: UserInfo): Completable

    @Update
    fun updateInfo(info: Collection<UserInfo>): Completable

    @Delete
    fun delete(vararg user: User): Completable

    @Delete
    fun delete(users: Collection<User>): Completable

    @Delete
    fun deleteInfo(vararg info: UserInfo): Completable

    @Delete
    fun deleteInfo(info: Collection<UserInfo>): Completable

    /**
     * Empties user only; user_info keeps its rows until clearInfo runs.
     */
    @Query("DELETE FROM user")
    fun clear(): Completable

    @Query("DELETE FROM user_info")
    fun clearInfo(): Completable
}
