/*
 * Declares the Room database that binds every listed entity into one schema and hands out the six
 * DAOs used by the datasource layer. Room generates the concrete subclass, and all DAOs taken from
 * one built instance share its connection and transactions.
 */
package io.norvaza.core.datasource.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.data.Converters
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.User
import io.norvaza.data.entity.UserInfo
import io.norvaza.data.entity.category.CategoryLiveTvCR
import io.norvaza.data.entity.category.CategoryMovieCR
import io.norvaza.data.entity.category.CategorySportEventCR
import io.norvaza.data.entity.category.CategoryTvShowCR
import io.norvaza.data.entity.category.LiveTvCategoryEntity
import io.norvaza.data.entity.category.MovieCategoryEntity
import io.norvaza.data.entity.category.SportEventCategoryEntity
import io.norvaza.data.entity.category.TvShowCategoryEntity

/**
 * Room compares version with the one stored on the device, so after any change to a listed entity
 * it must go up, and the builder then needs a migration or a destructive fallback. Only classes
 * named in entities get tables.
 */
@Database(
    version = 8,
    entities = [
        User::class,
        UserInfo::class,
        Movie::class,
        TvShow::class,
        TvShow.Episode::class,
        LiveTv::class,
        SportEvent::class,
        MovieCategoryEntity::class,
        TvShowCategoryEntity::class,
        LiveTvCategoryEntity::class,
        SportEventCategoryEntity::class,
        CategoryMovieCR::class,
        CategoryTvShowCR::class,
        CategoryLiveTvCR::class,
        CategorySportEventCR::class
    ]
)
/**
 * Converters supplies the column conversions, both ways, for field types SQLite cannot store
 * directly, across every entity and DAO here.
 */
@TypeConverters(
    Converters::class
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun movieDao(): MovieDao

    abstract fun tvShowDao(): TvShowDao

    abstract fun liveTvDao(): LiveTvDao

    abstract fun sportEventDao(): SportEventDao

    abstract fun categoryDao(): CategoryDao

}
