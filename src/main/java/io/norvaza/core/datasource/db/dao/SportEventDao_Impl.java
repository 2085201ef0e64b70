/*
 * Stores SportEvent objects in the sport_events table and reads them back, flattening each event's
 * optional Category into five category_* columns beside the event's own six. Writes go through
 * three entity adapters (insert, delete, update) and two shared statements (delete by id, clear),
 * all built once in the constructor. Reads build a RoomSQLiteQuery and map each cursor row back
 * into a SportEvent, using the same converter as the writers so a date survives the round trip.
 * Every method returns a Completable or Single, so no SQL runs until that result is subscribed,
 * and each subscription runs it again.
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
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.category.Category;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SportEventDao_Impl implements SportEventDao {
  // Database that every adapter and statement is bound to; each write opens and ends its
  // transaction on it.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for one event at a time; insert(...) reuses it for every
  // element of the batch.
  private final EntityInsertionAdapter __insertionAdapterOfSportEvent;

  // Deletes rows by sport_event_id only; every other field of the passed event is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSportEvent;

  // Rewrites all eleven columns of the row whose sport_event_id matches the event's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSportEvent;

  // Compiled delete-by-id statement, acquired for each delete(String) run and released afterwards
  // so it can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Compiled statement that empties the table, shared by clear() runs in the same acquire and
  // release pattern.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // One Converters instance serves both the binders and the cursor readers, so the date is written
  // and read with the same pair of conversions.
  private final Converters __converters = new Converters();

  // Only builds the adapters and statements; no SQL runs and nothing is compiled until a returned
  // Completable or Single is subscribed.
  public SportEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportEvent = new EntityInsertionAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order must match bind indexes 1 to 11 below. OR REPLACE means that an event
        // colliding with an existing row on a uniqueness constraint deletes that row and writes
        // this one, instead of failing.
        return "INSERT OR REPLACE INTO `sport_events`(`sport_event_id`,`sport_event_title`,`sport_event_date`,`sport_event_duration`,`sport_event_progress`,`sport_event_favorite`,`category_id`,`category_title`,`category_index`,`category_image`,`category_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        // Nullable strings are bound as SQL NULL explicitly, so a null id or title is stored as
        // NULL rather than raising an error.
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
        // The date is passed through the converter and stored as an integer, the same form that
        // the readers hand back to toDate.
        stmt.bindLong(3, __converters.fromDate(value.getDate()));
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getProgress());
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true.
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // The nested category has no table of its own: its fields fill columns 7 to 11, and a null
        // category writes NULL into all five.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.getTitle());
          }
          // Index and enabled are always bound as numbers for a non-null category. For example, a
          // Category with null id, title and imageUrl still stores index and 0 or 1, so the reader
          // sees non-NULL columns and rebuilds a Category rather than null.
          stmt.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCategory.getImageUrl());
          }
          final int _tmp_1;
          _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(11, _tmp_1);
        } else {
          // All five NULLs together are what the readers check to return a null category, so none
          // of these five binds may be dropped.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
      }
    };
    this.__deletionAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // One placeholder, the id; a table row with any other field values but the same id is
        // still removed.
        return "DELETE FROM `sport_events` WHERE `sport_event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
        // A null id binds NULL, and `= NULL` is never true in SQL, so such an event deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSportEvent = new EntityDeletionOrUpdateAdapter<SportEvent>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: 1 to 11 are the new values, 12 is the WHERE key. OR ABORT makes a
        // constraint violation fail the statement, and the exception then skips
        // setTransactionSuccessful in update(...), so the whole batch rolls back.
        return "UPDATE OR ABORT `sport_events` SET `sport_event_id` = ?,`sport_event_title` = ?,`sport_event_date` = ?,`sport_event_duration` = ?,`sport_event_progress` = ?,`sport_event_favorite` = ?,`category_id` = ?,`category_title` = ?,`category_index` = ?,`category_image` = ?,`category_enabled` = ? WHERE `sport_event_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEvent value) {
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
        // Must stay in step with the insert binder so inserted and updated rows store the date the
        // same way.
        stmt.bindLong(3, __converters.fromDate(value.getDate()));
        stmt.bindLong(4, value.getDuration());
        stmt.bindLong(5, value.getProgress());
        final int _tmp;
        _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpCategory.getTitle());
          }
          stmt.bindLong(9, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpCategory.getImageUrl());
          }
          final int _tmp_1;
          _tmp_1 = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(11, _tmp_1);
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The key at position 12 is the same id that position 1 writes, so an update never changes
        // a row's id; an event whose id is not in the table updates zero rows without error.
        if (value.getId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but takes the id string directly so no SportEvent
        // object is needed.
        final String _query = "DELETE FROM sport_events WHERE sport_event_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM sport_events";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final SportEvent... sportEvent) {
    // fromCallable defers the work: the insert runs on subscription, and on the subscriber's
    // thread unless a scheduler is applied.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All events of the batch share one transaction: if any insert throws,
        // setTransactionSuccessful is skipped, endTransaction rolls back every row, and the
        // exception reaches the Completable's error path.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEvent.insert(sportEvent);
          // Must come before endTransaction; without it endTransaction rolls the inserts back even
          // though none failed.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on success and failure alike, so the transaction is never left open on the
          // database.
          __db.endTransaction();
        }
      }
    });
  }

  // The collection is iterated only when the Completable runs, so elements added or removed before
  // subscription are what gets inserted.
  @Override
  public Completable insert(final Collection<SportEvent> sportEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSportEvent.insert(sportEvent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final SportEvent... sportEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the id-based delete once per event; events not present in the
          // table are skipped without error.
          __deletionAdapterOfSportEvent.handleMultiple(sportEvent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Collection<SportEvent> sportEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Same all-or-nothing transaction as the array form; an empty collection commits a
          // transaction with no changes.
          __deletionAdapterOfSportEvent.handleMultiple(sportEvent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final SportEvent... sportEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each event is matched by its own id; an event missing from the table changes nothing
          // and raises no error.
          __updateAdapterOfSportEvent.handleMultiple(sportEvent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable update(final Collection<SportEvent> sportEvent) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint failure on any element rolls back the updates already made to earlier
          // elements of the same collection.
          __updateAdapterOfSportEvent.handleMultiple(sportEvent);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The id is bound inside call(), so it is read at subscription time; the statement is
        // acquired before the transaction starts and released after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the delete completes having removed
        // nothing.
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
          // Released in the finally block after endTransaction, so a failed delete still returns
          // the statement for the next call.
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // No arguments to bind; the same acquire, transaction and release order as delete(String)
        // applies.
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

  @Override
  public Single<List<SportEvent>> getAll() {
    // Unlike the writers, the query object is acquired and bound when getAll() is called, not when
    // the Single is subscribed; each subscription reruns the same statement.
    final String _sql = "SELECT * FROM sport_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SportEvent>>() {
      @Override
      public List<SportEvent> call() throws Exception {
        // The cursor is closed in the finally block, so a mapping failure part-way through the
        // rows still releases it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter, but a
          // renamed or missing column throws here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategory_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategory_Title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategory_Index = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // Sized from the row count; an empty table yields an empty list, not an error.
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEvent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            // Reverses the conversion that the binders applied with fromDate.
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            // Any non-zero stored value reads as true, matching the 1 or 0 the binders write.
            _tmpFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            // A Category is built unless all five category columns are NULL; one non-NULL column
            // is enough. For example, a row with only category_title set still yields a Category.
            if (!(_cursor.isNull(_cursorIndexOfCategory_Id) && _cursor.isNull(_cursorIndexOfCategory_Title) && _cursor.isNull(_cursorIndexOfCategory_Index) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategory_Id);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategory_Title);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategory_Index);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpEnabled;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_2 != 0;
              _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            // Constructor argument order must follow the SportEvent constructor, not the column
            // order of the table.
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is garbage collected, since
      // the Single may be subscribed again and must keep its bound statement until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SportEvent>> search(final String pattern) {
    // LIKE applies the pattern exactly as given; no wildcards are added, so "run" matches only a
    // title equal to it, while "%run%" also matches "Morning run". SQLite's LIKE ignores case for
    // ASCII letters.
    final String _sql = "SELECT * FROM sport_events WHERE sport_event_title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL is never true, so the Single emits an empty list.
    if (pattern == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pattern);
    }
    return Single.fromCallable(new Callable<List<SportEvent>>() {
      @Override
      public List<SportEvent> call() throws Exception {
        // Row mapping is the same as in getAll(): named columns, non-zero means true, and a null
        // category only when all five category columns are NULL.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategory_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategory_Title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategory_Index = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEvent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            // Same all-NULL test as the other readers; changing it in one place means changing it
            // in all of them.
            if (!(_cursor.isNull(_cursorIndexOfCategory_Id) && _cursor.isNull(_cursorIndexOfCategory_Title) && _cursor.isNull(_cursorIndexOfCategory_Index) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategory_Id);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategory_Title);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategory_Index);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpEnabled;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_2 != 0;
              _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when the search fails part-way through the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SportEvent>> get(final String... ids) {
    // The IN list is sized to the input, so the SQL text and its placeholders are built when
    // get(...) is called, before subscription.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_events WHERE sport_event_id IN (");
    final int _inputSize = ids.length;
    // One "?" per id. For example, ids ("a", "b", "c") build "... IN (?,?,?)" with an argument
    // count of 3, and the loop below binds 1="a", 2="b", 3="c".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id binds NULL, which equals nothing inside IN, so it adds no rows; a duplicate id
      // still returns its row only once, and the list follows table order rather than argument
      // order.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<SportEvent>>() {
      @Override
      public List<SportEvent> call() throws Exception {
        // Rows for ids not in the table are simply missing, so the list may be shorter than the
        // input.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategory_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategory_Title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategory_Index = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Named _item_1 because _item is already the loop variable over ids in the enclosing
            // method.
            final SportEvent _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (!(_cursor.isNull(_cursorIndexOfCategory_Id) && _cursor.isNull(_cursorIndexOfCategory_Title) && _cursor.isNull(_cursorIndexOfCategory_Index) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategory_Id);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategory_Title);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategory_Index);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpEnabled;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_2 != 0;
              _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            _item_1 = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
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

  @Override
  public Single<List<SportEvent>> get(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_events WHERE sport_event_id IN (");
    // The size is read and the collection iterated now, so changing the collection after get(...)
    // returns does not change the query.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The iteration must yield exactly size() elements, or the placeholder count and the bound
    // arguments fall out of step.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return Single.fromCallable(new Callable<List<SportEvent>>() {
      @Override
      public List<SportEvent> call() throws Exception {
        // Same per-row mapping as the varargs form, with the collection already bound into the
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategory_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategory_Title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategory_Index = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEvent _item_1;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            if (!(_cursor.isNull(_cursorIndexOfCategory_Id) && _cursor.isNull(_cursorIndexOfCategory_Title) && _cursor.isNull(_cursorIndexOfCategory_Index) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategory_Id);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategory_Title);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategory_Index);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpEnabled;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_2 != 0;
              _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            _item_1 = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed even when the mapping throws, as in every other reader.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SportEvent>> getFavorite() {
    // Compares the stored flag with true; the binders write the flag as 1 or 0, and only favorite
    // events are returned.
    final String _sql = "SELECT * FROM sport_events WHERE sport_event_favorite = true";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SportEvent>>() {
      @Override
      public List<SportEvent> call() throws Exception {
        // Mapping is the same as getAll(), so every returned event has its favorite field set to
        // true.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
          final int _cursorIndexOfCategory_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategory_Title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategory_Index = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEvent> _result = new ArrayList<SportEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEvent _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Date _tmpDate;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfDate);
            _tmpDate = __converters.toDate(_tmp);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final long _tmpProgress;
            _tmpProgress = _cursor.getLong(_cursorIndexOfProgress);
            final boolean _tmpFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmpFavorite = _tmp_1 != 0;
            final Category _tmpCategory;
            // Favorite events also get a null category only when all five category columns are
            // NULL.
            if (!(_cursor.isNull(_cursorIndexOfCategory_Id) && _cursor.isNull(_cursorIndexOfCategory_Title) && _cursor.isNull(_cursorIndexOfCategory_Index) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryEnabled))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfCategory_Id);
              final String _tmpTitle_1;
              _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategory_Title);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategory_Index);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpEnabled;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryEnabled);
              _tmpEnabled = _tmp_2 != 0;
              _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpEnabled);
            } else {
              _tmpCategory = null;
            }
            _item = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other readers, the bound query is returned only when this callable is garbage
        // collected.
        _statement.release();
      }
    });
  }
}
