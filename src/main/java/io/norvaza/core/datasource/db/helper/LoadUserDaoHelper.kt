/*
 * Rebuilds one user by reading the user rows and the user info rows separately and joining them.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class LoadUserDaoHelper(private val userDao: UserDao) : LoadDaoHelper<User> {
  override fun load(): Single<User> {
    // zip waits for both queries; all info rows go onto the first user, and an empty user list
    // makes the Single fail.
    return Single.zip(
        userDao.getAll(),
        userDao.getAllInfo(),
        BiFunction { user: List<User>, info: List<UserInfo> ->
          user.first().copy(info = info)
        })
  }
}
