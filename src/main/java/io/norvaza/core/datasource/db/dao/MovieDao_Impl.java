/*
 * Stores Movie rows in the movies table of a RoomDatabase and exposes each operation as an RxJava
 * Completable or Single that does no database work until it is subscribed. Writes go through three
 * entity adapters built once in the constructor (insert-or-replace, delete by movie_id, full-row
 * update by movie_id) and two shared statements (delete one id, delete every row), and each
 * subscription wraps its write in one transaction. Reads acquire and bind a RoomSQLiteQuery when
 * the method is called, then on each subscription walk a cursor and rebuild every row into a
 * Movie. The status column passes through Converters, and two subtitles columns become an optional
 * SubtitlesIdentity.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;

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
import io.norvaza.data.entity.Movie;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.interfaces.Downloadable.Status;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MovieDao over one RoomDatabase. Every field is final and set in the constructor, so
 * the adapters and shared statements are built once per DAO instance and reused by every later
 * subscription. The adapter fields are raw types, and calls through them raise unchecked warnings
 * that the annotation silences.
 */
@SuppressWarnings("unchecked")
public final class MovieDao_Impl implements MovieDao {
    /**
     * Database behind every method here: the write callables begin, mark and end their
     * transactions on it, and the read callables pass it to DBUtil.query to obtain their cursor.
     */
    private final RoomDatabase __db;

    /**
     * Insert-or-replace adapter covering all 24 columns, shared by both insert overloads so the
     * varargs and collection forms write rows identically.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMovie;

    /**
     * Deletion adapter whose statement filters on movie_id alone, so when a Movie is deleted
     * through it every field except the id is ignored.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMovie;

    /**
     * Update adapter that rewrites all 24 columns of the row whose movie_id matches, binding 25
     * values in total: the 24 column values and then the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMovie;

    /**
     * Shared statement that deletes by a bare id string; delete(String) acquires and releases it,
     * so callers need no Movie object to remove a row.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Shared statement with no filter, used only by clear to empty the whole table.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    /**
     * Single Converters instance used by both adapters and all five read loops to turn a Status
     * into the text stored in movie_status and back; the text format itself is defined in
     * Converters, not here.
     */
    private final Converters __converters = new Converters();

    /**
     * Builds every adapter and shared statement once against the given database. Each anonymous
     * class only supplies its SQL through createQuery and, for the adapters, a bind method that
     * copies one Movie into the statement's placeholders.
     */
    public MovieDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMovie = new EntityInsertionAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind positions in the method below: placeholder n
                // receives the nth listed column, from movie_id at 1 to subtitlesName at 24. OR
                // REPLACE tells SQLite to delete any existing row that would break a uniqueness
                // constraint and then insert, so if movie_id is unique, inserting a Movie whose id
                // is already stored overwrites the whole old row, including favorite and progress.
                return "INSERT OR REPLACE INTO `movies`(`movie_id`,`movie_title`,`movie_image`,`movie_banner`,`movie_duration`,`movie_description`,`movie_year`,`movie_rating`,`movie_votes`,`movie_creator`,`movie_writer`,`movie_cast`,`movie_director`,`movie_genres`,`movie_trailer`,`movie_progress`,`movie_favorite`,`movie_download_id`,`movie_path`,`movie_size`,`movie_total_size`,`movie_status`,`subtitlesIndex`,`subtitlesName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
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
                // Duration is bound without any null test, and the read loops take it back with
                // getLong into a primitive long, so the stored value and the loaded value are both
                // plain numbers.
                stmt.bindLong(5, value.getDuration());
                if (value.getDescription() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getDescription());
                }
                // Release year is nullable: null becomes SQL NULL here, and the read loops test
                // isNull before getInt, so a missing year comes back as a null Integer rather than
                // as a number.
                if (value.getReleaseYear() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getReleaseYear());
                }
                if (value.getImdbRating() == null) {
                    stmt.bindNull(8);
                } else {
                    // The rating is widened to double for binding and narrowed back with getFloat
                    // when read. For example 7.3f is stored as about 7.3000001907 and converts
                    // back to exactly 7.3f, so a float value survives the round trip unchanged.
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
                // Progress, like duration, is bound with no null test and read back into a
                // primitive long by getLong.
                stmt.bindLong(16, value.getProgress());
                final int _tmp;
                // The favorite flag is stored as 1 for true and 0 for false. The read loops treat
                // any nonzero integer as true, while getFavorite filters by comparing the column
                // with true.
                _tmp = value.isFavorite() ? 1 : 0;
                stmt.bindLong(17, _tmp);
                if (value.getDownloadId() == null) {
                    stmt.bindNull(18);
                } else {
                    // The download id is nullable; a Movie whose id is null stores NULL here, and
                    // getDownloaded selects only rows where this column is not NULL.
                    stmt.bindLong(18, value.getDownloadId());
                }
                if (value.getPathToFile() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPathToFile());
                }
                if (value.getByteSize() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getByteSize());
                }
                if (value.getTotalByteSize() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getTotalByteSize());
                }
                final String _tmp_1;
                // Status is converted by fromStatus before the null test, so only the converted
                // string is checked; whatever fromStatus returns for a given status decides
                // whether text or NULL is stored in movie_status.
                _tmp_1 = __converters.fromStatus(value.getStatus());
                if (_tmp_1 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_1);
                }
                final SubtitlesIdentity _tmp_2;
                _tmp_2 = value.getDefaultSubtitles();
                // Default subtitles span two columns. A missing SubtitlesIdentity writes NULL to
                // both; a present one binds its index with no null test and its name or NULL, so
                // the index column is filled whenever subtitles exist, and the read loops then
                // rebuild the object.
                if (_tmp_2 != null) {
                    stmt.bindLong(23, _tmp_2.getSubtitlesIndex());
                    if (_tmp_2.getSubtitlesName() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_2.getSubtitlesName());
                    }
                } else {
                    // Both columns must be NULL together for no subtitles, because the read loops
                    // rebuild a SubtitlesIdentity whenever at least one of the two columns holds a
                    // value.
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
            }
        };
        this.__deletionAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // Filters on movie_id only. A Movie whose id matches no stored row deletes nothing
                // and raises no error, and a null id binds NULL, which never compares equal under
                // SQL rules, so it also deletes nothing.
                return "DELETE FROM `movies` WHERE `movie_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
                // Only the id is bound here, so the deletion adapter cares about no other field of
                // the Movie passed to it.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfMovie = new EntityDeletionOrUpdateAdapter<Movie>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement with an exception.
                // Because every caller runs the adapter inside a transaction and skips
                // setTransactionSuccessful when it throws, the whole batch rolls back, not just
                // the failing row. movie_id is set to the same value it is matched on, so an
                // update never changes a row's key.
                return "UPDATE OR ABORT `movies` SET `movie_id` = ?,`movie_title` = ?,`movie_image` = ?,`movie_banner` = ?,`movie_duration` = ?,`movie_description` = ?,`movie_year` = ?,`movie_rating` = ?,`movie_votes` = ?,`movie_creator` = ?,`movie_writer` = ?,`movie_cast` = ?,`movie_director` = ?,`movie_genres` = ?,`movie_trailer` = ?,`movie_progress` = ?,`movie_favorite` = ?,`movie_download_id` = ?,`movie_path` = ?,`movie_size` = ?,`movie_total_size` = ?,`movie_status` = ?,`subtitlesIndex` = ?,`subtitlesName` = ? WHERE `movie_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Movie value) {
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
                // Progress is bound with no null test here as in the insertion adapter, so an
                // update always overwrites the stored progress with the Movie's current value.
                stmt.bindLong(16, value.getProgress());
                final int _tmp;
                _tmp = value.isFavorite() ? 1 : 0;
                stmt.bindLong(17, _tmp);
                if (value.getDownloadId() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getDownloadId());
                }
                if (value.getPathToFile() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getPathToFile());
                }
                if (value.getByteSize() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, value.getByteSize());
                }
                if (value.getTotalByteSize() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, value.getTotalByteSize());
                }
                final String _tmp_1;
                _tmp_1 = __converters.fromStatus(value.getStatus());
                if (_tmp_1 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, _tmp_1);
                }
                final SubtitlesIdentity _tmp_2;
                _tmp_2 = value.getDefaultSubtitles();
                // The same two-column rule as in the insertion adapter: present subtitles write an
                // index and a name or NULL, absent subtitles clear both columns, so an update also
                // removes stored subtitles when the Movie has none.
                if (_tmp_2 != null) {
                    stmt.bindLong(23, _tmp_2.getSubtitlesIndex());
                    if (_tmp_2.getSubtitlesName() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, _tmp_2.getSubtitlesName());
                    }
                } else {
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
                // Position 25 feeds the WHERE clause with the same id as position 1. A Movie with
                // no matching row updates zero rows and reports nothing here, so update never
                // creates a row; only insert does that.
                if (value.getId() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getId());
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same filter as the deletion adapter, but bound from a plain id string by
                // delete(String) instead of from a Movie.
                final String _query = "DELETE FROM movies WHERE movie_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so executing this statement removes every row in movies.
                final String _query = "DELETE FROM movies";
                return _query;
            }
        };
    }

    @Override
    public Completable insert(final Movie... movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // The adapter runs its INSERT OR REPLACE once per array element in order; with
                    // duplicate ids in one call, a later Movie replaces the earlier one if
                    // movie_id is unique.
                    __insertionAdapterOfMovie.insert(movie);
                    // Reached only when every insert returned normally; the finally block then
                    // commits, and if this line was skipped by an exception the same
                    // endTransaction rolls back instead.
                    __db.setTransactionSuccessful();
                } finally {
                    // In finally so the transaction is ended on every path, including failure;
                    // otherwise the database would stay inside an open transaction.
                    __db.endTransaction();
                }
                // Completable.fromCallable discards the returned value; returning null only marks
                // that the work finished.
                return null;
            }
        });
    }

    @Override
    public Completable insert(final Collection<Movie> movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMovie.insert(movie);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final Movie... movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // Executes the DELETE once per array element; if one throws, the rows already
                    // deleted in this call are restored by the rollback in endTransaction.
                    __deletionAdapterOfMovie.handleMultiple(movie);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final Collection<Movie> movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfMovie.handleMultiple(movie);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable update(final Movie... movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the UPDATE once per element and returns the affected
                    // count, which is discarded here.
                    __updateAdapterOfMovie.handleMultiple(movie);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable update(final Collection<Movie> movie) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfMovie.handleMultiple(movie);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable delete(final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
                // A null id binds NULL, and movie_id = NULL is never true in SQL, so the
                // Completable completes with nothing deleted rather than failing.
                if (id == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, id);
                }
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of removed rows, ignored here, so a
                    // missing id completes exactly like a successful delete.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    // Release comes after endTransaction and sits in finally so it happens on both
                    // the success and the failure path, returning the statement to
                    // SharedSQLiteStatement for the next caller.
                    __preparedStmtOfDelete.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
                return null;
            }
        });
    }

    @Override
    public Single<List<Movie>> getAll() {
        final String _sql = "SELECT * FROM movies";
        // Zero arguments, since the SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // The query runs each time call executes, so each subscription sees the rows
                // present at that moment; the cursor is closed in the finally block whether
                // mapping succeeds or throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column indexes are looked up by name once, before the loop, so each row uses
                    // fixed integer positions. getColumnIndexOrThrow throws if a column is
                    // missing, failing the Single instead of reading the wrong column, and SELECT
                    // * means table column order does not matter.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    // Presized to the cursor's row count so the list does not grow while it fills;
                    // an empty table yields an empty list.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row exactly
                    // once and stops when it returns false.
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        // Text columns are read with getString and handed to the Movie without an
                        // isNull test; only the boxed numeric fields and the subtitles pair are
                        // tested for NULL first.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
                        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final Integer _tmpReleaseYear;
                        // getInt returns a primitive and cannot signal NULL, so the NULL case is
                        // tested first to keep a missing year as null rather than turning it into
                        // a number.
                        if (_cursor.isNull(_cursorIndexOfReleaseYear)) {
                            _tmpReleaseYear = null;
                        } else {
                            _tmpReleaseYear = _cursor.getInt(_cursorIndexOfReleaseYear);
                        }
                        final Float _tmpImdbRating;
                        if (_cursor.isNull(_cursorIndexOfImdbRating)) {
                            _tmpImdbRating = null;
                        } else {
                            // Read with getFloat to match the Float field, narrowing the double
                            // stored by the adapters.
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Any nonzero value counts as favorite: 1 gives true, 0 gives false, and a
                        // stray 2 would also give true.
                        _tmpFavorite = _tmp != 0;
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
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        // toStatus reverses fromStatus from the adapters; how it handles NULL or
                        // unknown text is decided in Converters.
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        // A SubtitlesIdentity is rebuilt unless both columns are NULL. For
                        // example, index 2 with a NULL name yields a SubtitlesIdentity of 2 and a
                        // null name, matching what the adapters write for a Movie whose subtitles
                        // have no name.
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            // Within this branch the index is read by getInt with no null test of
                            // its own; only the combined test above guards it.
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // The constructor order differs from the column order: the subtitles
                        // argument comes right after favorite and before the download id, so a new
                        // field must be placed by the constructor's signature, not by the SELECT.
                        final Movie _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item);
                    }
                    // The list is complete before it is returned, so the Single emits all rows at
                    // once rather than streaming them.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releasing in finalize ties the pooled statement's return to garbage collection of
            // this callable, so until then every subscription reuses it with the arguments bound
            // when the method was called.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Movie>> search(final String query) {
        final String _sql = "SELECT * FROM movies WHERE movie_title LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The argument is bound once, here at call time, so every later subscription of the
        // returned Single searches the same text.
        int _argIndex = 1;
        if (query == null) {
            // A null query binds NULL, and LIKE NULL is never true, so the Single emits an empty
            // list rather than an error.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // Each subscription queries afresh, so results follow the current table contents
                // even though the search text stays fixed.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Same name-based column lookup as in getAll; any change to column names must
                    // be made in every read method and both adapters together.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    // Presized from the number of matching rows; no match yields an empty list.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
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
                            // NULL ratings stay null; only a stored value goes through getFloat.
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Favorite decoding is the same nonzero test as in getAll, so search
                        // results agree with getAll on this flag.
                        _tmpFavorite = _tmp != 0;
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
                            // Byte sizes are nullable Longs, so a NULL size loads as null, not 0.
                            _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
                        }
                        final Long _tmpTotalByteSize;
                        if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
                            _tmpTotalByteSize = null;
                        } else {
                            _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
                        }
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        // Status text is converted back through the same Converters instance the
                        // adapters used when writing.
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        // Subtitles are rebuilt by the same both-NULL rule as in getAll, so a
                        // movie loads the same default subtitles whichever query found it.
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // Arguments follow the constructor's order, with subtitles after favorite,
                        // not the column order of the SELECT.
                        final Movie _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item);
                    }
                    // Returned only after every matching row is mapped; the finally block still
                    // closes the cursor first.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement once this callable is garbage collected, ending reuse
            // of the bound search text.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Movie>> get(final String... id) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM movies WHERE movie_id IN (");
        // A null array throws NullPointerException here, at call time, before any Single is
        // created.
        final int _inputSize = id.length;
        // Appends the comma-separated question marks, one per id, between the parentheses opened
        // and closed around it.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the id count; the leading 0 is the number of other
        // placeholders in the SQL, which has none.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Ids are bound in array order with a 1-based index, so the kth id fills the kth
        // placeholder. A null element binds NULL and matches no row, and a repeated id still
        // returns its row once, because IN only tests membership.
        for (String _item : id) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // The statement was sized and bound before the Single existed; each subscription
                // reruns it with those same ids.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    // The list can be shorter than the id array: ids with no stored row contribute
                    // nothing, and the order follows SQLite, not the input.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // The same nonzero test as the other reads turns the stored favorite
                        // integer back into a boolean.
                        _tmpFavorite = _tmp != 0;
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
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        // The same both-NULL rule as the other reads decides whether subtitles are
                        // rebuilt.
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // Constructed with the subtitles argument after favorite, matching the
                        // Movie constructor rather than the column order.
                        final Movie _item_1 = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item_1);
                    }
                    // Returned once every matching row is mapped; an id list that matches nothing
                    // yields an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement, whose size matched this call's id count, once the
            // callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Movie>> get(final Collection<String> id) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM movies WHERE movie_id IN (");
        final int _inputSize = id.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        // Acquired with exactly as many arguments as placeholders so every question mark in the
        // built SQL gets a binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null element binds NULL and matches nothing; duplicate ids in the collection still
        // return each row only once.
        for (String _item : id) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // Each subscription reruns the IN query with the ids bound when get was called,
                // not with the collection's current contents.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    // Presized from the matching row count, which is at most the number of
                    // distinct non-null ids given.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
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
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        // Status comes back through Converters exactly as in the other reads.
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // Built in constructor order, with the subtitles argument following
                        // favorite.
                        final Movie _item_1 = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when this callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Movie>> getFavorite() {
        // The filter keeps rows whose movie_favorite equals true. The adapters store favorites as
        // 1, so this relies on true comparing equal to 1, while the read loops would also load any
        // other nonzero value as a favorite.
        final String _sql = "SELECT * FROM movies WHERE movie_favorite = true";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // Runs on each subscription, so toggling a favorite and subscribing again reflects
                // the new flag.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    // Sized to the number of favorite rows found.
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        // Every row here passed the true filter, so this decoding yields true for
                        // all of them.
                        _tmpFavorite = _tmp != 0;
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
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        // Status is decoded from its stored text by the shared Converters
                        // instance.
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // Built in constructor order, with the subtitles argument following
                        // favorite.
                        final Movie _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement when the callable is garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<Movie>> getDownloaded() {
        // IS NOT NULL is used because movie_download_id = NULL is never true in SQL and would
        // match nothing.
        final String _sql = "SELECT * FROM movies WHERE movie_download_id IS NOT NULL";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return Single.fromCallable(new Callable<List<Movie>>() {
            @Override
            public List<Movie> call() throws Exception {
                // The query reruns on each subscription, so downloads that gained or lost an id
                // since the last run are reflected.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
                    final int _cursorIndexOfReleaseYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
                    final int _cursorIndexOfImdbRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
                    final int _cursorIndexOfImdbVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
                    final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
                    final int _cursorIndexOfWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
                    final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
                    final int _cursorIndexOfTrailerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
                    final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
                    final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
                    final int _cursorIndexOfPathToFile = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
                    final int _cursorIndexOfByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
                    final int _cursorIndexOfTotalByteSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
                    final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
                    final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
                    final List<Movie> _result = new ArrayList<Movie>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpImageUrl;
                        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final long _tmpDuration;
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
                        final long _tmpProgress;
                        _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
                        final boolean _tmpFavorite;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFavorite);
                        _tmpFavorite = _tmp != 0;
                        final Long _tmpDownloadId;
                        // The NULL test still runs even though the WHERE clause excludes NULL
                        // download ids, because the mapping is the same one every read method
                        // uses.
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
                            // Downloaded byte counts stay null when NULL is stored, so callers see
                            // null rather than 0 for an unknown size.
                            _tmpByteSize = _cursor.getLong(_cursorIndexOfByteSize);
                        }
                        final Long _tmpTotalByteSize;
                        if (_cursor.isNull(_cursorIndexOfTotalByteSize)) {
                            _tmpTotalByteSize = null;
                        } else {
                            // The total size is read by the same nullable rule, so a row can have
                            // a size without a total, or the reverse.
                            _tmpTotalByteSize = _cursor.getLong(_cursorIndexOfTotalByteSize);
                        }
                        final Status _tmpStatus;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
                        // Download status text is converted back through Converters, the reverse
                        // of fromStatus in the adapters.
                        _tmpStatus = __converters.toStatus(_tmp_1);
                        final SubtitlesIdentity _tmpDefaultSubtitles;
                        if (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName)) {
                            _tmpDefaultSubtitles = null;
                        } else {
                            final int _tmpSubtitlesIndex;
                            _tmpSubtitlesIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
                            final String _tmpSubtitlesName;
                            _tmpSubtitlesName = _cursor.getString(_cursorIndexOfSubtitlesName);
                            _tmpDefaultSubtitles = new SubtitlesIdentity(_tmpSubtitlesIndex,_tmpSubtitlesName);
                        }
                        // Constructor order again places subtitles after favorite and before the
                        // download id.
                        final Movie _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpReleaseYear,_tmpImdbRating,_tmpImdbVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpDefaultSubtitles,_tmpDownloadId,_tmpPathToFile,_tmpByteSize,_tmpTotalByteSize,_tmpStatus);
                        _result.add(_item);
                    }
                    // Returns the downloaded movies; the list is empty when no row has a download
                    // id.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled statement to Room once this callable is garbage collected, which
            // for this last query too means only after the Single is no longer reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
