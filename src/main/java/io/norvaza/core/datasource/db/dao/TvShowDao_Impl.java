/*
 * Implements TvShowDao over a Room database with two tables, tv_shows and episodes. Each TvShow
 * and TvShow.Episode field is written to a column by position and read back by column name. Writes
 * use adapters and shared statements built once in the constructor; each write method returns a
 * Completable that, when subscribed, runs its statements in one transaction and ends it in a
 * finally block. Reads bind a RoomSQLiteQuery, wrap it in a Single, walk the cursor and rebuild
 * entities, folding flattened column pairs back into TvShow.Coordinates and SubtitlesIdentity. The
 * WithEpisodes reads pass twice over the show cursor inside a transaction, letting
 * __fetchRelationshipEpisodes fill a map of episode lists between the passes.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.TvShow;
import io.norvaza.data.entity.TvShowAndEpisodes;
import io.norvaza.data.interfaces.Downloadable;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * All state is final and set in the constructor: the database handle, one Converters object and
 * eight reusable statements (two insertion adapters, three delete or update adapters and three
 * shared statements). Each method borrows a statement for one execution and keeps nothing in
 * fields between calls, so one instance can serve any number of calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TvShowDao_Impl implements TvShowDao {
  // Every statement below is compiled against this handle and every transaction is begun and ended
  // on it; the same handle is given to each adapter so the statements they prepare belong to this
  // database.
  private final RoomDatabase __db;

  // Insertion for tv_shows uses INSERT OR REPLACE, so inserting a show whose key is already stored
  // deletes the old row and writes the new one instead of failing, and every column takes the new
  // object's value.
  private final EntityInsertionAdapter<TvShow> __insertionAdapterOfTvShow;

  // Insertion for episodes, also INSERT OR REPLACE; which columns count as a conflicting key is
  // decided by the episodes table's own constraints, not by this statement, which names no key.
  private final EntityInsertionAdapter<TvShow.Episode> __insertionAdapterOfEpisode;

  // One Converters instance shared by both episode adapters and every episode reader for the date
  // and download-status columns; no tv_shows column needs conversion, so the show readers never
  // touch it.
  private final Converters __converters = new Converters();

  // Deletes a tv_shows row by tv_show_id alone; every other field of the passed TvShow is ignored,
  // so a stale copy of a show still deletes the current row with that id.
  private final EntityDeletionOrUpdateAdapter<TvShow> __deletionAdapterOfTvShow;

  // Rewrites every tv_shows column of the row whose tv_show_id equals the entity's id; because the
  // id is also the match key, a show's id cannot be changed through this adapter.
  private final EntityDeletionOrUpdateAdapter<TvShow> __updateAdapterOfTvShow;

  // Rewrites every episodes column of the row matched by the show id, season number and episode
  // number taken from the passed episode itself.
  private final EntityDeletionOrUpdateAdapter<TvShow.Episode> __updateAdapterOfEpisode;

  // Reusable UPDATE that touches only the two recent-episode columns, leaving the rest of a show
  // row untouched, which a full update through the entity adapter would not.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRecentEpisode;

  // Reusable DELETE by show id, used by delete(String) when the caller has an id but no TvShow
  // object.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable DELETE with no WHERE clause, emptying tv_shows in one statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds every adapter and shared statement up front. Each supplies its SQL through createQuery,
  // and Room compiles that text when the statement is first acquired, so constructing the DAO runs
  // no SQL and a typo in a query only shows on first use.
  public TvShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTvShow = new EntityInsertionAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // The twenty placeholders bind by position, so bind below must fill exactly these columns
        // in this order. Adding a column means changing this list, bind, the update adapter's SET
        // list and bind, and every show reader further down.
        return "INSERT OR REPLACE INTO `tv_shows`(`tv_show_id`,`tv_show_title`,`tv_show_image`,`tv_show_banner`,`tv_show_duration`,`tv_show_description`,`tv_show_year`,`tv_show_rating`,`tv_show_votes`,`tv_show_creator`,`tv_show_writer`,`tv_show_cast`,`tv_show_director`,`tv_show_genres`,`tv_show_trailer`,`tv_show_favorite`,`season_coordinate`,`episode_coordinate`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow value) {
        // Nullable text fields bind SQL NULL instead of a string because bindString rejects null;
        // the same if/else pattern repeats for each reference-typed field of the show.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        // Duration is bound with no null branch, so it is always written as an integer, and the
        // readers also read it without an isNull check.
        stmt.bindLong(5, value.getDuration());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // Release year, rating and votes are optional numbers: a null becomes SQL NULL, and the
        // readers check isNull for exactly these three columns so the null comes back as null
        // rather than 0.
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        // The rating is bound as a double but read back with getFloat, so a value goes float to
        // double to float on a round trip: 8.7f is stored as about 8.6999998 and reads back as
        // 8.7f again.
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrailerUrl());
        }
        // The favorite flag is stored as 1 or 0; readers treat any non-zero value as true, and
        // getFavorite and getFavoriteWithEpisodes filter on this column.
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        // Recent-episode coordinates are flattened into season_coordinate and episode_coordinate;
        // a null Coordinates object writes NULL to both, which is exactly the case the readers
        // turn back into null.
        final TvShow.Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(17, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(18, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        // Default subtitles flatten the same way into subtitlesIndex and subtitlesName. The index
        // is a plain int, so while the object exists only the name can be NULL, and the readers
        // still rebuild the object in that case.
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(19, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Episode insertion binds seventeen columns in listed order. The show id is bound last here
    // but appears first in the update adapter's WHERE clause, so keep both orders in mind when
    // editing either adapter.
    this.__insertionAdapterOfEpisode = new EntityInsertionAdapter<TvShow.Episode>(__db) {
      @Override
      public String createQuery() {
        // No episode id column is listed; the season, number and show id columns are what the
        // update adapter and readers use to tell episodes apart.
        return "INSERT OR REPLACE INTO `episodes`(`episode_title`,`episode_season`,`episode_number`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`episode_download_id`,`episode_path`,`episode_size`,`episode_total_size`,`episode_status`,`episode_tv_show_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow.Episode value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        // Season and episode numbers are plain ints bound without null checks; together with the
        // show id they are the values the episode update matches on.
        stmt.bindLong(2, value.getSeasonNumber());
        stmt.bindLong(3, value.getEpisodeNumber());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getDuration());
        // The date is stored as the long that Converters.fromDate returns and read back through
        // Converters.toDate, so the two must agree on the encoding; this field gets no null
        // branch, unlike the other reference fields.
        stmt.bindLong(6, __converters.fromDate(value.getDate()));
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getTvShowTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTvShowTitle());
        }
        if (value.getTvShowImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTvShowImageUrl());
        }
        if (value.getTvShowBannerUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTvShowBannerUrl());
        }
        // Progress is bound as a long with no null branch; the download id and the two byte sizes
        // that follow are optional, may be NULL, and are restored as null by isNull checks in the
        // readers.
        stmt.bindLong(11, value.getProgress());
        if (value.getDownloadId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotalByteSize());
        }
        final String _tmp;
        // Download status is stored as the string Converters.fromStatus returns; a null from the
        // converter is written as NULL rather than passed to bindString.
        _tmp = __converters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        // The owning show's id is the link getEpisodes and __fetchRelationshipEpisodes use to
        // gather a show's episodes, so an episode with a null show id is never returned by either.
        if (value.getTvShowId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTvShowId());
        }
      }
    };
    // The delete adapter binds only the id; the delete methods call handleMultiple, which runs
    // this statement once per passed entity.
    this.__deletionAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tv_shows` WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter for shows: positions 1 to 20 bind the same values in the same order as the
    // insertion adapter, and one extra position selects the row.
    this.__updateAdapterOfTvShow = new EntityDeletionOrUpdateAdapter<TvShow>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if a constraint fails, SQLite undoes this statement and raises an
        // error, and since the calling method then skips setTransactionSuccessful, endTransaction
        // rolls back every other update made earlier in the same call.
        return "UPDATE OR ABORT `tv_shows` SET `tv_show_id` = ?,`tv_show_title` = ?,`tv_show_image` = ?,`tv_show_banner` = ?,`tv_show_duration` = ?,`tv_show_description` = ?,`tv_show_year` = ?,`tv_show_rating` = ?,`tv_show_votes` = ?,`tv_show_creator` = ?,`tv_show_writer` = ?,`tv_show_cast` = ?,`tv_show_director` = ?,`tv_show_genres` = ?,`tv_show_trailer` = ?,`tv_show_favorite` = ?,`season_coordinate` = ?,`episode_coordinate` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `tv_show_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getBannerUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBannerUrl());
        }
        stmt.bindLong(5, value.getDuration());
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getReleaseYear() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getReleaseYear());
        }
        if (value.getImdbRating() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getImdbRating());
        }
        if (value.getImdbVotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getImdbVotes());
        }
        if (value.getCreator() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreator());
        }
        if (value.getWriter() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWriter());
        }
        if (value.getCast() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCast());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getGenres() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGenres());
        }
        if (value.getTrailerUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTrailerUrl());
        }
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final TvShow.Coordinates _tmpRecentEpisodeCoordinates = value.getRecentEpisodeCoordinates();
        if (_tmpRecentEpisodeCoordinates != null) {
          stmt.bindLong(17, _tmpRecentEpisodeCoordinates.getSeason());
          stmt.bindLong(18, _tmpRecentEpisodeCoordinates.getEpisode());
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
        final SubtitlesIdentity _tmpDefaultSubtitles = value.getDefaultSubtitles();
        if (_tmpDefaultSubtitles != null) {
          stmt.bindLong(19, _tmpDefaultSubtitles.getSubtitlesIndex());
          if (_tmpDefaultSubtitles.getSubtitlesName() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpDefaultSubtitles.getSubtitlesName());
          }
        } else {
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The id is bound a second time as placeholder 21 for the WHERE clause; the SET clause
        // writes the same value, so the row keeps its id. A null id makes the WHERE compare with
        // NULL, which matches no row.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getId());
        }
      }
    };
    // Update adapter for episodes: placeholders 1 to 17 set every column and 18 to 20 pick the
    // row, all from the same episode object.
    this.__updateAdapterOfEpisode = new EntityDeletionOrUpdateAdapter<TvShow.Episode>(__db) {
      @Override
      public String createQuery() {
        // Because the keys come from the object being written, an update can only rewrite the row
        // already at that show, season and number: an episode for show x, season 2, number 5
        // updates row (x, 2, 5), and if no such row exists nothing changes and no error is raised.
        return "UPDATE OR ABORT `episodes` SET `episode_title` = ?,`episode_season` = ?,`episode_number` = ?,`episode_description` = ?,`episode_duration` = ?,`episode_date` = ?,`episode_image` = ?,`episode_tv_show_title` = ?,`episode_tv_show_image` = ?,`tv_show_banner_url` = ?,`episode_progress` = ?,`episode_download_id` = ?,`episode_path` = ?,`episode_size` = ?,`episode_total_size` = ?,`episode_status` = ?,`episode_tv_show_id` = ? WHERE `episode_tv_show_id` = ? AND `episode_season` = ? AND `episode_number` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShow.Episode value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        stmt.bindLong(2, value.getSeasonNumber());
        stmt.bindLong(3, value.getEpisodeNumber());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getDuration());
        stmt.bindLong(6, __converters.fromDate(value.getDate()));
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getTvShowTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTvShowTitle());
        }
        if (value.getTvShowImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTvShowImageUrl());
        }
        if (value.getTvShowBannerUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTvShowBannerUrl());
        }
        stmt.bindLong(11, value.getProgress());
        if (value.getDownloadId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getDownloadId());
        }
        if (value.getPathToFile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPathToFile());
        }
        if (value.getByteSize() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getByteSize());
        }
        if (value.getTotalByteSize() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getTotalByteSize());
        }
        final String _tmp;
        _tmp = __converters.fromStatus(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        if (value.getTvShowId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTvShowId());
        }
        // The show id is bound twice: once as the value written at position 17 and once as the
        // first match key at position 18.
        if (value.getTvShowId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTvShowId());
        }
        // Season and number are bound again as match keys 19 and 20, equal to the values written
        // at positions 2 and 3, so those two columns never change through this update.
        stmt.bindLong(19, value.getSeasonNumber());
        stmt.bindLong(20, value.getEpisodeNumber());
      }
    };
    // Placeholders are season at 1, episode number at 2 and show id at 3; updateRecentEpisode
    // binds them in that order.
    this.__preparedStmtOfUpdateRecentEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE tv_shows SET season_coordinate = ?, episode_coordinate = ? WHERE tv_show_id = ?";
        return _query;
      }
    };
    // Same effect as the entity delete adapter but bound from a bare id string.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows WHERE tv_show_id = ?";
        return _query;
      }
    };
    // Takes no arguments, so callers acquire and execute it with nothing to bind.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_shows";
        return _query;
      }
    };
  }

  // Nothing runs until the returned Completable is subscribed, and each subscription inserts again
  // in a new transaction. All passed shows are written in one transaction, so if one insert
  // throws, the rows written earlier in the same call are rolled back. An empty array still opens
  // and commits an empty transaction.
  @Override
  public Completable insert(final TvShow... tvShow) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // beginTransaction comes before the try so the endTransaction in finally always pairs with
        // a transaction that really started.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(tvShow);
          // Reached only when every insert succeeded; when an exception skips it, endTransaction
          // rolls the transaction back instead of committing.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and on failure, committing or rolling back depending on whether the
          // transaction was marked successful.
          __db.endTransaction();
        }
      }
    });
  }

  // Collection form of insert with the same replace rule and single transaction; rows are written
  // in the collection's iteration order, so if a key repeats, the later element is the one left
  // stored.
  @Override
  public Completable insert(final Collection<TvShow> tvShows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTvShow.insert(tvShows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Writes episodes with INSERT OR REPLACE in one transaction. A conflicting stored row is
  // replaced as a whole, so fields unset on the passed object overwrite stored values: inserting
  // an episode with a null path over one whose path was set leaves the path NULL.
  @Override
  public Completable insertEpisodes(final TvShow.Episode... episodes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisode.insert(episodes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Collection form of insertEpisodes, with the same all-or-nothing transaction over every
  // element.
  @Override
  public Completable insertEpisodes(final Collection<TvShow.Episode> episodes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfEpisode.insert(episodes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Deletes each passed show by id inside one transaction. A show with no matching row is skipped
  // silently, and handleMultiple's count of deleted rows is dropped, so callers cannot tell how
  // many rows were removed.
  @Override
  public Completable delete(final TvShow... tvShow) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShow.handleMultiple(tvShow);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Collection form of delete(TvShow...), one DELETE per element inside a single transaction.
  @Override
  public Completable delete(final Collection<TvShow> tvShows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfTvShow.handleMultiple(tvShows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Updates each show row by id in one transaction. Unlike insert, a show not already stored is
  // not added: its UPDATE matches zero rows and the Completable still completes normally.
  @Override
  public Completable update(final TvShow... tvShow) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handleMultiple(tvShow);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Collection form of update(TvShow...); an empty collection commits an empty transaction and
  // completes.
  @Override
  public Completable update(final Collection<TvShow> tvShows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTvShow.handleMultiple(tvShows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Episode update matching rows by show id, season and number; a constraint failure on any one
  // episode rolls back every update made in the same call.
  @Override
  public Completable update(final TvShow.Episode... episode) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handleMultiple(episode);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Named updateEpisodes rather than update, but it runs the same adapter in the same single
  // transaction as update(TvShow.Episode...).
  @Override
  public Completable updateEpisodes(final Collection<TvShow.Episode> episodes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfEpisode.handleMultiple(episodes);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Sets only the recent-episode pair for one show: ("abc", 2, 7) writes season_coordinate 2 and
  // episode_coordinate 7 to row abc. An unknown id matches no row and the Completable still
  // completes.
  @Override
  public Completable updateRecentEpisode(final String tvShowId, final int season, final int number) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. Its release in
        // finally returns it for reuse; a statement never released stays locked, and later
        // acquires would then compile a fresh statement each time.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecentEpisode.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, season);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, number);
        _argIndex = 3;
        // A null id binds NULL, and tv_show_id = NULL is never true in SQL, so no row is updated.
        if (tvShowId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tvShowId);
        }
        // A single UPDATE is still wrapped in a transaction, matching every other write here.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the same finally, so the statement goes back even
          // when the update throws.
          __preparedStmtOfUpdateRecentEpisode.release(_stmt);
        }
      }
    });
  }

  // Deletes by bare id through the shared statement, with the same effect as delete(TvShow...) for
  // one show but without needing the entity.
  @Override
  public Completable delete(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL; since tv_show_id = NULL never matches, nothing is deleted and the
        // call still completes.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  // Removes every tv_shows row in one statement; this SQL names only tv_shows, so the episodes
  // table is not touched by it.
  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There are no arguments to bind, so the statement is acquired and run directly inside the
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  // Reads every show. The RoomSQLiteQuery is acquired when getAll is called, not on subscription,
  // and released only in the callable's finalize, so one statement serves every subscription to
  // this Single while each subscription runs the query again.
  @Override
  public Single<List<TvShow>> getAll() {
    final String _sql = "SELECT * FROM tv_shows";
    // Zero arguments: the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        // Runs outside any transaction; false tells Room not to copy the cursor, since it is read
        // in a single pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per query and throw if a column is
          // missing, so a renamed column fails here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          // getCount sizes the list to the row count up front.
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          // moveToNext from the starting position visits each row once; an empty table skips the
          // loop, and the Single emits an empty list rather than an error.
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            // getString yields null for a NULL column, so the nullable text fields need no isNull
            // check.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final Long _tmpDuration;
            // Duration has no isNull check, so a NULL in this column would read as 0 rather than
            // null; the adapters never write NULL to it.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpReleaseYear;
            // The three optional numbers check isNull first, because getInt and getFloat return 0
            // for NULL and a stored 0 would be indistinguishable from a missing value.
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            final String _tmpTrailerUrl;
            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            final boolean _tmpFavorite;
            final int _tmp;
            // Any non-zero value reads as favorite; the adapters write only 1 or 0.
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final TvShow.Coordinates _tmpRecentEpisode;
            // Coordinates are null only when both columns are NULL. If just one is NULL, getInt
            // reads it as 0: season 3 with a NULL episode becomes Coordinates(3, 0).
            if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
              _tmpRecentEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
              _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            // Same rule for subtitles: a stored index 2 with a NULL name becomes
            // SubtitlesIdentity(2, null), which round-trips an object whose name was null.
            if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
              final String _tmpSubtitlesName;
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            // The constructor argument order must match this list of temporaries; the same mapping
            // is repeated in every show reader, so a new field means editing each copy.
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or constructor throws.
          _cursor.close();
        }
      }

      // Returns the pooled query to Room only when the callable is garbage collected; until then
      // the statement and its bound arguments stay held by this Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Finds shows whose title matches the LIKE pattern exactly as given; the caller supplies any %
  // or _ wildcards. "%office%" matches a title such as "The Office", because SQLite's LIKE ignores
  // ASCII case by default, while "office" matches only a title equal to it ignoring case.
  @Override
  public Single<List<TvShow>> search(final String query) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_title LIKE ?";
    // One argument, the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The pattern is bound when search is called, so it is fixed for the life of the returned
    // Single; a null pattern makes LIKE compare with NULL, which keeps no rows.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return Single.fromCallable(new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          // Each matching row is mapped with exactly the rules used by getAll; only the WHERE
          // clause differs.
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final Long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            final String _tmpTrailerUrl;
            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final TvShow.Coordinates _tmpRecentEpisode;
            if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
              _tmpRecentEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
              _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
              final String _tmpSubtitlesName;
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Builds an IN list with one placeholder per id: two ids give "... IN (?,?)" bound to positions
  // 1 and 2. Rows follow SQLite's order, not the order of ids; an id that repeats or matches
  // nothing adds no row, and a null id matches nothing.
  @Override
  public Single<List<TvShow>> get(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    final int _inputSize = ids.length;
    // With zero ids the SQL ends in IN (), which SQLite accepts and treats as matching nothing, so
    // the Single emits an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the placeholder count; the leading 0 is the number of fixed
    // arguments before the list, of which there are none here.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at position 1, one position per placeholder.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final Long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            final String _tmpTrailerUrl;
            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final TvShow.Coordinates _tmpRecentEpisode;
            if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
              _tmpRecentEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
              _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
              final String _tmpSubtitlesName;
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item_1 = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Collection form of get. The SQL is built and the ids bound when get is called, so later
  // changes to the collection do not affect the query the Single runs.
  @Override
  public Single<List<TvShow>> get(final Collection<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    // ids.size() fixes the placeholder count; the binding loop then visits the same elements in
    // iteration order.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final Long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            final String _tmpTrailerUrl;
            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final TvShow.Coordinates _tmpRecentEpisode;
            if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
              _tmpRecentEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
              _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
              final String _tmpSubtitlesName;
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item_1 = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns shows whose favorite column equals true; the adapters store the flag as 1 or 0, and
  // each row is mapped as in getAll.
  @Override
  public Single<List<TvShow>> getFavorite() {
    // The filter is fixed in the SQL, so the query takes no arguments.
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_favorite = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShow>>() {
      @Override
      public List<TvShow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
          final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
          final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
          final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
          final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
          final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
          final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
          final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
          final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
          final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
          final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
          final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
          final List<TvShow> _result = new ArrayList<TvShow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpBannerUrl;
            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
            final Long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpReleaseYear;
            if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
              _tmpReleaseYear = null;
            } else {
              _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
            }
            final Float _tmpImdbRating;
            if (_cursor.isNull(_cursorIndexOfImdbRating)) {
              _tmpImdbRating = null;
            } else {
              _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
            }
            final Integer _tmpImdbVotes;
            if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
              _tmpImdbVotes = null;
            } else {
              _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
            }
            final String _tmpCreator;
            _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
            final String _tmpWriter;
            _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
            final String _tmpCast;
            _tmpCast = _cursor.getString(_cursorIndexOfCast);
            final String _tmpDirector;
            _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
            final String _tmpGenres;
            _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
            final String _tmpTrailerUrl;
            _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
            final boolean _tmpFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp != 0;
            final TvShow.Coordinates _tmpRecentEpisode;
            if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
              _tmpRecentEpisode = null;
            } else {
              final int _tmpSeason;
              _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
              final int _tmpEpisode;
              _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
              _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
            }
            final SubtitlesIdentity _tmpDefaultSubtitles;
            if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
              _tmpDefaultSubtitles = null;
            } else {
              final int _tmpSubtitlesIndex;
              _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
              final String _tmpSubtitlesName;
              _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
              _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
            }
            _item = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pairs every show with its episodes. The show query and the episode query inside
  // __fetchRelationshipEpisodes run in one transaction, so both read the same database state; the
  // transaction is marked successful only after the result list is built.
  @Override
  public Single<List<TvShowAndEpisodes>> getAllWithEpisodes() {
    final String _sql = "SELECT * FROM tv_shows";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShowAndEpisodes>>() {
      @Override
      public List<TvShowAndEpisodes> call() throws Exception {
        // The transaction opens before the show cursor so the episode query runs inside it too.
        __db.beginTransaction();
        try {
          // true lets Room copy the cursor, because it is walked twice: once to gather ids and
          // once to build results.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            // Maps show id to the list that will receive that show's episodes; each list starts
            // empty and __fetchRelationshipEpisodes fills it in place.
            final ArrayMap<String, ArrayList<TvShow.Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<TvShow.Episode>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              // The null check keeps the first list for an id that appears again instead of
              // replacing it.
              if (_collectionEpisodes.get(_tmpKey) == null) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<TvShow.Episode>());
              }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts at row 0;
            // without it the cursor would already be past the end and the result would be empty.
            _cursor.moveToPosition(-1);
            // Runs while the show cursor is open and inside the same transaction; on return every
            // map entry holds that show's episodes, or stays empty if it has none.
            __fetchRelationshipEpisodes(_collectionEpisodes);
            // One result per show row, sized from the same cursor.
            final List<TvShowAndEpisodes> _result = new ArrayList<TvShowAndEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowAndEpisodes _item;
              final TvShow _tmpTvShow;
              // The show is null only when every column of the row is NULL; any non-NULL column
              // produces a TvShow built with the same per-field rules as getAll.
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final Long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpWriter;
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                final String _tmpCast;
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
                final String _tmpDirector;
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                final String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final String _tmpTrailerUrl;
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final TvShow.Coordinates _tmpRecentEpisode;
                if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
                  _tmpRecentEpisode = null;
                } else {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
                  _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                  _tmpDefaultSubtitles = null;
                } else {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                }
                _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
              } else  {
                _tmpTvShow = null;
              }
              final ArrayList<TvShow.Episode> _tmpEpisodesCollection;
              final String _tmpKey_1;
              // The id is read again as the map key; a show with a NULL id finds the list stored
              // under the null key, which stays empty because the IN query cannot match NULL.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              // The fallback empty list covers an id missing from the map, so every pair gets a
              // non-null episode list.
              _item = new TvShowAndEpisodes(_tmpTvShow,(_tmpEpisodesCollection != null ? _tmpEpisodesCollection : new ArrayList<TvShow.Episode>()));
              _result.add(_item);
            }
            // Marked successful only after both passes finish; an exception in either skips this
            // and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes in the inner finally, before the outer finally ends the
            // transaction.
            _cursor.close();
          }
        } finally {
          // Ends the transaction whether or not reading succeeded.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same two-pass build as getAllWithEpisodes, limited to favorite shows; only their ids enter the
  // map, so only their episodes are fetched.
  @Override
  public Single<List<TvShowAndEpisodes>> getFavoriteWithEpisodes() {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_favorite = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShowAndEpisodes>>() {
      @Override
      public List<TvShowAndEpisodes> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final ArrayMap<String, ArrayList<TvShow.Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<TvShow.Episode>>();
            // First pass over the favorites, collecting their ids as map keys.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodes.get(_tmpKey) == null) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<TvShow.Episode>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEpisodes(_collectionEpisodes);
            final List<TvShowAndEpisodes> _result = new ArrayList<TvShowAndEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowAndEpisodes _item;
              final TvShow _tmpTvShow;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final Long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpWriter;
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                final String _tmpCast;
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
                final String _tmpDirector;
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                final String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final String _tmpTrailerUrl;
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final TvShow.Coordinates _tmpRecentEpisode;
                if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
                  _tmpRecentEpisode = null;
                } else {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
                  _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                  _tmpDefaultSubtitles = null;
                } else {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                }
                _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
              } else  {
                _tmpTvShow = null;
              }
              final ArrayList<TvShow.Episode> _tmpEpisodesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              _item = new TvShowAndEpisodes(_tmpTvShow,(_tmpEpisodesCollection != null ? _tmpEpisodesCollection : new ArrayList<TvShow.Episode>()));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Title search with episodes: the LIKE pattern is bound once when the method is called, then the
  // two passes run on each subscription. When no show matches, the map stays empty and
  // __fetchRelationshipEpisodes returns at once without running a query.
  @Override
  public Single<List<TvShowAndEpisodes>> searchWithEpisodes(final String query) {
    final String _sql = "SELECT * FROM tv_shows WHERE tv_show_title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern matches no title, which leads to an empty result list.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return Single.fromCallable(new Callable<List<TvShowAndEpisodes>>() {
      @Override
      public List<TvShowAndEpisodes> call() throws Exception {
        __db.beginTransaction();
        try {
          // Walked twice like the other WithEpisodes reads, so the copy flag is true.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final ArrayMap<String, ArrayList<TvShow.Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<TvShow.Episode>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodes.get(_tmpKey) == null) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<TvShow.Episode>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEpisodes(_collectionEpisodes);
            final List<TvShowAndEpisodes> _result = new ArrayList<TvShowAndEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowAndEpisodes _item;
              final TvShow _tmpTvShow;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final Long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpWriter;
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                final String _tmpCast;
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
                final String _tmpDirector;
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                final String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final String _tmpTrailerUrl;
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final TvShow.Coordinates _tmpRecentEpisode;
                if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
                  _tmpRecentEpisode = null;
                } else {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
                  _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                  _tmpDefaultSubtitles = null;
                } else {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                }
                _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
              } else  {
                _tmpTvShow = null;
              }
              final ArrayList<TvShow.Episode> _tmpEpisodesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              _item = new TvShowAndEpisodes(_tmpTvShow,(_tmpEpisodesCollection != null ? _tmpEpisodesCollection : new ArrayList<TvShow.Episode>()));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Shows by id with their episodes. Episodes are fetched only for ids that matched a show, since
  // the map is filled from the show cursor rather than from the ids passed in: asking for "a" and
  // "z" when only "a" is stored fetches episodes for "a" alone.
  @Override
  public Single<List<TvShowAndEpisodes>> getWithEpisodes(final String... ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<TvShowAndEpisodes>>() {
      @Override
      public List<TvShowAndEpisodes> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            // Keys come from the rows found, not from the ids argument.
            final ArrayMap<String, ArrayList<TvShow.Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<TvShow.Episode>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodes.get(_tmpKey) == null) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<TvShow.Episode>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEpisodes(_collectionEpisodes);
            final List<TvShowAndEpisodes> _result = new ArrayList<TvShowAndEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowAndEpisodes _item;
              final TvShow _tmpTvShow;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final Long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpWriter;
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                final String _tmpCast;
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
                final String _tmpDirector;
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                final String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final String _tmpTrailerUrl;
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final TvShow.Coordinates _tmpRecentEpisode;
                if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
                  _tmpRecentEpisode = null;
                } else {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
                  _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                  _tmpDefaultSubtitles = null;
                } else {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                }
                _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
              } else  {
                _tmpTvShow = null;
              }
              final ArrayList<TvShow.Episode> _tmpEpisodesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              _item = new TvShowAndEpisodes(_tmpTvShow,(_tmpEpisodesCollection != null ? _tmpEpisodesCollection : new ArrayList<TvShow.Episode>()));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Collection form of getWithEpisodes; the IN list and its bindings are fixed when the method is
  // called.
  @Override
  public Single<List<TvShowAndEpisodes>> getWithEpisodes(final Collection<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_shows WHERE tv_show_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // One argument per id, matching the placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<TvShowAndEpisodes>>() {
      @Override
      public List<TvShowAndEpisodes> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
            final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
            final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
            final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
            final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
            final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
            final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
            final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
            final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
            final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
            final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
            final int _cursorIndexOfRecentEpisodeSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
            final int _cursorIndexOfRecentEpisodeEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
            final int _cursorIndexOfDefaultSubtitlesSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
            final ArrayMap<String, ArrayList<TvShow.Episode>> _collectionEpisodes = new ArrayMap<String, ArrayList<TvShow.Episode>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              if (_collectionEpisodes.get(_tmpKey) == null) {
                _collectionEpisodes.put(_tmpKey, new ArrayList<TvShow.Episode>());
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipEpisodes(_collectionEpisodes);
            final List<TvShowAndEpisodes> _result = new ArrayList<TvShowAndEpisodes>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowAndEpisodes _item;
              final TvShow _tmpTvShow;
              if (! (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfBannerUrl) && _cursor.isNull(_cursorIndexOfDuration) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfReleaseYear) && _cursor.isNull(_cursorIndexOfImdbRating) && _cursor.isNull(_cursorIndexOfImdbVotes) && _cursor.isNull(_cursorIndexOfCreator) && _cursor.isNull(_cursorIndexOfWriter) && _cursor.isNull(_cursorIndexOfCast) && _cursor.isNull(_cursorIndexOfDirector) && _cursor.isNull(_cursorIndexOfGenres) && _cursor.isNull(_cursorIndexOfTrailerUrl) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpImageUrl;
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                final String _tmpBannerUrl;
                _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                final Long _tmpDuration;
                _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final Integer _tmpReleaseYear;
                if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                  _tmpReleaseYear = null;
                } else {
                  _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                }
                final Float _tmpImdbRating;
                if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                  _tmpImdbRating = null;
                } else {
                  _tmpImdbRating = _cursor.getFloat(_cursorIndexOfImdbRating);
                }
                final Integer _tmpImdbVotes;
                if (_cursor.isNull(_cursorIndexOfImdbVotes)) {
                  _tmpImdbVotes = null;
                } else {
                  _tmpImdbVotes = _cursor.getInt(_cursorIndexOfImdbVotes);
                }
                final String _tmpCreator;
                _tmpCreator = _cursor.getString(_cursorIndexOfCreator);
                final String _tmpWriter;
                _tmpWriter = _cursor.getString(_cursorIndexOfWriter);
                final String _tmpCast;
                _tmpCast = _cursor.getString(_cursorIndexOfCast);
                final String _tmpDirector;
                _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                final String _tmpGenres;
                _tmpGenres = _cursor.getString(_cursorIndexOfGenres);
                final String _tmpTrailerUrl;
                _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTrailerUrl);
                final boolean _tmpFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp != 0;
                final TvShow.Coordinates _tmpRecentEpisode;
                if ((_cursor.isNull(_cursorIndexOfRecentEpisodeSeason) && _cursor.isNull(_cursorIndexOfRecentEpisodeEpisode))) {
                  _tmpRecentEpisode = null;
                } else {
                  final int _tmpSeason;
                  _tmpSeason = _cursor.getInt(_cursorIndexOfRecentEpisodeSeason);
                  final int _tmpEpisode;
                  _tmpEpisode = _cursor.getInt(_cursorIndexOfRecentEpisodeEpisode);
                  _tmpRecentEpisode = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
                }
                final SubtitlesIdentity _tmpDefaultSubtitles;
                if ((_cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesIndex) && _cursor.isNull(_cursorIndexOfDefaultSubtitlesSubtitlesName))) {
                  _tmpDefaultSubtitles = null;
                } else {
                  final int _tmpSubtitlesIndex;
                  _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfDefaultSubtitlesSubtitlesIndex);
                  final String _tmpSubtitlesName;
                  _tmpSubtitlesName = _cursor.getString(_cursorIndexOfDefaultSubtitlesSubtitlesName);
                  _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                }
                _tmpTvShow = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpRecentEpisode,_tmpDefaultSubtitles);
              } else  {
                _tmpTvShow = null;
              }
              final ArrayList<TvShow.Episode> _tmpEpisodesCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              _tmpEpisodesCollection = _collectionEpisodes.get(_tmpKey_1);
              _item = new TvShowAndEpisodes(_tmpTvShow,(_tmpEpisodesCollection != null ? _tmpEpisodesCollection : new ArrayList<TvShow.Episode>()));
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every episode stored for one show id, in no defined order since the SQL has no ORDER BY.
  @Override
  public Single<List<TvShow.Episode>> getEpisodes(final String tvShowId) {
    final String _sql = "SELECT * FROM episodes WHERE episode_tv_show_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id compares with = NULL and yields an empty list.
    if (tvShowId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tvShowId);
    }
    return Single.fromCallable(new Callable<List<TvShow.Episode>>() {
      @Override
      public List<TvShow.Episode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Episode column positions are looked up by name, so their order here need not match the
          // insertion adapter's column order.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_status");
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final List<TvShow.Episode> _result = new ArrayList<TvShow.Episode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow.Episode _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpDuration;
            // Duration and progress are read without null checks, so a NULL in either would read
            // as 0.
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final Date _tmpDate;
            final long _tmp;
            // The stored long becomes a Date again through the same Converters instance that
            // encoded it.
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpTvShowTitle;
            _tmpTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            final String _tmpTvShowImageUrl;
            _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Long _tmpDownloadId;
            // The download id and both byte sizes are optional and come back as null when their
            // column is NULL.
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            // Status text goes through Converters.toStatus; a NULL column hands null to the
            // converter.
            _tmpStatus = __converters.toStatus(_tmp_1);
            final String _tmpTvShowId;
            _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            _item = new TvShow.Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus,_tmpTvShowId);
            // The banner url is not a constructor argument, so it is applied with a setter after
            // the episode is built; without this step it would be missing on every read.
            final String _tmpTvShowBannerUrl;
            _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns episodes from any show that have a download id; an episode whose download id is NULL
  // is left out, whatever its path, sizes or status hold.
  @Override
  public Single<List<TvShow.Episode>> getDownloaded() {
    // The filter needs no argument, so the query takes none.
    final String _sql = "SELECT * FROM episodes WHERE episode_download_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShow.Episode>>() {
      @Override
      public List<TvShow.Episode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
          final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
          final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
          final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
          final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
          final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
          final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_id");
          final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_path");
          final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_size");
          final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_total_size");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_status");
          final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
          final List<TvShow.Episode> _result = new ArrayList<TvShow.Episode>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShow.Episode _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final int _tmpSeasonNumber;
            _tmpSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
            final int _tmpEpisodeNumber;
            _tmpEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpTvShowTitle;
            _tmpTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
            final String _tmpTvShowImageUrl;
            _tmpTvShowImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final Long _tmpDownloadId;
            if (_cursor.isNull(_cursorIndexOfDownloadId)) {
              _tmpDownloadId = null;
            } else {
              _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
            }
            final String _tmpPathToFile;
            _tmpPathToFile = _cursor.getString(_cursorIndexOfPathToFile);
            final Long _tmpByteSize;
            if (_cursor.isNull(_cursorIndexOfByteSize)) {
              _tmpByteSize = null;
            } else {
              _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
            }
            final Long _tmpTotalByteSize;
            if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
              _tmpTotalByteSize = null;
            } else {
              _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
            }
            final Downloadable.Status _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __converters.toStatus(_tmp_1);
            final String _tmpTvShowId;
            _tmpTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
            _item = new TvShow.Episode(_tmpTitle,_tmpSeasonNumber,_tmpEpisodeNumber,_tmpDescription,_tmpDuration,_tmpDate,_tmpImageUrl,_tmpTvShowTitle,_tmpTvShowImageUrl,_tmpProgress,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus,_tmpTvShowId);
            final String _tmpTvShowBannerUrl;
            _tmpTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
            _item.setTvShowBannerUrl(_tmpTvShowBannerUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Fills each list in the map with the episodes whose show id equals that list's key. It runs
  // inside the caller's transaction without starting its own, changes the lists in place and
  // returns nothing.
  private void __fetchRelationshipEpisodes(final ArrayMap<String, ArrayList<TvShow.Episode>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // An empty key set would build an IN () query that can match nothing, so the method returns
    // before touching the database.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are split into batches of 999 to stay within SQLite's bound-variable limit.
    if (_map.size() > 999) {
      // Batches reuse the outer map's own list objects, so episodes added during each recursive
      // call land in the lists the caller holds. For 2,500 keys the batches are 999, 999 and 502.
      ArrayMap<String, ArrayList<TvShow.Episode>> _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow.Episode>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // keyAt and valueAt walk the map by index, visiting each entry exactly once.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full batch is fetched at once and a fresh map started; no batch holds more than 999
        // keys, so the recursive call never splits again.
        if (_tmpIndex == 999) {
          __fetchRelationshipEpisodes(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow.Episode>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; when the size is an exact multiple of 999 the counter is 0
      // here and nothing extra runs.
      if (_tmpIndex > 0) {
        __fetchRelationshipEpisodes(_tmpInnerMap);
      }
      return;
    }
    // The explicit column list limits the cursor to episode columns, under the same names the
    // episode readers use.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `episode_title`,`episode_season`,`episode_number`,`episode_description`,`episode_duration`,`episode_date`,`episode_image`,`episode_tv_show_title`,`episode_tv_show_image`,`tv_show_banner_url`,`episode_progress`,`episode_download_id`,`episode_path`,`episode_size`,`episode_total_size`,`episode_status`,`episode_tv_show_id` FROM `episodes` WHERE `episode_tv_show_id` IN (");
    // Placeholder count equals the number of keys, at most 999 by this point.
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order; the lookup below matches rows by value, not
    // by that order.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Read once, so the cursor is not copied.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is looked up without throwing; if it is absent the method returns early and
      // every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "episode_tv_show_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
      final int _cursorIndexOfSeasonNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_season");
      final int _cursorIndexOfEpisodeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_number");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_duration");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_date");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_image");
      final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_title");
      final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_image");
      final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner_url");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_progress");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_download_id");
      final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_path");
      final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_size");
      final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_total_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_status");
      final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_tv_show_id");
      // Rows arrive in whatever order SQLite returns; each is appended to its show's list, so
      // within a list episodes keep that order.
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose key has no list in this map are skipped without building an episode.
        final ArrayList<TvShow.Episode> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TvShow.Episode _item_1;
          final String _tmpEpisodeTitle;
          _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfTitle);
          final int _tmpEpisodeSeasonNumber;
          _tmpEpisodeSeasonNumber = _cursor.getInt(_cursorIndexOfSeasonNumber);
          final int _tmpEpisodeEpisodeNumber;
          _tmpEpisodeEpisodeNumber = _cursor.getInt(_cursorIndexOfEpisodeNumber);
          final String _tmpEpisodeDescription;
          _tmpEpisodeDescription = _cursor.getString(_cursorIndexOfDescription);
          final Long _tmpEpisodeDuration;
          _tmpEpisodeDuration = _cursor.getLong(_cursorIndexOfDuration);
          final Date _tmpEpisodeDate;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfDate);
          _tmpEpisodeDate = __converters.toDate(_tmp);
          final String _tmpEpisodeImageUrl;
          _tmpEpisodeImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          final String _tmpEpisodeTvShowTitle;
          _tmpEpisodeTvShowTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
          final String _tmpEpisodeTvShowImageUrl;
          _tmpEpisodeTvShowImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
          final long _tmpEpisodeProgress;
          _tmpEpisodeProgress = _cursor.getLong(_cursorIndexOfProgress);
          final Long _tmpEpisodeDownloadId;
          if (_cursor.isNull(_cursorIndexOfDownloadId)) {
            _tmpEpisodeDownloadId = null;
          } else {
            _tmpEpisodeDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
          }
          final String _tmpEpisodePathToFile;
          _tmpEpisodePathToFile = _cursor.getString(_cursorIndexOfPathToFile);
          final Long _tmpEpisodeByteSize;
          if (_cursor.isNull(_cursorIndexOfByteSize)) {
            _tmpEpisodeByteSize = null;
          } else {
            _tmpEpisodeByteSize = _cursor.getLong(_cursorIndexOfByteSize);
          }
          final Long _tmpEpisodeTotalByteSize;
          if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
            _tmpEpisodeTotalByteSize = null;
          } else {
            _tmpEpisodeTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
          }
          final Downloadable.Status _tmpEpisodeStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpEpisodeStatus = __converters.toStatus(_tmp_1);
          final String _tmpEpisodeTvShowId;
          _tmpEpisodeTvShowId = _cursor.getString(_cursorIndexOfTvShowId);
          _item_1 = new TvShow.Episode(_tmpEpisodeTitle,_tmpEpisodeSeasonNumber,_tmpEpisodeEpisodeNumber,_tmpEpisodeDescription,_tmpEpisodeDuration,_tmpEpisodeDate,_tmpEpisodeImageUrl,_tmpEpisodeTvShowTitle,_tmpEpisodeTvShowImageUrl,_tmpEpisodeProgress,_tmpEpisodeDownloadId,_tmpEpisodePathToFile,_tmpEpisodeByteSize,_tmpEpisodeTotalByteSize,_tmpEpisodeStatus,_tmpEpisodeTvShowId);
          final String _tmpEpisodeTvShowBannerUrl;
          _tmpEpisodeTvShowBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
          _item_1.setTvShowBannerUrl(_tmpEpisodeTvShowBannerUrl);
          // Adding to the list changes the caller's map value directly, which is how the results
          // reach the WithEpisodes methods.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
