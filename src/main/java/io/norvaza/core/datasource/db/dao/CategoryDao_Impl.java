/*
 * Stores and reads four parallel kinds of content category (movie, TV show, live TV and sport
 * event) in SQLite through the Room library. Each kind has its own category table and its own
 * cross-reference table that links category ids to item ids. Writes go through insertion adapters
 * and shared delete statements built once in the constructor; each runs in its own transaction
 * inside an RxJava Completable that does nothing until subscribed. Reads build and bind their SQL
 * when the method is called but run it only on subscription, and return a Single of plain category
 * entities or of categories paired with their items. The paired reads walk the category rows
 * twice, once to collect ids into a map of empty lists and again after a private helper has filled
 * those lists through a join, all inside one transaction.
 */
package io.norvaza.core.datasource.db.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.norvaza.data.Converters;
import io.norvaza.data.entity.LiveTv;
import io.norvaza.data.entity.Movie;
import io.norvaza.data.entity.SportEvent;
import io.norvaza.data.entity.SubtitlesIdentity;
import io.norvaza.data.entity.TvShow;
import io.norvaza.data.entity.category.Category;
import io.norvaza.data.entity.category.CategoryLiveTvCR;
import io.norvaza.data.entity.category.CategoryMovieCR;
import io.norvaza.data.entity.category.CategorySportEventCR;
import io.norvaza.data.entity.category.CategoryTvShowCR;
import io.norvaza.data.entity.category.LiveTvCategory;
import io.norvaza.data.entity.category.LiveTvCategoryEntity;
import io.norvaza.data.entity.category.MovieCategory;
import io.norvaza.data.entity.category.MovieCategoryEntity;
import io.norvaza.data.entity.category.SportEventCategory;
import io.norvaza.data.entity.category.SportEventCategoryEntity;
import io.norvaza.data.entity.category.TvShowCategory;
import io.norvaza.data.entity.category.TvShowCategoryEntity;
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
 * Implements CategoryDao over one RoomDatabase. Every public method returns a cold Rx type, so the
 * work runs on whatever thread subscribes, and the same returned object can be subscribed again to
 * repeat the write or the read.
 */
@SuppressWarnings("unchecked")
public final class CategoryDao_Impl implements CategoryDao {
  /**
   * The database passed to the constructor. Every adapter, shared statement and query in the class
   * runs against it, and the public methods open and close their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Four insert adapters, one per category table, each flattening the Category wrapped in an
   * entity into the same five columns. Each is created once in the constructor and reused by every
   * later insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMovieCategoryEntity;

  private final EntityInsertionAdapter __insertionAdapterOfTvShowCategoryEntity;

  private final EntityInsertionAdapter __insertionAdapterOfLiveTvCategoryEntity;

  private final EntityInsertionAdapter __insertionAdapterOfSportEventCategoryEntity;

  /**
   * Four insert adapters for the cross-reference tables, each writing one row per pair of category
   * id and item id. These rows are the ones the relation helpers at the end of the class join
   * against.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCategoryMovieCR;

  private final EntityInsertionAdapter __insertionAdapterOfCategoryTvShowCR;

  private final EntityInsertionAdapter __insertionAdapterOfCategoryLiveTvCR;

  private final EntityInsertionAdapter __insertionAdapterOfCategorySportEventCR;

  /**
   * Reusable DELETE statements, one per category table. Each clear method acquires its statement
   * and releases it in a finally block, and that pairing lets the statement be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMovie;

  private final SharedSQLiteStatement __preparedStmtOfClearTvShow;

  private final SharedSQLiteStatement __preparedStmtOfClearLiveTv;

  private final SharedSQLiteStatement __preparedStmtOfClearSportEvent;

  /**
   * Turns stored status names into Downloadable.Status and stored longs into Date. Only the movie
   * and sport event relation helpers use it.
   */
  private final Converters __converters = new Converters();

  /**
   * Supplies only the SQL text and binding logic for each adapter and statement here. Nothing is
   * written or deleted until an insert or clear Completable is subscribed.
   */
  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writes MovieCategoryEntity values into movie_category by spreading the Category they wrap
    // over five columns.
    this.__insertionAdapterOfMovieCategoryEntity = new EntityInsertionAdapter<MovieCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 5 follow the column list, so bind below must use the same positions.
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing the batch.
        return "INSERT OR REPLACE INTO `movie_category`(`category_id`,`category_title`,`category_index`,`category_image`,`category_enabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MovieCategoryEntity value) {
        // The entity must not be null, but the Category it wraps may be; a null Category takes the
        // else branch and writes NULL to all five columns.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          // A missing string is bound explicitly as NULL, because Android's bindString does not
          // accept a null value.
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          // The index is bound with no null test, so every row that has a Category stores a number
          // here.
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          final int _tmp;
          // Enabled is stored as the integer 1 and disabled as 0. The readers in this class turn
          // any non-zero value back into true.
          _tmp = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          // A null Category becomes a row of five NULLs. Every reader here maps exactly that
          // all-NULL row back to a null Category, so the round trip keeps the null.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    // Writes TvShowCategoryEntity values into tv_show_category with the same five-column layout
    // used for movie categories.
    this.__insertionAdapterOfTvShowCategoryEntity = new EntityInsertionAdapter<TvShowCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting a row that clashes on a unique or primary key of tv_show_category replaces
        // the older row instead of aborting the whole insert call.
        return "INSERT OR REPLACE INTO `tv_show_category`(`category_id`,`category_title`,`category_index`,`category_image`,`category_enabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TvShowCategoryEntity value) {
        // The wrapped Category is read once, and a null value is routed to the all-NULL branch
        // before any getter could be called on it.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          // Id and title are bound independently, so a Category with a title but no id still
          // stores its title and leaves category_id NULL.
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          final int _tmp;
          // true is stored as 1 and false as 0 in category_enabled.
          _tmp = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          // All five positions are bound even for a null Category. The adapter reuses one compiled
          // statement across the batch, so an unbound position would otherwise keep the previous
          // entity's value.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    // Writes LiveTvCategoryEntity values into live_tv_category. Rows written here are read back by
    // getAllLiveTv, getLiveTv and the two live TV relation reads.
    this.__insertionAdapterOfLiveTvCategoryEntity = new EntityInsertionAdapter<LiveTvCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // These column names are the ones the live TV readers look up by name, so renaming a
        // column here means changing their getColumnIndexOrThrow calls too.
        return "INSERT OR REPLACE INTO `live_tv_category`(`category_id`,`category_title`,`category_index`,`category_image`,`category_enabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LiveTvCategoryEntity value) {
        // Only the wrapped Category is null-checked; the entity itself is expected to be non-null.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          final int _tmp;
          _tmp = _tmpCategory.isEnabled() ? 1 : 0;
          stmt.bindLong(5, _tmp);
        } else {
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    // Writes SportEventCategoryEntity rows into sport_event_category. These rows are separate from
    // the category columns stored on each sport event row, which only the sport event helper
    // reads.
    this.__insertionAdapterOfSportEventCategoryEntity = new EntityInsertionAdapter<SportEventCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Same five columns and the same OR REPLACE rule as the other category tables, so the
        // sport category readers use the same column lookup.
        return "INSERT OR REPLACE INTO `sport_event_category`(`category_id`,`category_title`,`category_index`,`category_image`,`category_enabled`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SportEventCategoryEntity value) {
        // Kept in a local so each getter below reads from the same Category object.
        final Category _tmpCategory = value.getCategory();
        if (_tmpCategory != null) {
          if (_tmpCategory.getId() == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, _tmpCategory.getId());
          }
          if (_tmpCategory.getTitle() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, _tmpCategory.getTitle());
          }
          stmt.bindLong(3, _tmpCategory.getIndex());
          if (_tmpCategory.getImageUrl() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpCategory.getImageUrl());
          }
          final int _tmp;
          _tmp = _tmpCategory.isEnabled() ? 1 : 0;
          // Stored as 1 when enabled and 0 when not.
          stmt.bindLong(5, _tmp);
        } else {
          // A null Category writes five NULLs, which is the pattern the sport category readers
          // test for to return a null Category.
          stmt.bindNull(1);
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
        }
      }
    };
    // Links a category to a movie by writing one pair of category_id and movie_id into
    // category_movie_cr. The movie relation helper joins this table to movies on movie_id.
    this.__insertionAdapterOfCategoryMovieCR = new EntityInsertionAdapter<CategoryMovieCR>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key of category_movie_cr replaces the earlier
        // row instead of failing the batch.
        return "INSERT OR REPLACE INTO `category_movie_cr`(`category_id`,`movie_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryMovieCR value) {
        // A null category id is stored as NULL. Since NULL never equals a value in an IN list, the
        // relation helper can never read such a link back.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // Position 2 is movie_id, the column the relation helper joins on through USING
        // (movie_id).
        if (value.getMovieId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMovieId());
        }
      }
    };
    // Links a category to a TV show through a pair of category_id and tv_show_id, which the TV
    // show relation helper joins to tv_shows.
    this.__insertionAdapterOfCategoryTvShowCR = new EntityInsertionAdapter<CategoryTvShowCR>(__db) {
      @Override
      public String createQuery() {
        // The column order decides the bind positions: the category id goes first and the TV show
        // id second.
        return "INSERT OR REPLACE INTO `category_tv_show_cr`(`category_id`,`tv_show_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryTvShowCR value) {
        // An absent id is bound as NULL instead of being handed to bindString.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // A NULL tv_show_id cannot satisfy the equality behind the USING join, so such a link
        // produces no TV show on read.
        if (value.getTvShowId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTvShowId());
        }
      }
    };
    // Links a category to a live TV entry through a pair of category_id and live_tv_id in
    // category_live_tv_cr.
    this.__insertionAdapterOfCategoryLiveTvCR = new EntityInsertionAdapter<CategoryLiveTvCR>(__db) {
      @Override
      public String createQuery() {
        // live_tv_id must have the same name as the key column in live_tvs, because the reading
        // join matches the two by name through USING.
        return "INSERT OR REPLACE INTO `category_live_tv_cr`(`category_id`,`live_tv_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryLiveTvCR value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // A link whose live TV id has no matching row in live_tvs is dropped by the inner join on
        // read, so the category's list just lacks that entry.
        if (value.getLiveTvId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLiveTvId());
        }
      }
    };
    // Links a category to a sport event through a pair of category_id and sport_event_id in
    // category_sport_event_cr.
    this.__insertionAdapterOfCategorySportEventCR = new EntityInsertionAdapter<CategorySportEventCR>(__db) {
      @Override
      public String createQuery() {
        // category_id is bound at position 1 and sport_event_id at position 2, matching the column
        // list.
        return "INSERT OR REPLACE INTO `category_sport_event_cr`(`category_id`,`sport_event_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategorySportEventCR value) {
        // Absent ids become NULL instead of reaching bindString.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        // On read, a link contributes an event only if its category id is among the requested keys
        // and its sport_event_id matches a row in sport_events.
        if (value.getSportEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSportEventId());
        }
      }
    };
    // Deletes every row of movie_category. The SQL has no WHERE clause and names no other table.
    this.__preparedStmtOfClearMovie = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement takes no parameters, so it can be run again as acquired with nothing to
        // rebind.
        final String _query = "DELETE FROM movie_category";
        return _query;
      }
    };
    // Deletes every row of tv_show_category; no other table is named in this SQL.
    this.__preparedStmtOfClearTvShow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tv_show_category";
        return _query;
      }
    };
    // Deletes every row of live_tv_category and takes no parameters.
    this.__preparedStmtOfClearLiveTv = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM live_tv_category";
        return _query;
      }
    };
    // Deletes every row of sport_event_category. The sport_events table, which the sport event
    // helper reads, is not named here.
    this.__preparedStmtOfClearSportEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM sport_event_category";
        return _query;
      }
    };
  }

  /**
   * Writes the whole collection in one transaction, so either every movie category is stored or,
   * if any row fails, none is. The write happens only on subscription and is repeated on each new
   * subscription.
   */
  @Override
  public Completable insertMovieCategory(final Collection<MovieCategoryEntity> categories) {
    // fromCallable ignores the null return and completes, and an exception thrown inside call is
    // delivered as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction is opened before the insert so every row of the batch runs inside it.
        __db.beginTransaction();
        try {
          // The adapter binds and executes its statement once per element, in iteration order. An
          // empty collection inserts nothing and still commits an empty transaction.
          __insertionAdapterOfMovieCategoryEntity.insert(categories);
          // Success is marked only after the insert returns. If insert throws, this line is
          // skipped and endTransaction rolls the whole batch back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs on both the normal and the failure path, so the transaction opened above is
          // always closed and the database is not left inside it.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores TV show categories with the same all-or-nothing transaction as the movie insert.
   */
  @Override
  public Completable insertTvShowCategory(final Collection<TvShowCategoryEntity> categories) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each entity is spread over the five columns by the TV show adapter, and a key clash
          // replaces the stored row.
          __insertionAdapterOfTvShowCategoryEntity.insert(categories);
          // Reached only when every element was inserted without an exception.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Commits if success was marked above and rolls back otherwise.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores live TV categories as one batch in one transaction per subscription.
   */
  @Override
  public Completable insertLiveTvCategory(final Collection<LiveTvCategoryEntity> categories) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If the third of five entities fails, insert throws, setTransactionSuccessful is
          // skipped, and the first two are discarded along with it.
          __insertionAdapterOfLiveTvCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores sport event categories as one batch in one transaction per subscription.
   */
  @Override
  public Completable insertSportEventCategory(final Collection<SportEventCategoryEntity> categories) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // An empty collection leaves sport_event_category unchanged, and the empty transaction
          // still completes normally.
          __insertionAdapterOfSportEventCategoryEntity.insert(categories);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores links between categories and movies. Movie rows themselves are never written by this
   * class, so a link only yields a movie on read once a matching row exists in movies.
   */
  @Override
  public Completable insertMovieCategoryCR(final Collection<CategoryMovieCR> categoryMovies) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Each link is a separate row. Adding links for a category keeps its older ones, because
          // nothing in this class deletes from category_movie_cr.
          __insertionAdapterOfCategoryMovieCR.insert(categoryMovies);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores links between categories and TV shows in one transaction per subscription.
   */
  @Override
  public Completable insertTvShowCategoryCR(final Collection<CategoryTvShowCR> categoryTvShows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A stored link only shows up in getAllWithTvShows or getWithTvShows if that read also
          // selects its category row.
          __insertionAdapterOfCategoryTvShowCR.insert(categoryTvShows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores links between categories and live TV entries in one transaction per subscription.
   */
  @Override
  public Completable insertLiveTvCategoryCR(final Collection<CategoryLiveTvCR> categoryLiveTvs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The order links are inserted in does not set list order on read. The relation query
          // has no ORDER BY, so lists follow whatever order SQLite returns the joined rows in.
          __insertionAdapterOfCategoryLiveTvCR.insert(categoryLiveTvs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Stores links between categories and sport events in one transaction per subscription.
   */
  @Override
  public Completable insertSportEventCategoryCR(
      final Collection<CategorySportEventCR> categorySportEvents) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If the batch fails partway, the rollback leaves none of its links behind.
          __insertionAdapterOfCategorySportEventCR.insert(categorySportEvents);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes every movie category row inside a transaction when subscribed. The Completable
   * completes only after the delete has committed.
   */
  @Override
  public Completable clearMovie() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired before the transaction opens and released only in the
        // finally block below, so this call holds it for the whole delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearMovie.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows returned here is discarded, so clearing an already empty
          // table completes just the same.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction has ended, on the failure path too, so the next clear
          // can acquire the statement again.
          __preparedStmtOfClearMovie.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes every TV show category row inside one transaction on each subscription.
   */
  @Override
  public Completable clearTvShow() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Used exactly as acquired, since the DELETE has no parameters to bind.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTvShow.acquire();
        __db.beginTransaction();
        try {
          // If the delete throws, the success mark is skipped and endTransaction rolls the delete
          // back.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Handed back even when the delete threw.
          __preparedStmtOfClearTvShow.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes every live TV category row inside one transaction on each subscription.
   */
  @Override
  public Completable clearLiveTv() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLiveTv.acquire();
        __db.beginTransaction();
        try {
          // Runs inside the transaction begun just above, so a failure leaves live_tv_category as
          // it was.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Returned to the shared statement after the transaction closes.
          __preparedStmtOfClearLiveTv.release(_stmt);
        }
      }
    });
  }

  /**
   * Deletes every sport event category row inside one transaction on each subscription.
   */
  @Override
  public Completable clearSportEvent() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSportEvent.acquire();
        __db.beginTransaction();
        try {
          // Only sport_event_category rows are deleted; the other tables this class reads are not
          // touched by this statement.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in finally so a failed clear does not keep the statement checked out.
          __preparedStmtOfClearSportEvent.release(_stmt);
        }
      }
    });
  }

  /**
   * Reads every row of movie_category as a MovieCategoryEntity, in the order SQLite returns them.
   * The query object is taken when the method is called; the read itself happens on each
   * subscription.
   */
  @Override
  public Single<List<MovieCategoryEntity>> getAllMovie() {
    final String _sql = "SELECT * FROM movie_category";
    // The 0 means the SQL has no parameters. The object comes from the pool RoomSQLiteQuery keeps,
    // and finalize below returns it there.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<MovieCategoryEntity>>() {
      @Override
      public List<MovieCategoryEntity> call() throws Exception {
        // No transaction is needed for a single SELECT, and the copy flag is false because the
        // cursor is read in one forward pass.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are resolved once by name before the loop. A missing column throws
          // here, before any row is read, and the Single fails with that error.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          // getCount sizes the list up front, and the loop adds exactly one entity per row.
          final List<MovieCategoryEntity> _result = new ArrayList<MovieCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieCategoryEntity _item;
            final Category _tmpCategory;
            // A row with all five category columns NULL is the row the adapters write for a null
            // Category, so it becomes null again. One non-NULL column is enough to build a
            // Category.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              // Any non-zero stored value reads as enabled: 1 and 2 both give true, and only 0
              // gives false.
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              // The entity is still created around the null Category, so the list keeps one entry
              // for every row.
              _tmpCategory = null;
            }
            _item = new MovieCategoryEntity(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor frees its result rows; the query object stays alive for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is finalized by the garbage collector.
      // That keeps it available for every subscription of the returned Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of tv_show_category as a TvShowCategoryEntity, one per row.
   */
  @Override
  public Single<List<TvShowCategoryEntity>> getAllTvShow() {
    final String _sql = "SELECT * FROM tv_show_category";
    // Taken from the pool now, even if the Single is never subscribed, and returned only through
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShowCategoryEntity>>() {
      @Override
      public List<TvShowCategoryEntity> call() throws Exception {
        // Each subscription opens a fresh cursor on the same prepared query, so a later
        // subscription sees rows written since the earlier one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Positions are looked up by column name, so the read still works if the table stores
          // its columns in another order.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<TvShowCategoryEntity> _result = new ArrayList<TvShowCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowCategoryEntity _item;
            final Category _tmpCategory;
            // Example: a row with category_id "a" and every other column NULL passes this test and
            // yields a Category with id "a" and a null title and image.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            // Wraps either the Category or null in the TV show entity type.
            _item = new TvShowCategoryEntity(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed on every path, including when reading a row throws.
          _cursor.close();
        }
      }

      // Keeps the bound query until the callable itself is collected, then returns it to the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of live_tv_category as a LiveTvCategoryEntity.
   */
  @Override
  public Single<List<LiveTvCategoryEntity>> getAllLiveTv() {
    final String _sql = "SELECT * FROM live_tv_category";
    // A parameterless query taken from the pool when the method is called.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<LiveTvCategoryEntity>>() {
      @Override
      public List<LiveTvCategoryEntity> call() throws Exception {
        // No transaction is opened, since one SELECT already reads a consistent view of one table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<LiveTvCategoryEntity> _result = new ArrayList<LiveTvCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTvCategoryEntity _item;
            final Category _tmpCategory;
            // The Category stays null only when all five columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            // Every row yields exactly one entity, so the list size equals the row count.
            _item = new LiveTvCategoryEntity(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every row of sport_event_category as a SportEventCategoryEntity. The category columns
   * kept on sport event rows play no part in this read.
   */
  @Override
  public Single<List<SportEventCategoryEntity>> getAllSportEvent() {
    final String _sql = "SELECT * FROM sport_event_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SportEventCategoryEntity>>() {
      @Override
      public List<SportEventCategoryEntity> call() throws Exception {
        // Runs the prepared SELECT on each subscription without a transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEventCategoryEntity> _result = new ArrayList<SportEventCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEventCategoryEntity _item;
            final Category _tmpCategory;
            // Mirrors the five NULLs the sport category adapter binds for a null Category.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              // category_enabled holds 1 or 0 when written by this class; any non-zero value reads
              // as true.
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            // One entity per row, wrapping either the Category or null.
            _item = new SportEventCategoryEntity(_tmpCategory);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the movie categories whose category_id is in ids. The IN list gets one placeholder
   * per element, so the SQL text depends on the size of ids.
   */
  @Override
  public Single<List<MovieCategoryEntity>> getMovie(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movie_category WHERE category_id IN (");
    // ids is sized and bound right now, at call time, so changing the collection afterwards does
    // not change what a subscription reads. A null collection throws here, before any Single
    // exists.
    final int _inputSize = ids.size();
    // Appends one ? per id, separated by commas: three ids give IN (?,?,?). An empty collection
    // gives IN (), which SQLite accepts and which matches no rows, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the list, so the argument count is just the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled 1, 2, 3 in the collection's iteration order. A null id is bound as
    // NULL, and since NULL never equals a stored value it matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Duplicate ids do not repeat rows: ids "a" and "a" select the row with id "a" once, because
    // IN only tests membership.
    return Single.fromCallable(new Callable<List<MovieCategoryEntity>>() {
      @Override
      public List<MovieCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<MovieCategoryEntity> _result = new ArrayList<MovieCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MovieCategoryEntity _item_1;
            final Category _tmpCategory;
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            _item_1 = new MovieCategoryEntity(_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound query to the pool only when this callable is finalized, so resubscribing
      // reruns it with the same ids.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the TV show categories whose category_id is in ids, with the IN list built and
   * bound at call time.
   */
  @Override
  public Single<List<TvShowCategoryEntity>> getTvShow(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_show_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // With two ids the finished SQL ends in IN (?,?) and the query object has two parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The position counter starts at 1 because SQLite numbers its parameters from 1.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query is fully bound before the Single is made, so every subscription reads the rows for
    // the same ids.
    return Single.fromCallable(new Callable<List<TvShowCategoryEntity>>() {
      @Override
      public List<TvShowCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<TvShowCategoryEntity> _result = new ArrayList<TvShowCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TvShowCategoryEntity _item_1;
            final Category _tmpCategory;
            // Only an all-NULL row gives a null Category; a row matched by the IN list has a
            // non-NULL category_id, so it always gets one.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            // _item_1 is named apart from the _item loop variable used while binding the ids.
            _item_1 = new TvShowCategoryEntity(_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the live TV categories whose category_id is in ids.
   */
  @Override
  public Single<List<LiveTvCategoryEntity>> getLiveTv(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM live_tv_category WHERE category_id IN (");
    // The size of ids sets both the placeholder count and the argument count the query object is
    // acquired with.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id fills the next placeholder; null ids become NULL and select nothing.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The deferred read runs on each subscription using the parameters bound above.
    return Single.fromCallable(new Callable<List<LiveTvCategoryEntity>>() {
      @Override
      public List<LiveTvCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<LiveTvCategoryEntity> _result = new ArrayList<LiveTvCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LiveTvCategoryEntity _item_1;
            final Category _tmpCategory;
            // A matched row has a non-NULL category_id, so this test passes and a Category is
            // always built for it.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            _item_1 = new LiveTvCategoryEntity(_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound query until the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads only the sport event categories whose category_id is in ids.
   */
  @Override
  public Single<List<SportEventCategoryEntity>> getSportEvent(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_event_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // For example, ids "x", "y", "z" give IN (?,?,?) with three parameters.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in iteration order, so a list and a set holding the same ids select the same rows.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in SQLite's order, not in the order of ids, since the SQL has no ORDER BY.
    return Single.fromCallable(new Callable<List<SportEventCategoryEntity>>() {
      @Override
      public List<SportEventCategoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
          final List<SportEventCategoryEntity> _result = new ArrayList<SportEventCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SportEventCategoryEntity _item_1;
            final Category _tmpCategory;
            // The all-NULL case cannot occur for a matched row, but the same test is applied.
            if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
              final String _tmpImageUrl;
              _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
              final boolean _tmpIsEnabled;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
              _tmpIsEnabled = _tmp != 0;
              _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
            }  else  {
              _tmpCategory = null;
            }
            _item_1 = new SportEventCategoryEntity(_tmpCategory);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every movie category together with the movies linked to it through category_movie_cr.
   * The category rows and the movie join are read inside one transaction, so both see the same
   * database state.
   */
  @Override
  public Single<List<MovieCategory>> getAllWithMovies() {
    final String _sql = "SELECT * FROM movie_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        // The transaction ties the category SELECT and the relation query in the helper together,
        // so no write can land between them and leave lists out of step with the categories read.
        __db.beginTransaction();
        try {
          // The copy flag is true here because this cursor is read in two passes inside the
          // transaction.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps each category id to the list that will hold its movies. These list objects are
            // the ones placed into the results, so the helper fills them in place.
            final ArrayMap<String, ArrayList<Movie>> _collectionMovies = new ArrayMap<String, ArrayList<Movie>>();
            // First pass: one empty list per distinct id. A repeated id reuses the list made for
            // its first row, so two rows with the same id share one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<Movie> _tmpMoviesCollection = _collectionMovies.get(_tmpKey);
              if (_tmpMoviesCollection == null) {
                _tmpMoviesCollection = new ArrayList<Movie>();
                _collectionMovies.put(_tmpKey, _tmpMoviesCollection);
              }
            }
            // Rewinds to before the first row so the second pass starts again at row 0.
            _cursor.moveToPosition(-1);
            // Fills every list from the join before any result is built. With an empty
            // movie_category the map is empty and the helper returns at once.
            __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_collectionMovies);
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MovieCategory _item;
              final MovieCategoryEntity _tmpCategoryEntity;
              // The outer test decides whether an entity exists at all. The inner test below is
              // identical, so whenever an entity is built its Category is non-null.
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new MovieCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<Movie> _tmpMovies;
              final String _tmpKey_1;
              // The id is read again as the lookup key; the first pass put every key into the map,
              // so this finds the list the helper filled.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpMovies = _collectionMovies.get(_tmpKey_1);
              // If no list is found, an empty list is used so MovieCategory never receives null.
              if (_tmpMovies == null) {
                _tmpMovies = new ArrayList<Movie>();
              }
              // A category with no links gets an empty movie list; one with three joined rows gets
              // those three movies, in the order the join returned them.
              _item = new MovieCategory(_tmpCategoryEntity,_tmpMovies);
              _result.add(_item);
            }
            // Marked successful only after both passes and the helper have run; an exception
            // anywhere ends the transaction without this mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The inner finally closes the cursor before the outer finally ends the transaction.
            _cursor.close();
          }
        } finally {
          // Ends the transaction on every path, committing only when success was marked.
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reads every TV show category with the TV shows linked to it, using the same two-pass map
   * inside one transaction.
   */
  @Override
  public Single<List<TvShowCategory>> getAllWithTvShows() {
    final String _sql = "SELECT * FROM tv_show_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Keys are category ids; each value starts empty and is filled by the TV show helper.
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            // A row with a NULL category_id gives a null key, which ArrayMap allows. NULL cannot
            // match the helper's IN list, so that category ends with an empty list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<TvShow> _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey);
              if (_tmpTvShowsCollection == null) {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
                _collectionTvShows.put(_tmpKey, _tmpTvShowsCollection);
              }
            }
            // Without this rewind the second loop would start past the last row and build nothing.
            _cursor.moveToPosition(-1);
            // Runs the join for all collected ids, splitting it into batches when there are more
            // ids than SQLite allows parameters.
            __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_collectionTvShows);
            final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowCategory _item;
              final TvShowCategoryEntity _tmpCategoryEntity;
              // Decides between an entity and null for this row; the nested test inside always
              // agrees with it.
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new TvShowCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<TvShow> _tmpTvShows;
              final String _tmpKey_1;
              // Same key as in the first pass, so the lookup returns the filled list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpTvShows = _collectionTvShows.get(_tmpKey_1);
              if (_tmpTvShows == null) {
                _tmpTvShows = new ArrayList<TvShow>();
              }
              // Pairs the entity, or null, with its TV show list.
              _item = new TvShowCategory(_tmpCategoryEntity,_tmpTvShows);
              _result.add(_item);
            }
            // Reached only after every row has been turned into a result.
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

  /**
   * Reads every live TV category with the LiveTv items linked to it, inside one transaction.
   */
  @Override
  public Single<List<LiveTvCategory>> getAllWithLiveTvs() {
    final String _sql = "SELECT * FROM live_tv_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // One list per distinct category id, filled later by the live TV helper.
            final ArrayMap<String, ArrayList<LiveTv>> _collectionLiveTvs = new ArrayMap<String, ArrayList<LiveTv>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<LiveTv> _tmpLiveTvsCollection = _collectionLiveTvs.get(_tmpKey);
              if (_tmpLiveTvsCollection == null) {
                _tmpLiveTvsCollection = new ArrayList<LiveTv>();
                _collectionLiveTvs.put(_tmpKey, _tmpLiveTvsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // When there are more categories than SQLite's bind limit, the helper splits the ids
            // into batches; the lists end up filled the same way.
            __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_collectionLiveTvs);
            final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LiveTvCategory _item;
              final LiveTvCategoryEntity _tmpCategoryEntity;
              // A row is turned into a null entity only when all five category columns are NULL.
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new LiveTvCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<LiveTv> _tmpLiveTvs;
              final String _tmpKey_1;
              // Looks up the list by the same category id used to create it.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpLiveTvs = _collectionLiveTvs.get(_tmpKey_1);
              if (_tmpLiveTvs == null) {
                _tmpLiveTvs = new ArrayList<LiveTv>();
              }
              // Each result holds the entity and every LiveTv joined for its id.
              _item = new LiveTvCategory(_tmpCategoryEntity,_tmpLiveTvs);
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

  /**
   * Reads every sport event category with the sport events linked to it, inside one transaction.
   */
  @Override
  public Single<List<SportEventCategory>> getAllWithSportEvents() {
    final String _sql = "SELECT * FROM sport_event_category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        __db.beginTransaction();
        try {
          // Copy flag true, as the cursor is read in two passes.
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            // Maps category ids to lists that the sport event helper fills in place.
            final ArrayMap<String, ArrayList<SportEvent>> _collectionSportEvents = new ArrayMap<String, ArrayList<SportEvent>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<SportEvent> _tmpSportEventsCollection = _collectionSportEvents.get(_tmpKey);
              if (_tmpSportEventsCollection == null) {
                _tmpSportEventsCollection = new ArrayList<SportEvent>();
                _collectionSportEvents.put(_tmpKey, _tmpSportEventsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists from category_sport_event_cr joined to sport_events.
            __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_collectionSportEvents);
            final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SportEventCategory _item;
              final SportEventCategoryEntity _tmpCategoryEntity;
              // A null entity comes only from a row whose five category columns are all NULL.
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new SportEventCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<SportEvent> _tmpSportEvents;
              final String _tmpKey_1;
              // The key lookup finds the list created in the first pass.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpSportEvents = _collectionSportEvents.get(_tmpKey_1);
              if (_tmpSportEvents == null) {
                _tmpSportEvents = new ArrayList<SportEvent>();
              }
              // Every result gets a non-null list, possibly empty.
              _item = new SportEventCategory(_tmpCategoryEntity,_tmpSportEvents);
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

  /**
   * Like getAllWithMovies, but limited to the category ids in ids. The IN list is built and bound
   * at call time, and the reads happen on each subscription.
   */
  @Override
  public Single<List<MovieCategory>> getWithMovies(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM movie_category WHERE category_id IN (");
    // An empty ids gives IN (), which matches no category rows, so the map stays empty and the
    // result is an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as NULL and selects no category.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<MovieCategory>>() {
      @Override
      public List<MovieCategory> call() throws Exception {
        // The transaction again covers the category read and the movie join together.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final ArrayMap<String, ArrayList<Movie>> _collectionMovies = new ArrayMap<String, ArrayList<Movie>>();
            // Only rows matched by the IN list reach the map, so the helper fetches movies just
            // for the requested categories.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<Movie> _tmpMoviesCollection = _collectionMovies.get(_tmpKey);
              if (_tmpMoviesCollection == null) {
                _tmpMoviesCollection = new ArrayList<Movie>();
                _collectionMovies.put(_tmpKey, _tmpMoviesCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Passing the map fills each requested category's movie list in place.
            __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_collectionMovies);
            final List<MovieCategory> _result = new ArrayList<MovieCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MovieCategory _item_1;
              final MovieCategoryEntity _tmpCategoryEntity;
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new MovieCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<Movie> _tmpMovies;
              final String _tmpKey_1;
              // Each matched category row finds the list made for its id in the first pass.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpMovies = _collectionMovies.get(_tmpKey_1);
              if (_tmpMovies == null) {
                _tmpMovies = new ArrayList<Movie>();
              }
              // A requested id with no category row produces no result at all, not an empty entry.
              _item_1 = new MovieCategory(_tmpCategoryEntity,_tmpMovies);
              _result.add(_item_1);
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

      // Returns the bound query to the pool when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Like getAllWithTvShows, but limited to the category ids in ids.
   */
  @Override
  public Single<List<TvShowCategory>> getWithTvShows(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tv_show_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // With four ids the SQL ends in IN (?,?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bound in iteration order, starting at position 1.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<TvShowCategory>>() {
      @Override
      public List<TvShowCategory> call() throws Exception {
        // Keeps the category read and the TV show join consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final ArrayMap<String, ArrayList<TvShow>> _collectionTvShows = new ArrayMap<String, ArrayList<TvShow>>();
            // Duplicate ids in ids still produce one row per category, so each key appears once in
            // the map.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<TvShow> _tmpTvShowsCollection = _collectionTvShows.get(_tmpKey);
              if (_tmpTvShowsCollection == null) {
                _tmpTvShowsCollection = new ArrayList<TvShow>();
                _collectionTvShows.put(_tmpKey, _tmpTvShowsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills each requested category's TV show list.
            __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_collectionTvShows);
            final List<TvShowCategory> _result = new ArrayList<TvShowCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TvShowCategory _item_1;
              final TvShowCategoryEntity _tmpCategoryEntity;
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new TvShowCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<TvShow> _tmpTvShows;
              final String _tmpKey_1;
              // Reads the key again to fetch the filled list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpTvShows = _collectionTvShows.get(_tmpKey_1);
              if (_tmpTvShows == null) {
                _tmpTvShows = new ArrayList<TvShow>();
              }
              // Pairs the entity with its TV shows; categories with no links get an empty list.
              _item_1 = new TvShowCategory(_tmpCategoryEntity,_tmpTvShows);
              _result.add(_item_1);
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

  /**
   * Like getAllWithLiveTvs, but limited to the category ids in ids.
   */
  @Override
  public Single<List<LiveTvCategory>> getWithLiveTvs(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM live_tv_category WHERE category_id IN (");
    // The number of ids fixes the placeholder count and the parameter count of the query.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null ids become NULL parameters and select nothing.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<LiveTvCategory>>() {
      @Override
      public List<LiveTvCategory> call() throws Exception {
        // One transaction covers the category read and the live TV join.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final ArrayMap<String, ArrayList<LiveTv>> _collectionLiveTvs = new ArrayMap<String, ArrayList<LiveTv>>();
            // Collects an empty list per matched category id.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<LiveTv> _tmpLiveTvsCollection = _collectionLiveTvs.get(_tmpKey);
              if (_tmpLiveTvsCollection == null) {
                _tmpLiveTvsCollection = new ArrayList<LiveTv>();
                _collectionLiveTvs.put(_tmpKey, _tmpLiveTvsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists from the live TV join, batched when needed.
            __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_collectionLiveTvs);
            final List<LiveTvCategory> _result = new ArrayList<LiveTvCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final LiveTvCategory _item_1;
              final LiveTvCategoryEntity _tmpCategoryEntity;
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new LiveTvCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<LiveTv> _tmpLiveTvs;
              final String _tmpKey_1;
              // Finds the list created for this row's id.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpLiveTvs = _collectionLiveTvs.get(_tmpKey_1);
              if (_tmpLiveTvs == null) {
                _tmpLiveTvs = new ArrayList<LiveTv>();
              }
              // Each result gets its entity and its LiveTv list.
              _item_1 = new LiveTvCategory(_tmpCategoryEntity,_tmpLiveTvs);
              _result.add(_item_1);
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

  /**
   * Like getAllWithSportEvents, but limited to the category ids in ids.
   */
  @Override
  public Single<List<SportEventCategory>> getWithSportEvents(final Collection<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM sport_event_category WHERE category_id IN (");
    final int _inputSize = ids.size();
    // Two ids give IN (?,?), an empty collection gives IN () and an empty result.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are filled from 1 in the collection's order.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<List<SportEventCategory>>() {
      @Override
      public List<SportEventCategory> call() throws Exception {
        // One transaction covers the category read and the sport event join.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
            final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
            final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
            final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
            final ArrayMap<String, ArrayList<SportEvent>> _collectionSportEvents = new ArrayMap<String, ArrayList<SportEvent>>();
            // Collects an empty list per matched category id.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfCategoryId);
              ArrayList<SportEvent> _tmpSportEventsCollection = _collectionSportEvents.get(_tmpKey);
              if (_tmpSportEventsCollection == null) {
                _tmpSportEventsCollection = new ArrayList<SportEvent>();
                _collectionSportEvents.put(_tmpKey, _tmpSportEventsCollection);
              }
            }
            _cursor.moveToPosition(-1);
            // Fills the lists with sport events joined through the link table.
            __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_collectionSportEvents);
            final List<SportEventCategory> _result = new ArrayList<SportEventCategory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final SportEventCategory _item_1;
              final SportEventCategoryEntity _tmpCategoryEntity;
              if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                final Category _tmpCategory;
                if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfCategoryId);
                  final String _tmpTitle;
                  _tmpTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
                  final int _tmpIndex;
                  _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
                  final String _tmpImageUrl;
                  _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                  final boolean _tmpIsEnabled;
                  final int _tmp;
                  _tmp = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
                  _tmpIsEnabled = _tmp != 0;
                  _tmpCategory = new Category(_tmpId,_tmpTitle,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
                }  else  {
                  _tmpCategory = null;
                }
                _tmpCategoryEntity = new SportEventCategoryEntity(_tmpCategory);
              }  else  {
                _tmpCategoryEntity = null;
              }
              ArrayList<SportEvent> _tmpSportEvents;
              final String _tmpKey_1;
              // Uses the row's category id to find its filled list.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfCategoryId);
              _tmpSportEvents = _collectionSportEvents.get(_tmpKey_1);
              if (_tmpSportEvents == null) {
                _tmpSportEvents = new ArrayList<SportEvent>();
              }
              // Pairs the entity with every sport event joined for its id.
              _item_1 = new SportEventCategory(_tmpCategoryEntity,_tmpSportEvents);
              _result.add(_item_1);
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

  /**
   * Fills, in place, the movie list of each category id in _map by joining category_movie_cr to
   * movies for those ids. It expects lists that belong to the caller's results and runs inside the
   * caller's transaction.
   */
  private void __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(
      final ArrayMap<String, ArrayList<Movie>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map needs no query, so the helper returns without touching the database.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // More keys than SQLite's bind limit are split into chunks of at most that size, each fetched
    // by a recursive call. With a limit of 999, 2,000 keys run as 999, 999 and 2.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<Movie>> _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The chunk holds the same list objects as _map, so whatever the recursive call adds lands
        // directly in the caller's lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is fetched at once and replaced by a new empty one.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<Movie>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Fetches the last partial chunk. It is skipped when the key count is an exact multiple of
      // the limit: with 999, 1,998 keys make two full chunks and leave _tmpIndex at 0.
      if(_tmpIndex > 0) {
        __fetchRelationshipmoviesAsioNorvazaDataEntityMovie(_tmpInnerMap);
      }
      // Returns here so an oversized map is never queried as a whole.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each joined row carries all movie columns plus the link's category_id aliased as _junction,
    // which says which category the movie belongs to. A movie linked to two requested categories
    // comes back as two rows and is added to both lists.
    _stringBuilder.append("SELECT `movies`.*, `category_movie_cr`.`category_id` AS `_junction` FROM `category_movie_cr` INNER JOIN `movies` USING (`movie_id`) WHERE `category_movie_cr`.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set order; a null key is bound as NULL and matches nothing.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Copy flag false, since this cursor is read in one pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The key column is found by its alias. If it is missing, the method returns and every list
      // stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_junction");
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing movie column throws here, and the exception travels up through the caller, whose
      // transaction then ends without being marked successful.
      final int _cursorIndexOfMovieId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_id");
      final int _cursorIndexOfMovieTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_title");
      final int _cursorIndexOfMovieImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_image");
      final int _cursorIndexOfMovieBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_banner");
      final int _cursorIndexOfMovieDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_duration");
      final int _cursorIndexOfMovieDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_description");
      final int _cursorIndexOfMovieYear = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_year");
      final int _cursorIndexOfMovieRating = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_rating");
      final int _cursorIndexOfMovieVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_votes");
      final int _cursorIndexOfMovieCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_creator");
      final int _cursorIndexOfMovieWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_writer");
      final int _cursorIndexOfMovieCast = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_cast");
      final int _cursorIndexOfMovieDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_director");
      final int _cursorIndexOfMovieGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_genres");
      final int _cursorIndexOfMovieTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_trailer");
      final int _cursorIndexOfMovieProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_progress");
      final int _cursorIndexOfMovieFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_favorite");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_download_id");
      final int _cursorIndexOfMoviePath = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_path");
      final int _cursorIndexOfMovieSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_size");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_total_size");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "movie_status");
      final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
      final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
      while(_cursor.moveToNext()) {
        // Rows are matched back to their list by the category id of their cross reference. A row
        // whose key has no list in _map is skipped, and several rows with the same key all go
        // into the same list.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<Movie> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Movie _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfMovieId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfMovieTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfMovieImageUrl);
          final String _tmpBannerUrl;
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfMovieBannerUrl);
          final long _tmpDuration;
          // Duration is read as a primitive long with no NULL test.
          _tmpDuration = _cursor.getLong(_cursorIndexOfMovieDuration);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfMovieDescription);
          final Integer _tmpYear;
          // Year, rating, votes, download id and both sizes are nullable wrappers, so a NULL
          // column becomes null rather than 0.
          if (_cursor.isNull(_cursorIndexOfMovieYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfMovieYear);
          }
          final Float _tmpRating;
          if (_cursor.isNull(_cursorIndexOfMovieRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfMovieRating);
          }
          final Integer _tmpVotes;
          if (_cursor.isNull(_cursorIndexOfMovieVotes)) {
            _tmpVotes = null;
          } else {
            _tmpVotes = _cursor.getInt(_cursorIndexOfMovieVotes);
          }
          final String _tmpCreator;
          _tmpCreator = _cursor.getString(_cursorIndexOfMovieCreator);
          final String _tmpWriter;
          _tmpWriter = _cursor.getString(_cursorIndexOfMovieWriter);
          final String _tmpCast;
          _tmpCast = _cursor.getString(_cursorIndexOfMovieCast);
          final String _tmpDirector;
          _tmpDirector = _cursor.getString(_cursorIndexOfMovieDirector);
          final String _tmpGenres;
          _tmpGenres = _cursor.getString(_cursorIndexOfMovieGenres);
          final String _tmpTrailerUrl;
          _tmpTrailerUrl = _cursor.getString(_cursorIndexOfMovieTrailer);
          final long _tmpProgress;
          _tmpProgress = _cursor.getLong(_cursorIndexOfMovieProgress);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfMovieFavorite);
          // Stored as 1 or 0; any non-zero value reads as a favorite.
          _tmpFavorite = _tmp != 0;
          final Long _tmpDownloadId;
          if (_cursor.isNull(_cursorIndexOfDownloadId)) {
            _tmpDownloadId = null;
          } else {
            _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
          }
          final String _tmpPath;
          _tmpPath = _cursor.getString(_cursorIndexOfMoviePath);
          final Long _tmpSize;
          if (_cursor.isNull(_cursorIndexOfMovieSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getLong(_cursorIndexOfMovieSize);
          }
          final Long _tmpTotalSize;
          if (_cursor.isNull(_cursorIndexOfTotalSize)) {
            _tmpTotalSize = null;
          } else {
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
          }
          final String _tmpStatusName;
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatus);
          final Downloadable.Status _tmpStatus;
          // The status column holds text that the shared converter maps to a Downloadable.Status.
          _tmpStatus = __converters.toStatus(_tmpStatusName);
          final SubtitlesIdentity _tmpIdentity;
          // A SubtitlesIdentity is built unless both subtitle columns are NULL; a row with a name
          // but a NULL index still gets one, with the index read through getInt.
          if (! (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfSubtitlesName);
            _tmpIdentity = new SubtitlesIdentity(_tmpIndex,_tmpName);
          }  else  {
            _tmpIdentity = null;
          }
          // The constructor takes its values in an order that differs from the column order: the
          // subtitles identity comes right after favorite, before the download id, path, sizes and
          // status.
          _item = new Movie(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpProgress,_tmpFavorite,_tmpIdentity,_tmpDownloadId,_tmpPath,_tmpSize,_tmpTotalSize,_tmpStatus);
          // Added to the list shared with the caller's result.
          _tmpRelation.add(_item);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each category's TV show list from a join of category_tv_show_cr with tv_shows, keyed and
   * chunked like the movie helper.
   */
  private void __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(
      final ArrayMap<String, ArrayList<TvShow>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keys at or below the bind limit go straight to one query; only larger maps are split into
    // chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TvShow>> _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies list references, not lists, so the chunk's recursive call fills the caller's
        // lists.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TvShow>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptvShowsAsioNorvazaDataEntityTvShow(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // _junction carries the link's category id, while the TV show columns come from tv_shows
    // alone.
    _stringBuilder.append("SELECT `tv_shows`.*, `category_tv_show_cr`.`category_id` AS `_junction` FROM `category_tv_show_cr` INNER JOIN `tv_shows` USING (`tv_show_id`) WHERE `category_tv_show_cr`.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Returns without filling any list if the alias column is absent.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_junction");
      if (_itemKeyIndex == -1) {
        return;
      }
      // All twenty columns are resolved before the loop, and a missing one throws.
      final int _cursorIndexOfTvShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_id");
      final int _cursorIndexOfTvShowTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_title");
      final int _cursorIndexOfTvShowImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_image");
      final int _cursorIndexOfTvShowBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_banner");
      final int _cursorIndexOfTvShowDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_duration");
      final int _cursorIndexOfTvShowDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_description");
      final int _cursorIndexOfTvShowYear = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_year");
      final int _cursorIndexOfTvShowRating = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_rating");
      final int _cursorIndexOfTvShowVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_votes");
      final int _cursorIndexOfTvShowCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_creator");
      final int _cursorIndexOfTvShowWriter = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_writer");
      final int _cursorIndexOfTvShowCast = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_cast");
      final int _cursorIndexOfTvShowDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_director");
      final int _cursorIndexOfTvShowGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_genres");
      final int _cursorIndexOfTvShowTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_trailer");
      final int _cursorIndexOfTvShowFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "tv_show_favorite");
      final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season_coordinate");
      final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_coordinate");
      final int _cursorIndexOfSubtitlesIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesIndex");
      final int _cursorIndexOfSubtitlesName = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitlesName");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<TvShow> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TvShow _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfTvShowId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTvShowTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfTvShowImageUrl);
          final String _tmpBannerUrl;
          _tmpBannerUrl = _cursor.getString(_cursorIndexOfTvShowBannerUrl);
          final long _tmpDuration;
          // TV show rows have a duration, but no progress or download columns are read for them.
          _tmpDuration = _cursor.getLong(_cursorIndexOfTvShowDuration);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfTvShowDescription);
          final Integer _tmpYear;
          if (_cursor.isNull(_cursorIndexOfTvShowYear)) {
            _tmpYear = null;
          } else {
            _tmpYear = _cursor.getInt(_cursorIndexOfTvShowYear);
          }
          final Float _tmpRating;
          if (_cursor.isNull(_cursorIndexOfTvShowRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getFloat(_cursorIndexOfTvShowRating);
          }
          final Integer _tmpVotes;
          if (_cursor.isNull(_cursorIndexOfTvShowVotes)) {
            _tmpVotes = null;
          } else {
            _tmpVotes = _cursor.getInt(_cursorIndexOfTvShowVotes);
          }
          final String _tmpCreator;
          _tmpCreator = _cursor.getString(_cursorIndexOfTvShowCreator);
          final String _tmpWriter;
          _tmpWriter = _cursor.getString(_cursorIndexOfTvShowWriter);
          final String _tmpCast;
          _tmpCast = _cursor.getString(_cursorIndexOfTvShowCast);
          final String _tmpDirector;
          _tmpDirector = _cursor.getString(_cursorIndexOfTvShowDirector);
          final String _tmpGenres;
          _tmpGenres = _cursor.getString(_cursorIndexOfTvShowGenres);
          final String _tmpTrailerUrl;
          _tmpTrailerUrl = _cursor.getString(_cursorIndexOfTvShowTrailer);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfTvShowFavorite);
          _tmpFavorite = _tmp != 0;
          final TvShow.Coordinates _tmpCoordinates;
          // Season and episode form a Coordinates unless both are NULL; a single NULL one is still
          // read through getInt.
          if (! (_cursor.isNull(_cursorIndexOfSeason) && _cursor.isNull(_cursorIndexOfEpisode))) {
            final int _tmpSeason;
            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
            final int _tmpEpisode;
            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
            _tmpCoordinates = new TvShow.Coordinates(_tmpSeason,_tmpEpisode);
          }  else  {
            _tmpCoordinates = null;
          }
          final SubtitlesIdentity _tmpIdentity;
          if (! (_cursor.isNull(_cursorIndexOfSubtitlesIndex) && _cursor.isNull(_cursorIndexOfSubtitlesName))) {
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfSubtitlesIndex);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfSubtitlesName);
            _tmpIdentity = new SubtitlesIdentity(_tmpIndex,_tmpName);
          }  else  {
            _tmpIdentity = null;
          }
          // Coordinates and the subtitles identity are passed after the favorite flag, in that
          // order.
          _item_1 = new TvShow(_tmpId,_tmpTitle,_tmpImageUrl,_tmpBannerUrl,_tmpDuration,_tmpDescription,_tmpYear,_tmpRating,_tmpVotes,_tmpCreator,_tmpWriter,_tmpCast,_tmpDirector,_tmpGenres,_tmpTrailerUrl,_tmpFavorite,_tmpCoordinates,_tmpIdentity);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each category's LiveTv list from category_live_tv_cr joined to live_tvs, reading four
   * columns per row.
   */
  private void __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(
      final ArrayMap<String, ArrayList<LiveTv>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits an oversized map into chunks at the bind limit and recurses on each.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<LiveTv>> _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<LiveTv>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipliveTvsAsioNorvazaDataEntityLiveTv(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The USING join keeps only links whose live_tv_id has a row in live_tvs.
    _stringBuilder.append("SELECT `live_tvs`.*, `category_live_tv_cr`.`category_id` AS `_junction` FROM `category_live_tv_cr` INNER JOIN `live_tvs` USING (`live_tv_id`) WHERE `category_live_tv_cr`.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // The alias column tells which category each joined row belongs to.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_junction");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The image and favorite columns are live_image and live_favorite, and must be looked up by
      // those names.
      final int _cursorIndexOfLiveTvId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_id");
      final int _cursorIndexOfLiveTvTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "live_tv_title");
      final int _cursorIndexOfLiveTvImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "live_image");
      final int _cursorIndexOfLiveTvFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "live_favorite");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<LiveTv> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final LiveTv _item_2;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfLiveTvId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfLiveTvTitle);
          final String _tmpImageUrl;
          _tmpImageUrl = _cursor.getString(_cursorIndexOfLiveTvImageUrl);
          final boolean _tmpFavorite;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfLiveTvFavorite);
          _tmpFavorite = _tmp != 0;
          // Built from id, title, image and favorite only, then added to the matching list.
          _item_2 = new LiveTv(_tmpId,_tmpTitle,_tmpImageUrl,_tmpFavorite);
          _tmpRelation.add(_item_2);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each category's sport event list from category_sport_event_cr joined to sport_events.
   */
  private void __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(
      final ArrayMap<String, ArrayList<SportEvent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Oversized maps are split at the bind limit, and each chunk is fetched by a recursive call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<SportEvent>> _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<SportEvent>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipsportEventsAsioNorvazaDataEntitySportEvent(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only sport_events.* and the aliased _junction are selected, so the category_id looked up
    // below is the one stored on the event row, not the link's; the alias keeps the two apart.
    _stringBuilder.append("SELECT `sport_events`.*, `category_sport_event_cr`.`category_id` AS `_junction` FROM `category_sport_event_cr` INNER JOIN `sport_events` USING (`sport_event_id`) WHERE `category_sport_event_cr`.`category_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "_junction");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfSportEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_id");
      final int _cursorIndexOfSportEventTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_title");
      final int _cursorIndexOfSportEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_date");
      final int _cursorIndexOfSportEventDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_duration");
      final int _cursorIndexOfSportEventProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_progress");
      final int _cursorIndexOfSportEventFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "sport_event_favorite");
      // These five columns describe the Category embedded in each sport event row.
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
      final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
      final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      final int _cursorIndexOfCategoryIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "category_enabled");
      while(_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<SportEvent> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SportEvent _item_3;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfSportEventId);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfSportEventTitle);
          final Date _tmpDate;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfSportEventDate);
          // The date is stored as a long, read with getLong without a NULL test, and turned into a
          // Date by the shared converter.
          _tmpDate = __converters.toDate(_tmp);
          final long _tmpDuration;
          _tmpDuration = _cursor.getLong(_cursorIndexOfSportEventDuration);
          final long _tmpProgress;
          _tmpProgress = _cursor.getLong(_cursorIndexOfSportEventProgress);
          final boolean _tmpFavorite;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfSportEventFavorite);
          _tmpFavorite = _tmp_1 != 0;
          final Category _tmpCategory;
          // Built unless all five category columns of the event row are NULL, the same rule the
          // category readers use.
          if (! (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryIndex) && _cursor.isNull(_cursorIndexOfCategoryImageUrl) && _cursor.isNull(_cursorIndexOfCategoryIsEnabled))) {
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfCategoryId);
            final String _tmpTitle_1;
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfCategoryTitle);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfCategoryIndex);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
            final boolean _tmpIsEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfCategoryIsEnabled);
            _tmpIsEnabled = _tmp_2 != 0;
            _tmpCategory = new Category(_tmpId_1,_tmpTitle_1,_tmpIndex,_tmpImageUrl,_tmpIsEnabled);
          }  else  {
            _tmpCategory = null;
          }
          // The event's own Category comes from its row, so it may differ from the category whose
          // list it is added to.
          _item_3 = new SportEvent(_tmpId,_tmpTitle,_tmpDate,_tmpDuration,_tmpProgress,_tmpFavorite,_tmpCategory);
          _tmpRelation.add(_item_3);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
