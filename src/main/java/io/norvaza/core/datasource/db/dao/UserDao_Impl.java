/*
 * Stores and reads User and UserInfo entities in the `user` and `user_info` tables. Writes are
 * exposed as RxJava Completables and reads as Singles. The constructor builds one
 * prepared-statement helper per operation, and every helper shares the same RoomDatabase. Each
 * write method defers its work with fromCallable, so nothing touches the database until the
 * Completable is subscribed, and then it runs the helper inside a transaction. Each read method
 * acquires its query object as soon as it is called, runs the query on subscription, maps each
 * cursor row through the entity constructor, and returns the query object to its pool when the
 * callable is finalized.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.entity.User;
import io.norvaza.data.entity.UserInfo;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserDao_Impl implements UserDao {
  /**
   * Every adapter and shared statement below is built on this same database, and every write
   * method opens and closes its transactions on it.
   */
  private final RoomDatabase db;

  /**
   * Uses INSERT OR REPLACE, so a new row that clashes with an existing row on a unique constraint
   * replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<User> userInsertionAdapter;

  private final EntityInsertionAdapter<UserInfo> userInfoInsertionAdapter;

  /**
   * Deletes match on `user_name` alone, so every other field of the passed User is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<User> userDeletionAdapter;

  private final EntityDeletionOrUpdateAdapter<UserInfo> userInfoDeletionAdapter;

  /**
   * Updates find their target row by `user_name`, using the same name that they write back.
   */
  private final EntityDeletionOrUpdateAdapter<User> userUpdateAdapter;

  private final EntityDeletionOrUpdateAdapter<UserInfo> userInfoUpdateAdapter;

  /**
   * Compiled once and reused by clear(), which empties the whole `user` table without a WHERE
   * clause.
   */
  private final SharedSQLiteStatement clearStatement;

  private final SharedSQLiteStatement clearInfoStatement;

  public UserDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Each parameter index matches the position of its column in the INSERT column list, so the
    // getters must stay in this order if the columns are reordered.
    this.userInsertionAdapter = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user`(`user_name`,`user_account`,`user_registration`,`user_expiration`,`user_ip`,`user_country`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // A null field is bound through bindNull instead of bindString, so it is stored as SQL
        // NULL. For example, a User with a null ip gets NULL in parameter 5.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        if (value.getRegistrationDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegistrationDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpirationDate());
        }
        if (value.getIp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIp());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
      }
    };
    // Same pattern as the user adapter: `title` is parameter 1 and `content` is parameter 2, and a
    // clash on a unique constraint replaces the existing row.
    this.userInfoInsertionAdapter = new EntityInsertionAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_info`(`title`,`content`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
      }
    };
    // Binds only the name. A User with a null name binds NULL, and `user_name = NULL` is never
    // true in SQL, so such a delete removes no rows.
    this.userDeletionAdapter = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user` WHERE `user_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.userInfoDeletionAdapter = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_info` WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
      }
    };
    // Binds seven parameters: the first six set every column, and the seventh selects the row.
    // Because both the SET name and the WHERE name come from getName, an update can never rename a
    // user. OR ABORT makes a constraint violation fail the statement.
    this.userUpdateAdapter = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user` SET `user_name` = ?,`user_account` = ?,`user_registration` = ?,`user_expiration` = ?,`user_ip` = ?,`user_country` = ? WHERE `user_name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getAccountName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountName());
        }
        if (value.getRegistrationDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRegistrationDate());
        }
        if (value.getExpirationDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExpirationDate());
        }
        if (value.getIp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIp());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        // Parameter 7 fills the WHERE clause, so the target row is the one whose stored name
        // equals the entity's current name.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    // Parameters 1–2 set title and content, and parameter 3 selects the row by the same title, so
    // a title cannot be changed through this adapter.
    this.userInfoUpdateAdapter = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `user_info` SET `title` = ?,`content` = ? WHERE `title` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfo value) {
        if (value.getTitle() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // A null title here binds NULL into `title = ?`, which matches nothing, so updating such
        // an entity changes no row.
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    // Shared statement objects are reused between calls, and acquire/release in clear() and
    // clearInfo() hand them out and take them back.
    this.clearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user";
        return _query;
      }
    };
    // Empties the whole `user_info` table, used by clearInfo().
    this.clearInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_info";
        return _query;
      }
    };
  }

  /**
   * All entities in the varargs batch are inserted in one transaction. If any insert throws,
   * setTransactionSuccessful is skipped, endTransaction rolls the whole batch back, and the
   * Completable ends with that error.
   */
  @Override
  public Completable insert(final User... user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInsertionAdapter.insert(user);
          // Must run after every insert has succeeded and before endTransaction. Without it,
          // endTransaction rolls back even a fully successful batch.
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Same behaviour as the varargs overload, taking entities from a Collection. An empty collection
   * commits an empty transaction and completes normally.
   */
  @Override
  public Completable insert(final Collection<User> user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInsertionAdapter.insert(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Inserts UserInfo rows in one transaction, with the same all-or-nothing rollback as insert().
   */
  @Override
  public Completable insertInfo(final UserInfo... info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoInsertionAdapter.insert(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Collection form of insertInfo, committing the whole collection or none of it.
   */
  @Override
  public Completable insertInfo(final Collection<UserInfo> info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoInsertionAdapter.insert(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * handleMultiple runs the DELETE once per entity. A User whose name matches no row is skipped
   * without error, and any thrown exception rolls back the deletes already done in this call.
   */
  @Override
  public Completable delete(final User... user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userDeletionAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Collection form of delete, with the same per-entity statement and single transaction.
   */
  @Override
  public Completable delete(final Collection<User> user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userDeletionAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Deletes each UserInfo by its title inside one transaction.
   */
  @Override
  public Completable deleteInfo(final UserInfo... info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoDeletionAdapter.handleMultiple(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Collection form of deleteInfo.
   */
  @Override
  public Completable deleteInfo(final Collection<UserInfo> info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoDeletionAdapter.handleMultiple(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Runs the UPDATE once per User inside one transaction. Users whose name matches no stored row
   * change nothing and raise no error.
   */
  @Override
  public Completable update(final User... user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userUpdateAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Collection form of update, using the same name-keyed statement.
   */
  @Override
  public Completable update(final Collection<User> user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userUpdateAdapter.handleMultiple(user);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Updates each UserInfo's content by title inside one transaction.
   */
  @Override
  public Completable updateInfo(final UserInfo... info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoUpdateAdapter.handleMultiple(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * Collection form of updateInfo.
   */
  @Override
  public Completable updateInfo(final Collection<UserInfo> info) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          userInfoUpdateAdapter.handleMultiple(info);
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
        }
        return null;
      }
    });
  }

  /**
   * The statement is acquired before the transaction opens. It is released in finally only after
   * endTransaction, so it goes back to its owner whether the delete succeeds or throws.
   */
  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        SupportSQLiteStatement _stmt = clearStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
          clearStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * Same acquire, execute and release sequence as clear(), applied to `user_info`.
   */
  @Override
  public Completable clearInfo() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        SupportSQLiteStatement _stmt = clearInfoStatement.acquire();
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
        } finally {
          db.endTransaction();
          clearInfoStatement.release(_stmt);
        }
        return null;
      }
    });
  }

  /**
   * The query object is acquired when getAll() is called, not on subscription. Every subscription
   * to the returned Single reuses this one object until finalize releases it.
   */
  @Override
  public Single<List<User>> getAll() {
    final String _sql = "SELECT * FROM user";
    // The query has zero bind arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<User>>() {
      @Override
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Columns are found by name and not by position, so the order of columns returned by
          // SELECT * does not matter. A missing column throws before any row is read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_account");
          final int _cursorIndexOfRegistrationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_registration");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_expiration");
          final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "user_country");
          // Sized from the row count. An empty table yields an empty list and not an error.
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            final String _tmpName;
            // A NULL column value comes back from getString as null and is passed to the
            // constructor unchanged, mirroring how bind writes nulls.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpAccountName;
            _tmpAccountName = _cursor.getString(_cursorIndexOfAccountName);
            final String _tmpRegistrationDate;
            _tmpRegistrationDate = _cursor.getString(_cursorIndexOfRegistrationDate);
            final String _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getString(_cursorIndexOfExpirationDate);
            final String _tmpIp;
            _tmpIp = _cursor.getString(_cursorIndexOfIp);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            // Constructor arguments follow the same field order the insert adapter binds: name,
            // account, registration, expiration, ip, country.
            _item = new User(_tmpName,_tmpAccountName,_tmpRegistrationDate,_tmpExpirationDate,_tmpIp,_tmpCountry);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a column lookup or a row
          // mapping throws.
          _cursor.close();
        }
      }

      // The query object is returned to its pool only when this callable is garbage-collected, not
      // when the Single completes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every `user_info` row into a list of UserInfo. The query object is acquired at call time
   * and shared by all subscriptions, as in getAll().
   */
  @Override
  public Single<List<UserInfo>> getAllInfo() {
    final String _sql = "SELECT * FROM user_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<UserInfo>>() {
      @Override
      public List<UserInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Both column indices are resolved once before the loop, and a missing `title` or
          // `content` column throws immediately.
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final List<UserInfo> _result = new ArrayList<UserInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserInfo _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            // The title and content values, including nulls from NULL columns, go straight into
            // the constructor in table column order.
            _item = new UserInfo(_tmpTitle,_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when mapping fails partway through the
          // rows.
          _cursor.close();
        }
      }

      // Returns the query acquired in getAllInfo() to its pool once this callable is no longer
      // reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
