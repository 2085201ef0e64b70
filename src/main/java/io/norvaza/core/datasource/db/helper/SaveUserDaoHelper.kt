/*
 * Saves a user and then its info; andThen subscribes to insertInfo only after insert completes,
 * and an insert error skips the info insert.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.User
import io.reactivex.Completable

class SaveUserDaoHelper(
    private val userDao: UserDao
) : SaveDaoHelper<User> {
    override fun save(data: User): Completable = userDao.insert(data)
        .andThen(userDao.insertInfo(data.info))
}
