/*
 * Room-style data access for a single SQLite table, recommend_entity, whose rows are nine string
 * columns keyed in every query by the pair (category, domainCode). Writes go through one shared
 * INSERT OR REPLACE adapter, either at once on the calling thread or deferred inside an RxJava
 * Single. Deletes go through one reusable prepared statement. Reads return a LiveData or an
 * Observable that re-runs the same SELECT whenever the table is invalidated. Each write runs
 * inside its own transaction on __db, so a failing write is rolled back.
 */
package bbin.mobile.data.source.local.recommend;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecommendDao_Impl implements RecommendDao {
  /**
   * The database every statement, transaction and invalidation observer in this class runs
   * against; it is shared by all methods.
   */
  public final RoomDatabase __db;

  /**
   * One adapter serves all four insert methods, so changing its SQL or binding order changes every
   * insert path at once.
   */
  public final EntityInsertionAdapter __insertionAdapterOfRecommendEntity;

  /**
   * Compiled once and reused: callers must pair acquire() with release(), or later deletes cannot
   * reuse the statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCasinoCarouselList;

  public RecommendDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a RecommendEntity into the INSERT and executes it; the same adapter handles single
    // rows and lists.
    this.__insertionAdapterOfRecommendEntity = new EntityInsertionAdapter<RecommendEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing row on the table's primary key or
        // a unique constraint deletes that row and inserts the new one, instead of failing. The
        // nine placeholders follow the column order listed here, and bind() below must keep that
        // order.
        return "INSERT OR REPLACE INTO `recommend_entity`(`category`,`domainCode`,`appName`,`gameHall`,`gameKind`,`externalID`,`gameStatus`,`gameType`,`iconPath`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendEntity value) {
        // Each getter maps to the 1-based placeholder of its column, 1 for category through 9 for
        // iconPath. A null field is stored as SQL NULL rather than an empty string.
        if (value.getCategory() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategory());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomainCode());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        if (value.getGameHall() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameHall());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGameKind());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getExternalID());
        }
        if (value.getGameStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGameStatus());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGameType());
        }
        if (value.getIconPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconPath());
        }
      }
    };
    // Removes every row of one (category, domainCode) pair in a single statement, whatever its
    // other columns hold.
    this.__preparedStmtOfDeleteCasinoCarouselList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recommend_entity WHERE category = ? AND domainCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCasinoCarouselList(final RecommendEntity recommendEntity) {
    // Fails fast if called from inside a suspending transaction, because this method blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecommendEntity.insert(recommendEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCasinoCarouselList(final String category, final String domainCode) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the release in the finally block below hands it back
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCasinoCarouselList.acquire();
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and "category = NULL" is never true. For example,
    // deleteCasinoCarouselList("c", null) deletes nothing, even for rows whose domainCode is NULL.
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (domainCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domainCode);
    }
    // Binding happens before the transaction starts; only the execution is inside it, so a failure
    // rolls the delete back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Must follow endTransaction and sit in the finally block, so the statement returns for
      // reuse on both success and failure.
      __preparedStmtOfDeleteCasinoCarouselList.release(_stmt);
    }
  }

  @Override
  public LiveData<List<RecommendEntity>> getCarouselList(final String category,
      final String domainCode) {
    // Returns every row for the pair, in no guaranteed order since there is no ORDER BY.
    // getRecommendList and getActivityList run this same query.
    final String _sql = "SELECT * FROM recommend_entity WHERE category = ? AND domainCode = ?";
    // Takes a pooled query object with room for exactly two bound arguments; it is held until
    // finalize() below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The callable runs when the LiveData becomes active and again after each write to
    // recommend_entity while observers remain. The false flag means each run is not wrapped in a
    // transaction. Because the query object is bound once here, every re-run uses the same
    // category and domainCode.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recommend_entity"}, false, new Callable<List<RecommendEntity>>() {
      @Override
      public List<RecommendEntity> call() throws Exception {
        // The false argument leaves cancellation unsupported; the cursor is closed in the finally
        // block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so SELECT * works whatever the table's column order. A
          // missing column throws IllegalArgumentException rather than reading the wrong data.
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
          // Sized from the row count, so an empty result yields an empty list rather than null.
          final List<RecommendEntity> _result = new ArrayList<RecommendEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendEntity _item;
            final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            // Arguments go in column order to the nine-string constructor, and NULL columns arrive
            // as null strings. Reordering constructor parameters would silently swap fields.
            _item = new RecommendEntity(_tmpCategory,_tmpDomainCode,_tmpAppName,_tmpGameHall,_tmpGameKind,_tmpExternalID,_tmpGameStatus,_tmpGameType,_tmpIconPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled query only when this callable is garbage-collected, because the
        // LiveData may re-run the query for as long as it lives.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<RecommendEntity>> getRecommendList(final String category,
      final String domainCode) {
    final String _sql = "SELECT * FROM recommend_entity WHERE category = ? AND domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // Emits the current rows on subscription and a fresh list after each invalidation of
    // recommend_entity, with the same mapping and the same null-argument rule as getCarouselList.
    return RxRoom.createObservable(__db, false, new String[]{"recommend_entity"}, new Callable<List<RecommendEntity>>() {
      @Override
      public List<RecommendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
          final List<RecommendEntity> _result = new ArrayList<RecommendEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendEntity _item;
            final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            _item = new RecommendEntity(_tmpCategory,_tmpDomainCode,_tmpAppName,_tmpGameHall,_tmpGameKind,_tmpExternalID,_tmpGameStatus,_tmpGameType,_tmpIconPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<RecommendEntity>> getActivityList(final String category,
      final String domainCode) {
    // Same query, mapping and LiveData lifetime as getCarouselList; only the method name differs.
    final String _sql = "SELECT * FROM recommend_entity WHERE category = ? AND domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 2;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"recommend_entity"}, false, new Callable<List<RecommendEntity>>() {
      @Override
      public List<RecommendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfIconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPath");
          final List<RecommendEntity> _result = new ArrayList<RecommendEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecommendEntity _item;
            final String _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpIconPath = _cursor.getString(_cursorIndexOfIconPath);
            _item = new RecommendEntity(_tmpCategory,_tmpDomainCode,_tmpAppName,_tmpGameHall,_tmpGameKind,_tmpExternalID,_tmpGameStatus,_tmpGameType,_tmpIconPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> insertActivityList(final List<RecommendEntity> activity) {
    // Nothing is written when this method returns; the transaction runs on each subscription, on
    // whatever scheduler the subscriber chooses. Subscribing twice inserts twice.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns one row ID per entity, in list order. A list of three entities gives three
          // IDs, and under OR REPLACE a replaced row gets a new ID. An exception rolls back the
          // whole list, not just the failing row.
          final List<Long> _result = __insertionAdapterOfRecommendEntity.insertAndReturnIdsList(activity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertRecommendList(final List<RecommendEntity> recommends) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Same transaction and rollback behaviour as insertActivityList; the two methods differ
          // only in name.
          final List<Long> _result = __insertionAdapterOfRecommendEntity.insertAndReturnIdsList(recommends);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * This overload writes one entity and emits its single row ID instead of a list.
   */
  @Override
  public Single<Long> insertRecommendList(final RecommendEntity recommend) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Like the synchronous insertCasinoCarouselList, except it runs only on subscription,
          // reports the new row ID, and skips the suspending-transaction check.
          final Long _result = __insertionAdapterOfRecommendEntity.insertAndReturnId(recommend);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
