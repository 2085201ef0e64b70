/*
 * Stores LiveTv objects as rows of the live_tvs table and reads them back, using Room adapters and
 * statements built once in the constructor. Every write is wrapped in a Completable and every read
 * in a Single, so the SQL runs only when the result is subscribed, and again on each further
 * subscription. Writes run inside a transaction that is committed only if the work finishes
 * without throwing. Reads bind their arguments when the method is called, then walk a cursor, find
 * each column by name and build one LiveTv per row, turning the stored 1/0 favorite flag back into
 * a boolean.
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

import io.norvaza.data.entity.LiveTv;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class LiveTvDao_Impl implements LiveTvDao {
    /**
     * Deletes rows matching only the entity's id, so the entity's other fields play no part in
     * which row is removed.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLiveTv;
    private final EntityInsertionAdapter __insertionAdapterOfLiveTv;
    /**
     * Shared statements are acquired at the start of a call and released afterward so that later
     * calls can reuse them.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDelete;
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfLiveTv;

    /**
     * All adapters and shared statements are created here once and reused by every method of this
     * DAO.
     */
    public LiveTvDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLiveTv = new EntityInsertionAdapter<LiveTv>(database) {

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // On a conflict with an existing row the old row is replaced instead of the insert
                // failing, so inserting an already stored channel overwrites it.
                return "INSERT OR REPLACE INTO `live_tvs`(`live_tv_id`,`live_tv_title`,`live_image`,`live_favorite`) VALUES (?,?,?,?)";
            }

            // Positions 1 to 4 follow the column order in the INSERT text; a null string is bound
            // as SQL NULL explicitly rather than passed to bindString.
            public void bind(SupportSQLiteStatement stmt, LiveTv value) {
                String str = value.getId();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = value.getTitle();
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                String str3 = value.getImageUrl();
                if (str3 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, str3);
                }
                // The favorite flag is stored as an integer: true becomes 1 and false becomes 0,
                // which the readers below turn back into a boolean with != 0.
                stmt.bindLong(4, (long) (value.isFavorite() ? 1 : 0));
            }
        };
        this.__deletionAdapterOfLiveTv = new EntityDeletionOrUpdateAdapter<LiveTv>(database) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // Only the id is bound, so passing a LiveTv whose id has no row deletes nothing
                // and raises no error.
                return "DELETE FROM `live_tvs` WHERE `live_tv_id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, LiveTv value) {
                String str = value.getId();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
            }
        };
        this.__updateAdapterOfLiveTv = new EntityDeletionOrUpdateAdapter<LiveTv>(database) {

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // If the update breaks a constraint, the statement is aborted and the error
                // propagates out of the Completable.
                return "UPDATE OR ABORT `live_tvs` SET `live_tv_id` = ?,`live_tv_title` = ?,`live_image` = ?,`live_favorite` = ? WHERE `live_tv_id` = ?";
            }

            // The id is bound twice, at position 1 as the new value and at position 5 for the
            // WHERE match; both come from getId, so an update never changes a row's id.
            public void bind(SupportSQLiteStatement stmt, LiveTv value) {
                String str = value.getId();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = value.getTitle();
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                String str3 = value.getImageUrl();
                if (str3 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, str3);
                }
                stmt.bindLong(4, (long) (value.isFavorite() ? 1 : 0));
                // With id "a1" both placeholders get "a1", so only the row "a1" is rewritten; an
                // object whose id has no row updates nothing.
                String str4 = value.getId();
                if (str4 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, str4);
                }
            }
        };
        // Differs from the deletion adapter in taking a bare id string, so a caller can delete
        // without building a LiveTv.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM live_tvs WHERE live_tv_id = ?";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // There is no WHERE clause, so executing this empties the table.
                return "DELETE FROM live_tvs";
            }
        };
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable insert(final LiveTv... liveTv) {
        // fromCallable defers the work until subscription; the array is captured, so changing it
        // before subscribing changes what gets inserted.
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // Inserting every element inside a single transaction makes the batch
                // all-or-nothing: if one row fails, none are kept.
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    LiveTvDao_Impl.this.__insertionAdapterOfLiveTv.insert(liveTv);
                    // Reached only after every insert succeeded; if insert throws, this is skipped
                    // and endTransaction rolls the batch back.
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    // Runs whether or not the work threw, so the transaction is always closed and
                    // the exception still reaches the subscriber.
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable insert(final Collection<LiveTv> liveTv) {
        // The collection is read only at subscription, so later changes made to it before then are
        // included.
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    LiveTvDao_Impl.this.__insertionAdapterOfLiveTv.insert(liveTv);
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable delete(final LiveTv... liveTv) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple runs the delete once per element; the number of rows it
                    // removes is discarded, so missing rows go unnoticed.
                    LiveTvDao_Impl.this.__deletionAdapterOfLiveTv.handleMultiple(liveTv);
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable delete(final Collection<LiveTv> liveTv) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    LiveTvDao_Impl.this.__deletionAdapterOfLiveTv.handleMultiple(liveTv);
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable update(final LiveTv... liveTv) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    // Each element is updated separately inside the one transaction; a failure on
                    // any element rolls back the updates already made.
                    LiveTvDao_Impl.this.__updateAdapterOfLiveTv.handleMultiple(liveTv);
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable update(final Collection<LiveTv> liveTv) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    LiveTvDao_Impl.this.__updateAdapterOfLiveTv.handleMultiple(liveTv);
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable delete(final String id) {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                // The statement is acquired and bound before the transaction starts; a null id
                // binds NULL, and because live_tv_id = NULL is never true in SQL, no row is
                // deleted.
                SupportSQLiteStatement _stmt = LiveTvDao_Impl.this.__preparedStmtOfDelete.acquire();
                String str = id;
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, str);
                }
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                    // Released after endTransaction in the finally block, so the shared statement
                    // goes back for reuse even when the delete throws.
                    LiveTvDao_Impl.this.__preparedStmtOfDelete.release(_stmt);
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                SupportSQLiteStatement _stmt = LiveTvDao_Impl.this.__preparedStmtOfClear.acquire();
                // Wrapping the clear in a transaction keeps it atomic alongside any other writes
                // this database runs transactionally.
                LiveTvDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    LiveTvDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    LiveTvDao_Impl.this.__db.endTransaction();
                    LiveTvDao_Impl.this.__preparedStmtOfClear.release(_stmt);
                }
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Single<List<LiveTv>> getAll() {
        // The query is taken from Room's pool when getAll is called, not when the Single is
        // subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_tvs", 0);
        return Single.fromCallable(new Callable<List<LiveTv>>() {

            @Override // java.util.concurrent.Callable
            public List<LiveTv> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiveTvDao_Impl.this.__db, _statement, false);
                try {
                    // Columns are looked up by name once per query, so the table's column order
                    // does not matter; a missing column throws before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
                    // Sizing the list to the cursor's row count avoids growing it while rows are
                    // added.
                    List<LiveTv> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row becomes a LiveTv in the order id, title, image, favorite; a
                        // stored 0 gives false and any other integer gives true.
                        _result.add(new LiveTv(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if building a LiveTv
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Single<List<LiveTv>> search(String title) {
        // The title is used as the LIKE pattern as given, with no wildcards added: "news" matches
        // only titles equal to it, and the caller must pass "%news%" to match titles containing
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_tvs WHERE live_tv_title LIKE ?", 1);
        // Binding happens now, at call time, so the pattern is fixed for every later subscription
        // of the returned Single.
        if (title == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, title);
        }
        return Single.fromCallable(new Callable<List<LiveTv>>() {

            @Override // java.util.concurrent.Callable
            public List<LiveTv> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiveTvDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
                    List<LiveTv> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LiveTv(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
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

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Single<List<LiveTv>> get(String... id) {
        // The IN list gets one placeholder per id: for ids "a", "b", "c" the SQL becomes "SELECT *
        // FROM live_tvs WHERE live_tv_id IN (?,?,?)" with arguments bound at 1, 2 and 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM live_tvs WHERE live_tv_id IN (");
        int _inputSize = id.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The argument count equals the number of ids, since the query has no other parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (String _item : id) {
            // A null id binds NULL, which never equals any stored id, so it contributes no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // IN tests membership, so a duplicated id returns its row once; with no ORDER BY, rows
        // need not come back in the order the ids were given.
        return Single.fromCallable(new Callable<List<LiveTv>>() {

            @Override // java.util.concurrent.Callable
            public List<LiveTv> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiveTvDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
                    List<LiveTv> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LiveTv(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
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

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Single<List<LiveTv>> get(Collection<String> id) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM live_tvs WHERE live_tv_id IN (");
        // The ids are bound in the collection's iteration order; that order doesn't affect which
        // rows are returned, only where each argument lands.
        int _inputSize = id.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 0);
        int _argIndex = 1;
        for (String _item : id) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        return Single.fromCallable(new Callable<List<LiveTv>>() {

            @Override // java.util.concurrent.Callable
            public List<LiveTv> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiveTvDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
                    List<LiveTv> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LiveTv(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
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

    @Override // io.norvaza.core.datasource.db.dao.LiveTvDao
    public Single<List<LiveTv>> getFavorite() {
        // Selects rows with a stored flag of 1, which the adapters write for a true isFavorite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM live_tvs WHERE live_favorite = true", 0);
        return Single.fromCallable(new Callable<List<LiveTv>>() {

            @Override // java.util.concurrent.Callable
            public List<LiveTv> call() throws Exception {
                Cursor _cursor = DBUtil.query(LiveTvDao_Impl.this.__db, _statement, false);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
                    int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
                    List<LiveTv> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new LiveTv(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfImageUrl), _cursor.getInt(_cursorIndexOfIsFavorite) != 0));
                    }
                    // Returns an empty list, not an error, when no channel is marked favorite.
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
}
