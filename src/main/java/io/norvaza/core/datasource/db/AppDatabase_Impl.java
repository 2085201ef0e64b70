/*
 * Defines the on-disk SQLite schema for a Room database and hands out the DAO objects that read
 * and write it. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop,
 * open and validate 15 tables: users, movies, TV shows with episodes, live TV, sport events, four
 * category tables and four link tables that join each category kind to its items. The open helper
 * built there must exist before any DAO query can run. createInvalidationTracker registers the
 * same 15 tables so observers hear about writes. clearAllTables empties every table in one
 * transaction, and each DAO getter lazily builds one shared DAO bound to this database.
 */
package io.norvaza.core.datasource.db;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.norvaza.core.datasource.db.dao.CategoryDao;
import io.norvaza.core.datasource.db.dao.CategoryDao_Impl;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao_Impl;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.MovieDao_Impl;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.SportEventDao_Impl;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.TvShowDao_Impl;
import io.norvaza.core.datasource.db.dao.UserDao;
import io.norvaza.core.datasource.db.dao.UserDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class that Room instantiates in place of the abstract AppDatabase; every DAO
 * it creates receives this instance and runs its SQL through the open helper made here.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter below; volatile lets a
   * thread that skips the lock still see a fully built DAO written by another thread.
   */
  private volatile MovieDao _movieDao;

  private volatile TvShowDao _tvShowDao;

  private volatile LiveTvDao _liveTvDao;

  private volatile SportEventDao _sportEventDao;

  private volatile CategoryDao _categoryDao;

  private volatile UserDao _userDao;

  /**
   * Called by RoomDatabase during initialization to get the helper that opens the file; the
   * anonymous delegate below decides what happens on create, open and migration.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 8 passed to the delegate is the schema version; opening a file whose stored version
    // differs sends RoomOpenHelper down the migration path, after which validateMigration checks
    // the result.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs only when the database has no schema yet, or after dropAllTables during a destructive
      // rebuild; it creates 16 tables, counting room_master_table, and 9 indices.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // user_name alone is the primary key, so writing a second row with the same name collides
        // with the existing one rather than adding a new row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_name` TEXT NOT NULL, `user_account` TEXT NOT NULL, `user_registration` TEXT NOT NULL, `user_expiration` TEXT NOT NULL, `user_ip` TEXT, `user_country` TEXT, PRIMARY KEY(`user_name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_info` (`title` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`title`))");
        // Columns marked NOT NULL here (id, title, duration, progress, favorite, status) must line
        // up with the non-null flags given to TableInfo.Column in validateMigration, or validation
        // after a migration fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movies` (`movie_id` TEXT NOT NULL, `movie_title` TEXT NOT NULL, `movie_image` TEXT, `movie_banner` TEXT, `movie_duration` INTEGER NOT NULL, `movie_description` TEXT, `movie_year` INTEGER, `movie_rating` REAL, `movie_votes` INTEGER, `movie_creator` TEXT, `movie_writer` TEXT, `movie_cast` TEXT, `movie_director` TEXT, `movie_genres` TEXT, `movie_trailer` TEXT, `movie_progress` INTEGER NOT NULL, `movie_favorite` INTEGER NOT NULL, `movie_download_id` INTEGER, `movie_path` TEXT, `movie_size` INTEGER, `movie_total_size` INTEGER, `movie_status` TEXT NOT NULL, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`movie_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_shows` (`tv_show_id` TEXT NOT NULL, `tv_show_title` TEXT NOT NULL, `tv_show_image` TEXT, `tv_show_banner` TEXT, `tv_show_duration` INTEGER NOT NULL, `tv_show_description` TEXT, `tv_show_year` INTEGER, `tv_show_rating` REAL, `tv_show_votes` INTEGER, `tv_show_creator` TEXT, `tv_show_writer` TEXT, `tv_show_cast` TEXT, `tv_show_director` TEXT, `tv_show_genres` TEXT, `tv_show_trailer` TEXT, `tv_show_favorite` INTEGER NOT NULL, `season_coordinate` INTEGER, `episode_coordinate` INTEGER, `subtitlesIndex` INTEGER, `subtitlesName` TEXT, PRIMARY KEY(`tv_show_id`))");
        // Episodes have a three-part key of show id, season and number, so the same season and
        // number can repeat across shows but not within one show; the foreign key uses NO ACTION,
        // so a show that still has episodes cannot be deleted while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `episodes` (`episode_title` TEXT NOT NULL, `episode_season` INTEGER NOT NULL, `episode_number` INTEGER NOT NULL, `episode_description` TEXT, `episode_duration` INTEGER NOT NULL, `episode_date` INTEGER, `episode_image` TEXT, `episode_tv_show_title` TEXT NOT NULL, `episode_tv_show_image` TEXT, `tv_show_banner_url` TEXT, `episode_progress` INTEGER NOT NULL, `episode_download_id` INTEGER, `episode_path` TEXT, `episode_size` INTEGER, `episode_total_size` INTEGER, `episode_status` TEXT NOT NULL, `episode_tv_show_id` TEXT NOT NULL, PRIMARY KEY(`episode_tv_show_id`, `episode_season`, `episode_number`), FOREIGN KEY(`episode_tv_show_id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // There is no IF NOT EXISTS here, but SQLite drops a table's indices along with the table,
        // so running this again after dropAllTables does not collide with an old index.
        _db.execSQL("CREATE  INDEX `index_episodes_episode_tv_show_id` ON `episodes` (`episode_tv_show_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tvs` (`live_tv_id` TEXT NOT NULL, `live_tv_title` TEXT NOT NULL, `live_image` TEXT, `live_favorite` INTEGER NOT NULL, PRIMARY KEY(`live_tv_id`))");
        // sport_events carries its own nullable category_* columns with no foreign key to
        // sport_event_category; links to that table go through category_sport_event_cr instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_events` (`sport_event_id` TEXT NOT NULL, `sport_event_title` TEXT NOT NULL, `sport_event_date` INTEGER, `sport_event_duration` INTEGER NOT NULL, `sport_event_progress` INTEGER NOT NULL, `sport_event_favorite` INTEGER NOT NULL, `category_id` TEXT, `category_title` TEXT, `category_index` INTEGER, `category_image` TEXT, `category_enabled` INTEGER, PRIMARY KEY(`sport_event_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `movie_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tv_show_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_tv_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sport_event_category` (`category_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_index` INTEGER NOT NULL, `category_image` TEXT, `category_enabled` INTEGER NOT NULL, PRIMARY KEY(`category_id`))");
        // Both foreign keys cascade on delete: removing a movie or a movie_category row also
        // removes its link rows here, while the other side of the link stays untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_movie_cr` (`category_id` TEXT NOT NULL, `movie_id` TEXT NOT NULL, PRIMARY KEY(`category_id`, `movie_id`), FOREIGN KEY(`category_id`) REFERENCES `movie_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`movie_id`) REFERENCES `movies`(`movie_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Each link table gets one index per key column, so lookups by either the category id or
        // the item id avoid a full scan; validateMigration expects exactly these index names.
        _db.execSQL("CREATE  INDEX `index_category_movie_cr_category_id` ON `category_movie_cr` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_category_movie_cr_movie_id` ON `category_movie_cr` (`movie_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_tv_show_cr` (`category_id` TEXT NOT NULL, `tv_show_id` TEXT NOT NULL, PRIMARY KEY(`category_id`, `tv_show_id`), FOREIGN KEY(`category_id`) REFERENCES `tv_show_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tv_show_id`) REFERENCES `tv_shows`(`tv_show_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_category_tv_show_cr_category_id` ON `category_tv_show_cr` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_category_tv_show_cr_tv_show_id` ON `category_tv_show_cr` (`tv_show_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_live_tv_cr` (`category_id` TEXT NOT NULL, `live_tv_id` TEXT NOT NULL, PRIMARY KEY(`category_id`, `live_tv_id`), FOREIGN KEY(`category_id`) REFERENCES `live_tv_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`live_tv_id`) REFERENCES `live_tvs`(`live_tv_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_category_live_tv_cr_category_id` ON `category_live_tv_cr` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_category_live_tv_cr_live_tv_id` ON `category_live_tv_cr` (`live_tv_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_sport_event_cr` (`category_id` TEXT NOT NULL, `sport_event_id` TEXT NOT NULL, PRIMARY KEY(`category_id`, `sport_event_id`), FOREIGN KEY(`category_id`) REFERENCES `sport_event_category`(`category_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sport_event_id`) REFERENCES `sport_events`(`sport_event_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE  INDEX `index_category_sport_event_cr_category_id` ON `category_sport_event_cr` (`category_id`)");
        _db.execSQL("CREATE  INDEX `index_category_sport_event_cr_sport_event_id` ON `category_sport_event_cr` (`sport_event_id`)");
        // room_master_table stores the schema identity; it is not in dropAllTables or the
        // invalidation tracker, so it survives destructive rebuilds.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps only one identity row;
        // RoomOpenHelper reads it on later opens and compares it with the identity string passed
        // as its first string argument below, which is the same value.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2393d4ab6e05bbf1551545d0c73a1a1f')");
      }

      // Drops the same 15 tables that createAllTables makes, leaving room_master_table in place;
      // callers rebuild through createAllTables afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `movies`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_shows`");
        _db.execSQL("DROP TABLE IF EXISTS `episodes`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tvs`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_events`");
        _db.execSQL("DROP TABLE IF EXISTS `movie_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tv_show_category`");
        _db.execSQL("DROP TABLE IF EXISTS `live_tv_category`");
        _db.execSQL("DROP TABLE IF EXISTS `sport_event_category`");
        _db.execSQL("DROP TABLE IF EXISTS `category_movie_cr`");
        _db.execSQL("DROP TABLE IF EXISTS `category_tv_show_cr`");
        _db.execSQL("DROP TABLE IF EXISTS `category_live_tv_cr`");
        _db.execSQL("DROP TABLE IF EXISTS `category_sport_event_cr`");
      }

      // Forwards the first-time creation event to every callback registered on the database
      // builder; mCallbacks is null when none were added, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration, and must set mDatabase before the
      // invalidation tracker or callbacks touch the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change-tracking hooks on this connection for the tables named in
        // createInvalidationTracker; it has to follow mDatabase assignment because the tracker
        // works through that database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any FTS sync triggers so that migration SQL is not tripped
      // by them; this schema declares no FTS tables, and the empty shadow-table map in
      // createInvalidationTracker agrees.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // After migrations, rebuilds the expected description of each table and compares it with
      // what TableInfo.read finds in the file; the first table that differs in columns, types,
      // nullability, key positions, foreign keys or indices aborts the open with an
      // IllegalStateException listing both versions.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity matches the column count, 6 here; it is only a sizing hint, and the set
        // of keys put in is what gets compared.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(6);
        // The last Column argument is the column's 1-based position in the primary key and 0 means
        // not part of it; user_name is 1 because it is the sole key column.
        _columnsUser.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 1));
        _columnsUser.put("user_account", new TableInfo.Column("user_account", "TEXT", true, 0));
        _columnsUser.put("user_registration", new TableInfo.Column("user_registration", "TEXT", true, 0));
        _columnsUser.put("user_expiration", new TableInfo.Column("user_expiration", "TEXT", true, 0));
        _columnsUser.put("user_ip", new TableInfo.Column("user_ip", "TEXT", false, 0));
        _columnsUser.put("user_country", new TableInfo.Column("user_country", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // TableInfo.equals compares table name, column map, foreign keys and indices; an empty set
        // built here means the existing table must also have none.
        if (!_infoUser.equals(_existingUser)) {
          throw new IllegalStateException("Migration didn't properly handle user(io.norvaza.data.entity.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsUserInfo.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsUserInfo.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("user_info", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "user_info");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          throw new IllegalStateException("Migration didn't properly handle user_info(io.norvaza.data.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Expects 24 columns, the same count and order of NOT NULL flags as the CREATE statement
        // for movies; adding a column to one without the other makes this check throw.
        final HashMap<String, TableInfo.Column> _columnsMovies = new HashMap<String, TableInfo.Column>(24);
        _columnsMovies.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 1));
        _columnsMovies.put("movie_title", new TableInfo.Column("movie_title", "TEXT", true, 0));
        _columnsMovies.put("movie_image", new TableInfo.Column("movie_image", "TEXT", false, 0));
        _columnsMovies.put("movie_banner", new TableInfo.Column("movie_banner", "TEXT", false, 0));
        _columnsMovies.put("movie_duration", new TableInfo.Column("movie_duration", "INTEGER", true, 0));
        _columnsMovies.put("movie_description", new TableInfo.Column("movie_description", "TEXT", false, 0));
        _columnsMovies.put("movie_year", new TableInfo.Column("movie_year", "INTEGER", false, 0));
        _columnsMovies.put("movie_rating", new TableInfo.Column("movie_rating", "REAL", false, 0));
        _columnsMovies.put("movie_votes", new TableInfo.Column("movie_votes", "INTEGER", false, 0));
        _columnsMovies.put("movie_creator", new TableInfo.Column("movie_creator", "TEXT", false, 0));
        _columnsMovies.put("movie_writer", new TableInfo.Column("movie_writer", "TEXT", false, 0));
        _columnsMovies.put("movie_cast", new TableInfo.Column("movie_cast", "TEXT", false, 0));
        _columnsMovies.put("movie_director", new TableInfo.Column("movie_director", "TEXT", false, 0));
        _columnsMovies.put("movie_genres", new TableInfo.Column("movie_genres", "TEXT", false, 0));
        _columnsMovies.put("movie_trailer", new TableInfo.Column("movie_trailer", "TEXT", false, 0));
        _columnsMovies.put("movie_progress", new TableInfo.Column("movie_progress", "INTEGER", true, 0));
        _columnsMovies.put("movie_favorite", new TableInfo.Column("movie_favorite", "INTEGER", true, 0));
        _columnsMovies.put("movie_download_id", new TableInfo.Column("movie_download_id", "INTEGER", false, 0));
        _columnsMovies.put("movie_path", new TableInfo.Column("movie_path", "TEXT", false, 0));
        _columnsMovies.put("movie_size", new TableInfo.Column("movie_size", "INTEGER", false, 0));
        _columnsMovies.put("movie_total_size", new TableInfo.Column("movie_total_size", "INTEGER", false, 0));
        _columnsMovies.put("movie_status", new TableInfo.Column("movie_status", "TEXT", true, 0));
        _columnsMovies.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0));
        _columnsMovies.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovies = new TableInfo("movies", _columnsMovies, _foreignKeysMovies, _indicesMovies);
        final TableInfo _existingMovies = TableInfo.read(_db, "movies");
        if (!_infoMovies.equals(_existingMovies)) {
          throw new IllegalStateException("Migration didn't properly handle movies(io.norvaza.data.entity.Movie).\n"
                  + " Expected:\n" + _infoMovies + "\n"
                  + " Found:\n" + _existingMovies);
        }
        final HashMap<String, TableInfo.Column> _columnsTvShows = new HashMap<String, TableInfo.Column>(20);
        _columnsTvShows.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 1));
        _columnsTvShows.put("tv_show_title", new TableInfo.Column("tv_show_title", "TEXT", true, 0));
        _columnsTvShows.put("tv_show_image", new TableInfo.Column("tv_show_image", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_banner", new TableInfo.Column("tv_show_banner", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_duration", new TableInfo.Column("tv_show_duration", "INTEGER", true, 0));
        _columnsTvShows.put("tv_show_description", new TableInfo.Column("tv_show_description", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_year", new TableInfo.Column("tv_show_year", "INTEGER", false, 0));
        _columnsTvShows.put("tv_show_rating", new TableInfo.Column("tv_show_rating", "REAL", false, 0));
        _columnsTvShows.put("tv_show_votes", new TableInfo.Column("tv_show_votes", "INTEGER", false, 0));
        _columnsTvShows.put("tv_show_creator", new TableInfo.Column("tv_show_creator", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_writer", new TableInfo.Column("tv_show_writer", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_cast", new TableInfo.Column("tv_show_cast", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_director", new TableInfo.Column("tv_show_director", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_genres", new TableInfo.Column("tv_show_genres", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_trailer", new TableInfo.Column("tv_show_trailer", "TEXT", false, 0));
        _columnsTvShows.put("tv_show_favorite", new TableInfo.Column("tv_show_favorite", "INTEGER", true, 0));
        _columnsTvShows.put("season_coordinate", new TableInfo.Column("season_coordinate", "INTEGER", false, 0));
        _columnsTvShows.put("episode_coordinate", new TableInfo.Column("episode_coordinate", "INTEGER", false, 0));
        _columnsTvShows.put("subtitlesIndex", new TableInfo.Column("subtitlesIndex", "INTEGER", false, 0));
        _columnsTvShows.put("subtitlesName", new TableInfo.Column("subtitlesName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShows = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShows = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShows = new TableInfo("tv_shows", _columnsTvShows, _foreignKeysTvShows, _indicesTvShows);
        final TableInfo _existingTvShows = TableInfo.read(_db, "tv_shows");
        if (!_infoTvShows.equals(_existingTvShows)) {
          throw new IllegalStateException("Migration didn't properly handle tv_shows(io.norvaza.data.entity.TvShow).\n"
                  + " Expected:\n" + _infoTvShows + "\n"
                  + " Found:\n" + _existingTvShows);
        }
        // Key positions below trace the three-part key: episode_tv_show_id is 1, episode_season is
        // 2 and episode_number is 3, matching the column order in the PRIMARY KEY clause of the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsEpisodes = new HashMap<String, TableInfo.Column>(17);
        _columnsEpisodes.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0));
        _columnsEpisodes.put("episode_season", new TableInfo.Column("episode_season", "INTEGER", true, 2));
        _columnsEpisodes.put("episode_number", new TableInfo.Column("episode_number", "INTEGER", true, 3));
        _columnsEpisodes.put("episode_description", new TableInfo.Column("episode_description", "TEXT", false, 0));
        _columnsEpisodes.put("episode_duration", new TableInfo.Column("episode_duration", "INTEGER", true, 0));
        _columnsEpisodes.put("episode_date", new TableInfo.Column("episode_date", "INTEGER", false, 0));
        _columnsEpisodes.put("episode_image", new TableInfo.Column("episode_image", "TEXT", false, 0));
        _columnsEpisodes.put("episode_tv_show_title", new TableInfo.Column("episode_tv_show_title", "TEXT", true, 0));
        _columnsEpisodes.put("episode_tv_show_image", new TableInfo.Column("episode_tv_show_image", "TEXT", false, 0));
        _columnsEpisodes.put("tv_show_banner_url", new TableInfo.Column("tv_show_banner_url", "TEXT", false, 0));
        _columnsEpisodes.put("episode_progress", new TableInfo.Column("episode_progress", "INTEGER", true, 0));
        _columnsEpisodes.put("episode_download_id", new TableInfo.Column("episode_download_id", "INTEGER", false, 0));
        _columnsEpisodes.put("episode_path", new TableInfo.Column("episode_path", "TEXT", false, 0));
        _columnsEpisodes.put("episode_size", new TableInfo.Column("episode_size", "INTEGER", false, 0));
        _columnsEpisodes.put("episode_total_size", new TableInfo.Column("episode_total_size", "INTEGER", false, 0));
        _columnsEpisodes.put("episode_status", new TableInfo.Column("episode_status", "TEXT", true, 0));
        _columnsEpisodes.put("episode_tv_show_id", new TableInfo.Column("episode_tv_show_id", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodes = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the on-delete action, the on-update action, then
        // child and parent column lists; here both actions are NO ACTION, as declared in the
        // CREATE statement.
        _foreignKeysEpisodes.add(new TableInfo.ForeignKey("tv_shows", "NO ACTION", "NO ACTION", Arrays.asList("episode_tv_show_id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesEpisodes = new HashSet<TableInfo.Index>(1);
        // The false marks a non-unique index; the name must equal the one created in
        // createAllTables for the comparison to pass.
        _indicesEpisodes.add(new TableInfo.Index("index_episodes_episode_tv_show_id", false, Arrays.asList("episode_tv_show_id")));
        final TableInfo _infoEpisodes = new TableInfo("episodes", _columnsEpisodes, _foreignKeysEpisodes, _indicesEpisodes);
        final TableInfo _existingEpisodes = TableInfo.read(_db, "episodes");
        if (!_infoEpisodes.equals(_existingEpisodes)) {
          throw new IllegalStateException("Migration didn't properly handle episodes(io.norvaza.data.entity.TvShow.Episode).\n"
                  + " Expected:\n" + _infoEpisodes + "\n"
                  + " Found:\n" + _existingEpisodes);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveTvs = new HashMap<String, TableInfo.Column>(4);
        _columnsLiveTvs.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 1));
        _columnsLiveTvs.put("live_tv_title", new TableInfo.Column("live_tv_title", "TEXT", true, 0));
        _columnsLiveTvs.put("live_image", new TableInfo.Column("live_image", "TEXT", false, 0));
        _columnsLiveTvs.put("live_favorite", new TableInfo.Column("live_favorite", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvs = new TableInfo("live_tvs", _columnsLiveTvs, _foreignKeysLiveTvs, _indicesLiveTvs);
        final TableInfo _existingLiveTvs = TableInfo.read(_db, "live_tvs");
        if (!_infoLiveTvs.equals(_existingLiveTvs)) {
          throw new IllegalStateException("Migration didn't properly handle live_tvs(io.norvaza.data.entity.LiveTv).\n"
                  + " Expected:\n" + _infoLiveTvs + "\n"
                  + " Found:\n" + _existingLiveTvs);
        }
        // sport_events expects its category_* columns to be nullable, unlike the NOT NULL
        // category_title, category_index and category_enabled in the four category tables.
        final HashMap<String, TableInfo.Column> _columnsSportEvents = new HashMap<String, TableInfo.Column>(11);
        _columnsSportEvents.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 1));
        _columnsSportEvents.put("sport_event_title", new TableInfo.Column("sport_event_title", "TEXT", true, 0));
        _columnsSportEvents.put("sport_event_date", new TableInfo.Column("sport_event_date", "INTEGER", false, 0));
        _columnsSportEvents.put("sport_event_duration", new TableInfo.Column("sport_event_duration", "INTEGER", true, 0));
        _columnsSportEvents.put("sport_event_progress", new TableInfo.Column("sport_event_progress", "INTEGER", true, 0));
        _columnsSportEvents.put("sport_event_favorite", new TableInfo.Column("sport_event_favorite", "INTEGER", true, 0));
        _columnsSportEvents.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0));
        _columnsSportEvents.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0));
        _columnsSportEvents.put("category_index", new TableInfo.Column("category_index", "INTEGER", false, 0));
        _columnsSportEvents.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsSportEvents.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEvents = new TableInfo("sport_events", _columnsSportEvents, _foreignKeysSportEvents, _indicesSportEvents);
        final TableInfo _existingSportEvents = TableInfo.read(_db, "sport_events");
        if (!_infoSportEvents.equals(_existingSportEvents)) {
          throw new IllegalStateException("Migration didn't properly handle sport_events(io.norvaza.data.entity.SportEvent).\n"
                  + " Expected:\n" + _infoSportEvents + "\n"
                  + " Found:\n" + _existingSportEvents);
        }
        // The four category tables share one shape, so each check below builds the same five
        // columns with only the table name changing.
        final HashMap<String, TableInfo.Column> _columnsMovieCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsMovieCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsMovieCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0));
        _columnsMovieCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0));
        _columnsMovieCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsMovieCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovieCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovieCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovieCategory = new TableInfo("movie_category", _columnsMovieCategory, _foreignKeysMovieCategory, _indicesMovieCategory);
        final TableInfo _existingMovieCategory = TableInfo.read(_db, "movie_category");
        if (!_infoMovieCategory.equals(_existingMovieCategory)) {
          throw new IllegalStateException("Migration didn't properly handle movie_category(io.norvaza.data.entity.category.MovieCategoryEntity).\n"
                  + " Expected:\n" + _infoMovieCategory + "\n"
                  + " Found:\n" + _existingMovieCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTvShowCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsTvShowCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsTvShowCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0));
        _columnsTvShowCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0));
        _columnsTvShowCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsTvShowCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTvShowCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTvShowCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTvShowCategory = new TableInfo("tv_show_category", _columnsTvShowCategory, _foreignKeysTvShowCategory, _indicesTvShowCategory);
        final TableInfo _existingTvShowCategory = TableInfo.read(_db, "tv_show_category");
        if (!_infoTvShowCategory.equals(_existingTvShowCategory)) {
          throw new IllegalStateException("Migration didn't properly handle tv_show_category(io.norvaza.data.entity.category.TvShowCategoryEntity).\n"
                  + " Expected:\n" + _infoTvShowCategory + "\n"
                  + " Found:\n" + _existingTvShowCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsLiveTvCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsLiveTvCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsLiveTvCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0));
        _columnsLiveTvCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0));
        _columnsLiveTvCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsLiveTvCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveTvCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveTvCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveTvCategory = new TableInfo("live_tv_category", _columnsLiveTvCategory, _foreignKeysLiveTvCategory, _indicesLiveTvCategory);
        final TableInfo _existingLiveTvCategory = TableInfo.read(_db, "live_tv_category");
        if (!_infoLiveTvCategory.equals(_existingLiveTvCategory)) {
          throw new IllegalStateException("Migration didn't properly handle live_tv_category(io.norvaza.data.entity.category.LiveTvCategoryEntity).\n"
                  + " Expected:\n" + _infoLiveTvCategory + "\n"
                  + " Found:\n" + _existingLiveTvCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsSportEventCategory = new HashMap<String, TableInfo.Column>(5);
        _columnsSportEventCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsSportEventCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0));
        _columnsSportEventCategory.put("category_index", new TableInfo.Column("category_index", "INTEGER", true, 0));
        _columnsSportEventCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0));
        _columnsSportEventCategory.put("category_enabled", new TableInfo.Column("category_enabled", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSportEventCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSportEventCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSportEventCategory = new TableInfo("sport_event_category", _columnsSportEventCategory, _foreignKeysSportEventCategory, _indicesSportEventCategory);
        final TableInfo _existingSportEventCategory = TableInfo.read(_db, "sport_event_category");
        if (!_infoSportEventCategory.equals(_existingSportEventCategory)) {
          throw new IllegalStateException("Migration didn't properly handle sport_event_category(io.norvaza.data.entity.category.SportEventCategoryEntity).\n"
                  + " Expected:\n" + _infoSportEventCategory + "\n"
                  + " Found:\n" + _existingSportEventCategory);
        }
        // Link tables number both columns in the key, category_id as 1 and the item id as 2,
        // matching PRIMARY KEY(category_id, movie_id).
        final HashMap<String, TableInfo.Column> _columnsCategoryMovieCr = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryMovieCr.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsCategoryMovieCr.put("movie_id", new TableInfo.Column("movie_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryMovieCr = new HashSet<TableInfo.ForeignKey>(2);
        // CASCADE is the on-delete action and NO ACTION the on-update action, in the order the
        // ForeignKey constructor takes them, mirroring ON UPDATE NO ACTION ON DELETE CASCADE in
        // the CREATE statement.
        _foreignKeysCategoryMovieCr.add(new TableInfo.ForeignKey("movie_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysCategoryMovieCr.add(new TableInfo.ForeignKey("movies", "CASCADE", "NO ACTION", Arrays.asList("movie_id"), Arrays.asList("movie_id")));
        final HashSet<TableInfo.Index> _indicesCategoryMovieCr = new HashSet<TableInfo.Index>(2);
        _indicesCategoryMovieCr.add(new TableInfo.Index("index_category_movie_cr_category_id", false, Arrays.asList("category_id")));
        _indicesCategoryMovieCr.add(new TableInfo.Index("index_category_movie_cr_movie_id", false, Arrays.asList("movie_id")));
        final TableInfo _infoCategoryMovieCr = new TableInfo("category_movie_cr", _columnsCategoryMovieCr, _foreignKeysCategoryMovieCr, _indicesCategoryMovieCr);
        final TableInfo _existingCategoryMovieCr = TableInfo.read(_db, "category_movie_cr");
        if (!_infoCategoryMovieCr.equals(_existingCategoryMovieCr)) {
          throw new IllegalStateException("Migration didn't properly handle category_movie_cr(io.norvaza.data.entity.category.CategoryMovieCR).\n"
                  + " Expected:\n" + _infoCategoryMovieCr + "\n"
                  + " Found:\n" + _existingCategoryMovieCr);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryTvShowCr = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryTvShowCr.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsCategoryTvShowCr.put("tv_show_id", new TableInfo.Column("tv_show_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryTvShowCr = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCategoryTvShowCr.add(new TableInfo.ForeignKey("tv_show_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysCategoryTvShowCr.add(new TableInfo.ForeignKey("tv_shows", "CASCADE", "NO ACTION", Arrays.asList("tv_show_id"), Arrays.asList("tv_show_id")));
        final HashSet<TableInfo.Index> _indicesCategoryTvShowCr = new HashSet<TableInfo.Index>(2);
        _indicesCategoryTvShowCr.add(new TableInfo.Index("index_category_tv_show_cr_category_id", false, Arrays.asList("category_id")));
        _indicesCategoryTvShowCr.add(new TableInfo.Index("index_category_tv_show_cr_tv_show_id", false, Arrays.asList("tv_show_id")));
        final TableInfo _infoCategoryTvShowCr = new TableInfo("category_tv_show_cr", _columnsCategoryTvShowCr, _foreignKeysCategoryTvShowCr, _indicesCategoryTvShowCr);
        final TableInfo _existingCategoryTvShowCr = TableInfo.read(_db, "category_tv_show_cr");
        if (!_infoCategoryTvShowCr.equals(_existingCategoryTvShowCr)) {
          throw new IllegalStateException("Migration didn't properly handle category_tv_show_cr(io.norvaza.data.entity.category.CategoryTvShowCR).\n"
                  + " Expected:\n" + _infoCategoryTvShowCr + "\n"
                  + " Found:\n" + _existingCategoryTvShowCr);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryLiveTvCr = new HashMap<String, TableInfo.Column>(2);
        _columnsCategoryLiveTvCr.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsCategoryLiveTvCr.put("live_tv_id", new TableInfo.Column("live_tv_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryLiveTvCr = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCategoryLiveTvCr.add(new TableInfo.ForeignKey("live_tv_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysCategoryLiveTvCr.add(new TableInfo.ForeignKey("live_tvs", "CASCADE", "NO ACTION", Arrays.asList("live_tv_id"), Arrays.asList("live_tv_id")));
        final HashSet<TableInfo.Index> _indicesCategoryLiveTvCr = new HashSet<TableInfo.Index>(2);
        _indicesCategoryLiveTvCr.add(new TableInfo.Index("index_category_live_tv_cr_category_id", false, Arrays.asList("category_id")));
        _indicesCategoryLiveTvCr.add(new TableInfo.Index("index_category_live_tv_cr_live_tv_id", false, Arrays.asList("live_tv_id")));
        final TableInfo _infoCategoryLiveTvCr = new TableInfo("category_live_tv_cr", _columnsCategoryLiveTvCr, _foreignKeysCategoryLiveTvCr, _indicesCategoryLiveTvCr);
        final TableInfo _existingCategoryLiveTvCr = TableInfo.read(_db, "category_live_tv_cr");
        if (!_infoCategoryLiveTvCr.equals(_existingCategoryLiveTvCr)) {
          throw new IllegalStateException("Migration didn't properly handle category_live_tv_cr(io.norvaza.data.entity.category.CategoryLiveTvCR).\n"
                  + " Expected:\n" + _infoCategoryLiveTvCr + "\n"
                  + " Found:\n" + _existingCategoryLiveTvCr);
        }
        final HashMap<String, TableInfo.Column> _columnsCategorySportEventCr = new HashMap<String, TableInfo.Column>(2);
        _columnsCategorySportEventCr.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1));
        _columnsCategorySportEventCr.put("sport_event_id", new TableInfo.Column("sport_event_id", "TEXT", true, 2));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategorySportEventCr = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysCategorySportEventCr.add(new TableInfo.ForeignKey("sport_event_category", "CASCADE", "NO ACTION", Arrays.asList("category_id"), Arrays.asList("category_id")));
        _foreignKeysCategorySportEventCr.add(new TableInfo.ForeignKey("sport_events", "CASCADE", "NO ACTION", Arrays.asList("sport_event_id"), Arrays.asList("sport_event_id")));
        final HashSet<TableInfo.Index> _indicesCategorySportEventCr = new HashSet<TableInfo.Index>(2);
        _indicesCategorySportEventCr.add(new TableInfo.Index("index_category_sport_event_cr_category_id", false, Arrays.asList("category_id")));
        _indicesCategorySportEventCr.add(new TableInfo.Index("index_category_sport_event_cr_sport_event_id", false, Arrays.asList("sport_event_id")));
        final TableInfo _infoCategorySportEventCr = new TableInfo("category_sport_event_cr", _columnsCategorySportEventCr, _foreignKeysCategorySportEventCr, _indicesCategorySportEventCr);
        final TableInfo _existingCategorySportEventCr = TableInfo.read(_db, "category_sport_event_cr");
        if (!_infoCategorySportEventCr.equals(_existingCategorySportEventCr)) {
          throw new IllegalStateException("Migration didn't properly handle category_sport_event_cr(io.norvaza.data.entity.category.CategorySportEventCR).\n"
                  + " Expected:\n" + _infoCategorySportEventCr + "\n"
                  + " Found:\n" + _existingCategorySportEventCr);
        }
      }

      // Nothing extra is done once migrations and validation finish.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "2393d4ab6e05bbf1551545d0c73a1a1f", "d19f8d67d1d9dc0d28cd2d5d69e0ad63");
    // A null configuration.name makes the helper open an in-memory database instead of a file; the
    // callback built above is what runs the create, open and migrate steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen on the builder produces the actual helper; RoomDatabase keeps it and
    // every DAO call reaches SQLite through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers of queries are told about changes only for tables named here, so a new table must be
   * added to this list or queries on it will not refresh.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","user_info","movies","tv_shows","episodes","live_tvs","sport_events","movie_category","tv_show_category","live_tv_category","sport_event_category","category_movie_cr","category_tv_show_cr","category_live_tv_cr","category_sport_event_cr");
  }

  /**
   * Empties every table while keeping the schema, then shrinks the file; it throws when called on
   * the main thread unless the builder allows main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API 21 and later, foreign key checks are deferred inside the transaction; on older
    // releases they are switched off for the whole clear instead.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      // foreign_keys has no effect inside an open transaction, so it is changed before
      // beginTransaction and restored in the finally block only after endTransaction.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // defer_foreign_keys resets when each transaction ends, so it is set after the transaction
      // starts; checks then happen at commit, when every table is already empty.
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Because checks are deferred or off, the delete order does not need to follow the
      // references; deleting movies or categories also cascades into the link tables, which are
      // then cleared explicitly anyway.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `user_info`");
      _db.execSQL("DELETE FROM `movies`");
      _db.execSQL("DELETE FROM `episodes`");
      _db.execSQL("DELETE FROM `tv_shows`");
      _db.execSQL("DELETE FROM `live_tvs`");
      _db.execSQL("DELETE FROM `sport_events`");
      _db.execSQL("DELETE FROM `movie_category`");
      _db.execSQL("DELETE FROM `tv_show_category`");
      _db.execSQL("DELETE FROM `live_tv_category`");
      _db.execSQL("DELETE FROM `sport_event_category`");
      _db.execSQL("DELETE FROM `category_movie_cr`");
      _db.execSQL("DELETE FROM `category_tv_show_cr`");
      _db.execSQL("DELETE FROM `category_live_tv_cr`");
      _db.execSQL("DELETE FROM `category_sport_event_cr`");
      // Without this call endTransaction rolls back, so any failing DELETE leaves all tables as
      // they were.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded: it commits or rolls back, then restores foreign
      // keys on older releases.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction that endTransaction above did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read serves the common case, and the second null
   * check inside the lock stops two threads that both saw null from building two DAOs.
   */
  @Override
  public MovieDao movieDao() {
    if (_movieDao != null) {
      return _movieDao;
    } else {
      // Locking on the database instance means all six getters share one lock, so first-time
      // creation of different DAOs is serialized too.
      synchronized(this) {
        if(_movieDao == null) {
          _movieDao = new MovieDao_Impl(this);
        }
        return _movieDao;
      }
    }
  }

  /**
   * Same lazy pattern as movieDao; the DAO is built once and shared by all callers of this
   * database instance.
   */
  @Override
  public TvShowDao tvShowDao() {
    if (_tvShowDao != null) {
      return _tvShowDao;
    } else {
      synchronized(this) {
        if(_tvShowDao == null) {
          _tvShowDao = new TvShowDao_Impl(this);
        }
        return _tvShowDao;
      }
    }
  }

  /**
   * Same lazy pattern as movieDao, serving the live TV tables.
   */
  @Override
  public LiveTvDao liveTvDao() {
    if (_liveTvDao != null) {
      return _liveTvDao;
    } else {
      synchronized(this) {
        if(_liveTvDao == null) {
          _liveTvDao = new LiveTvDao_Impl(this);
        }
        return _liveTvDao;
      }
    }
  }

  /**
   * Same lazy pattern as movieDao, serving the sport event tables.
   */
  @Override
  public SportEventDao sportEventDao() {
    if (_sportEventDao != null) {
      return _sportEventDao;
    } else {
      synchronized(this) {
        if(_sportEventDao == null) {
          _sportEventDao = new SportEventDao_Impl(this);
        }
        return _sportEventDao;
      }
    }
  }

  /**
   * Same lazy pattern as movieDao; the one category DAO is created once for this database.
   */
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Same lazy pattern as movieDao, serving the user tables; the constructor receives this database
   * so its queries run through the open helper built in createOpenHelper.
   */
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
