/*
 * Builds the single Room database and hands each DAO out of it, so every injected DAO works
 * against the same database instance. provideDb registers the known schema migration. The DAO
 * providers all depend on that one AppDatabase binding.
 */
package io.norvaza.core.di.module

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import dagger.Module
import dagger.Provides

import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao

import javax.inject.Singleton

@Module
class DataBaseModule {
    
    /**
     * Room first tries registered migrations such as 7 to 8. If no path exists from the installed
     * schema version, it drops and recreates the tables, so on-device data is lost rather than the
     * app crashing.
     */
    @Provides
    @Singleton
    fun provideDb(app: Application): AppDatabase =
        Room.databaseBuilder(app, AppDatabase::class.java, "startup.db")
            .addMigrations(MIGRATION_7_8)
            .fallbackToDestructiveMigration()
            .build()
    
    
    /**
     * Each DAO is scoped as a singleton and taken from the singleton database, so callers share
     * one DAO object per type.
     */
    @Provides
    @Singleton
    fun movieDao(db: AppDatabase): MovieDao {
        return db.movieDao()
    }
    
    @Provides
    @Singleton
    fun tvShowDao(db: AppDatabase): TvShowDao {
        return db.tvShowDao()
    }
    
    @Provides
    @Singleton
    fun liveTvDao(db: AppDatabase): LiveTvDao {
        return db.liveTvDao()
    }
    
    @Provides
    @Singleton
    fun sportEventDao(db: AppDatabase): SportEventDao {
        return db.sportEventDao()
    }
    
    @Provides
    @Singleton
    fun categoryDao(db: AppDatabase): CategoryDao {
        return db.categoryDao()
    }
    
    @Provides
    @Singleton
    fun userDao(db: AppDatabase): UserDao {
        return db.userDao()
    }
    
    //Migrations
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable TEXT with no default, so episode rows that existed before the
            // upgrade read as null for the banner URL.
            database.execSQL("ALTER TABLE episodes ADD COLUMN tv_show_banner_url TEXT")
        }
    }
}
