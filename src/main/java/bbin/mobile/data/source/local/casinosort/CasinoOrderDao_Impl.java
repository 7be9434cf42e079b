/*
 * Stores and reads ordering rows in casino_order_entity, scoped by a domainCode and gameKind pair.
 * One insertion adapter writes whole lists inside a single insert-or-replace transaction, and a
 * shared compiled statement deletes every row for a pair. Two selects read back either all rows
 * for a pair or one row narrowed further by id. The list insert and the list read are deferred
 * into RxJava Singles that run on subscription. The delete and the single-row lookup run at once
 * on the calling thread.
 */
package bbin.mobile.data.source.local.casinosort;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CasinoOrderDao_Impl implements CasinoOrderDao {
  /**
   * The database shared by the insertion adapter, the delete statement and both queries.
   */
  public final RoomDatabase __db;

  /**
   * Binds one order entity per insert, and insertCasinoOrderList uses it for whole lists.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCasinoOrderEntity;

  /**
   * Shared compiled DELETE. It is acquired and released per call in deleteByGameKind.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByGameKind;

  public CasinoOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCasinoOrderEntity = new EntityInsertionAdapter<CasinoOrderEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a key or unique constraint overwrite the stored
        // row instead of failing.
        return "INSERT OR REPLACE INTO `casino_order_entity`(`uid`,`domainCode`,`gameKind`,`id`,`categoryName`,`Games`,`Sort`,`Num`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasinoOrderEntity value) {
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomainCode());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameKind());
        }
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryName());
        }
        if (value.getGames() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGames());
        }
        if (value.getSort() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSort());
        }
        stmt.bindLong(8, value.getNum());
      }
    };
    this.__preparedStmtOfDeleteByGameKind = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM casino_order_entity WHERE domainCode = ? and gameKind = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertCasinoOrderList(final List<CasinoOrderEntity> casinoOrder) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCasinoOrderEntity.insertAndReturnIdsList(casinoOrder);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteByGameKind(String domainCode, String gameKind) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGameKind.acquire();
    if (domainCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, domainCode);
    }
    if (gameKind == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, gameKind);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByGameKind.release(_stmt);
    }
  }

  @Override
  public Single<List<CasinoOrderEntity>> getCasinoOrderList(String domainCode, String gameKind) {
    final String _sql = "SELECT * FROM casino_order_entity WHERE domainCode = ? and gameKind = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (domainCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domainCode);
    }
    if (gameKind == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, gameKind);
    }
    return Single.fromCallable(new Callable<List<CasinoOrderEntity>>() {
      @Override
      public List<CasinoOrderEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "Games");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "Num");
          // No rows give an empty list, never null.
          final List<CasinoOrderEntity> _result = new ArrayList<CasinoOrderEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CasinoOrderEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGames;
            _tmpGames = _cursor.getString(_cursorIndexOfGames);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            final int _tmpNum;
            // A NULL Num reads as 0 through getInt.
            _tmpNum = _cursor.getInt(_cursorIndexOfNum);
            _item = new CasinoOrderEntity(_tmpUid,_tmpDomainCode,_tmpGameKind,_tmpId,_tmpCategoryName,_tmpGames,_tmpSort,_tmpNum);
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
  public CasinoOrderEntity getProductListByOrder(String domainCode, String gameKind, String id) {
    final String _sql = "SELECT * FROM casino_order_entity WHERE domainCode = ? and gameKind = ? and id  = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (domainCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domainCode);
    }
    if (gameKind == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, gameKind);
    }
    if (id == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
      final int _cursorIndexOfGames = CursorUtil.getColumnIndexOrThrow(_cursor, "Games");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "Sort");
      final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "Num");
      final CasinoOrderEntity _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        final String _tmpUid;
        _tmpUid = _cursor.getString(_cursorIndexOfUid);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpGames;
        _tmpGames = _cursor.getString(_cursorIndexOfGames);
        final String _tmpSort;
        _tmpSort = _cursor.getString(_cursorIndexOfSort);
        final int _tmpNum;
        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
        _result = new CasinoOrderEntity(_tmpUid,_tmpDomainCode,_tmpGameKind,_tmpId,_tmpCategoryName,_tmpGames,_tmpSort,_tmpNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the single query, since this statement is never run again.
      _statement.release();
    }
  }
}
