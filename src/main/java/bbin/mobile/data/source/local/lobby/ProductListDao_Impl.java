/*
 * Stores and reads rows of the product_list_entity table through one RoomDatabase: a list insert
 * that replaces rows whose key already exists, a delete keyed on domainCode and productType, two
 * observable reads of the same filtered query (LiveData and RxJava Flowable), and two blocking
 * single-row lookups. The insert adapter and the delete statement are built once in the
 * constructor and reused on every call, while each read acquires its own pooled query. Every read
 * turns cursor rows into ProductListEntity by looking up the eleven columns by name. Writes run
 * inside a transaction so a failure leaves the table unchanged.
 */
package bbin.mobile.data.source.local.lobby;

import io.reactivex.Flowable;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductListDao_Impl implements ProductListDao {
  // Shared by every method for transactions, queries and invalidation tracking, so all reads and
  // writes here go through the same database instance.
  public final RoomDatabase __db;

  // Built once and reused by insertProductList; its SQL comes from createQuery and its values from
  // bind, so the two must list the columns in the same order.
  public final EntityInsertionAdapter<ProductListEntity> __insertionAdapterOfProductListEntity;

  // Reused by delKindByDomainCode; each call must pair acquire with release so the next call can
  // get the statement back.
  public final SharedSQLiteStatement __preparedStmtOfDelKindByDomainCode;

  public ProductListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductListEntity = new EntityInsertionAdapter<ProductListEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 11 follow this column list, and bind below fills them by
        // these exact indexes; adding or reordering a column means changing both. OR REPLACE makes
        // an insert that hits an existing key overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `product_list_entity`(`gameTag`,`productType`,`domainCode`,`appName`,`gameKind`,`gameType`,`externalID`,`gameHall`,`gameStatus`,`isNew`,`iconPathUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductListEntity value) {
        // Each field is checked for null and bound with bindNull, because bindString does not take
        // a null value; a null field is stored as SQL NULL.
        if (value.getGameTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameTag());
        }
        if (value.getProductType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProductType());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDomainCode());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppName());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGameKind());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGameType());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExternalID());
        }
        if (value.getGameHall() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGameHall());
        }
        if (value.getGameStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGameStatus());
        }
        // isNew is a String here, so it is stored as text rather than as a number or boolean.
        if (value.isNew() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.isNew());
        }
        if (value.getIconPathUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconPathUrl());
        }
      }
    };
    this.__preparedStmtOfDelKindByDomainCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is domainCode and 2 is productType; delKindByDomainCode binds them in that
        // order.
        final String _query = "DELETE FROM product_list_entity WHERE domainCode = ? AND productType = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertProductList(final List<ProductListEntity> list) {
    // The work is deferred until subscription and runs on whatever scheduler the caller subscribes
    // on, so nothing is written if the Single is never subscribed.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Wrapping the whole list in one transaction makes it all-or-nothing: if any row throws,
        // setTransactionSuccessful is skipped and endTransaction rolls every earlier row back.
        __db.beginTransaction();
        try {
          // Returns one row ID per entity in list order; an empty input list yields an empty
          // result and writes nothing.
          List<Long> _result = __insertionAdapterOfProductListEntity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delKindByDomainCode(String domainCode, String productType) {
    // Runs synchronously on the calling thread; this check stops it being used while a suspending
    // transaction is open.
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement and handed back in the finally block, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelKindByDomainCode.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and since domainCode = NULL is never true in SQL, a null
    // domainCode or productType deletes no rows.
    if (domainCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domainCode);
    }
    _argIndex = 2;
    if (productType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productType);
    }
    // The single delete still runs in a transaction so a failure rolls back cleanly; the number of
    // deleted rows is discarded.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelKindByDomainCode.release(_stmt);
    }
  }

  @Override
  public LiveData<List<ProductListEntity>> getProductList(String domainCode, String productType) {
    // Same query as getProductListByFlowable; a null argument binds NULL and so matches no rows.
    final String _sql = "SELECT * FROM product_list_entity WHERE domainCode = ? AND productType = ?";
    // Acquires a pooled query sized for 2 arguments; it is not released here because the LiveData
    // re-runs it on every table change.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    _argIndex = 2;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productType);
    }
    // The callable runs when the LiveData becomes active and again whenever product_list_entity is
    // invalidated, so observers receive a fresh list after each insert or delete; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"product_list_entity"}, false, new Callable<List<ProductListEntity>>() {
      @Override
      public List<ProductListEntity> call() throws Exception {
        // Re-uses the same bound statement on every run, so the filter values fixed at call time
        // stay in force for the life of the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name once per run, so a missing column throws
          // instead of reading the wrong field.
          final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTag");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
          // Pre-sized from the row count; zero matching rows gives an empty list, never null.
          final List<ProductListEntity> _result = new ArrayList<ProductListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductListEntity _item;
            final String _tmpGameTag;
            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpExternalID;
            _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpGameHall;
            _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameStatus;
            _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpIsNew;
            _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            final String _tmpIconPathUrl;
            _tmpIconPathUrl = _cursor.getString(_cursorIndexOfIconPathUrl);
            // Constructor arguments follow the same eleven-column order as the insert, with isNew
            // read back as a String.
            _item = new ProductListEntity(_tmpGameTag,_tmpProductType,_tmpDomainCode,_tmpAppName,_tmpGameKind,_tmpGameType,_tmpExternalID,_tmpGameHall,_tmpGameStatus,_tmpIsNew,_tmpIconPathUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including when mapping throws, while the statement
          // stays open for the next run.
          _cursor.close();
        }
      }

      // Because the query is re-run on each invalidation, it can only be returned to the pool once
      // this callable is no longer reachable and is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ProductListEntity>> getProductListByFlowable(String domainCode,
      String productType) {
    // Same filter as getProductList; here each table change makes the Flowable emit a new list.
    final String _sql = "SELECT * FROM product_list_entity WHERE domainCode = ? AND productType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    _argIndex = 2;
    if (productType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productType);
    }
    // createFlowable re-runs the callable whenever product_list_entity changes and emits the
    // resulting list; false means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"product_list_entity"}, new Callable<List<ProductListEntity>>() {
      @Override
      public List<ProductListEntity> call() throws Exception {
        // Each emission reads through the statement bound at call time, so later changes to the
        // arguments cannot affect it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTag");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
          final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
          // An empty match produces an empty list emission rather than no emission.
          final List<ProductListEntity> _result = new ArrayList<ProductListEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductListEntity _item;
            final String _tmpGameTag;
            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
            final String _tmpProductType;
            _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpExternalID;
            _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpGameHall;
            _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameStatus;
            _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpIsNew;
            _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
            final String _tmpIconPathUrl;
            _tmpIconPathUrl = _cursor.getString(_cursorIndexOfIconPathUrl);
            _item = new ProductListEntity(_tmpGameTag,_tmpProductType,_tmpDomainCode,_tmpAppName,_tmpGameKind,_tmpGameType,_tmpExternalID,_tmpGameHall,_tmpGameStatus,_tmpIsNew,_tmpIconPathUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor; the statement is kept for the next emission.
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, since no single emission marks
      // the last use.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public ProductListEntity getProductEntityByGameTag(String domainCode, String gameTag) {
    // Blocking lookup run on the calling thread; it returns at most one entity.
    final String _sql = "SELECT * FROM product_list_entity WHERE domainCode = ? AND gameTag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    _argIndex = 2;
    if (gameTag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameTag);
    }
    // Checked after binding and before querying, so a call inside a suspending transaction fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Indexes are resolved before moving the cursor, so a missing column throws even when no row
      // matches.
      final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTag");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
      final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
      final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
      final ProductListEntity _result;
      // Only the first row is read; if several rows share the domainCode and gameTag the rest are
      // ignored, and with none the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        final String _tmpProductType;
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpGameType;
        _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
        final String _tmpExternalID;
        _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
        final String _tmpGameHall;
        _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
        final String _tmpGameStatus;
        _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
        final String _tmpIsNew;
        _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
        final String _tmpIconPathUrl;
        _tmpIconPathUrl = _cursor.getString(_cursorIndexOfIconPathUrl);
        _result = new ProductListEntity(_tmpGameTag,_tmpProductType,_tmpDomainCode,_tmpAppName,_tmpGameKind,_tmpGameType,_tmpExternalID,_tmpGameHall,_tmpGameStatus,_tmpIsNew,_tmpIconPathUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cursor and statement are released here because the query runs once; releasing in
      // finally frees them even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductListEntity getOrderByProductList(String domainCode, String gameType) {
    // The query has no ORDER BY, so when several rows share domainCode and gameType this code does
    // not fix which one is returned.
    final String _sql = "SELECT * FROM product_list_entity WHERE domainCode = ? AND gameType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    _argIndex = 2;
    if (gameType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameType);
    }
    // Blocking call on the calling thread, guarded against use inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTag");
      final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
      final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
      final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
      final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
      final ProductListEntity _result;
      // Reads only the first matching row; with no match the result is null, so callers must
      // handle null.
      if(_cursor.moveToFirst()) {
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        final String _tmpProductType;
        _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpAppName;
        _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpGameType;
        _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
        final String _tmpExternalID;
        _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
        final String _tmpGameHall;
        _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
        final String _tmpGameStatus;
        _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
        final String _tmpIsNew;
        _tmpIsNew = _cursor.getString(_cursorIndexOfIsNew);
        final String _tmpIconPathUrl;
        _tmpIconPathUrl = _cursor.getString(_cursorIndexOfIconPathUrl);
        _result = new ProductListEntity(_tmpGameTag,_tmpProductType,_tmpDomainCode,_tmpAppName,_tmpGameKind,_tmpGameType,_tmpExternalID,_tmpGameHall,_tmpGameStatus,_tmpIsNew,_tmpIconPathUrl);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed in finally, so a mapping failure does not leak either one.
      _cursor.close();
      _statement.release();
    }
  }
}
