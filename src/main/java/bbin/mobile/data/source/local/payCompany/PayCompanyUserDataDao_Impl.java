/*
 * Stores, per user ID, a list of recent bank entries in PayCompanyUserDataEntity. On write, a
 * Converters instance packs the list into one text column, and on read it unpacks it.
 * insertPayCompanyUserData holds back an insert-or-replace inside a transaction until its Single
 * is subscribed, then emits the new row id. getPayCompanyUserData emits the stored entity for one
 * user, or fails with EmptyResultSetException when there is none.
 */
package bbin.mobile.data.source.local.payCompany;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.source.local.Converters;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PayCompanyUserDataDao_Impl implements PayCompanyUserDataDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfPayCompanyUserDataEntity;

  /**
   * One converter instance serves both the insert binding and the read path, so each direction
   * uses the matching half of the same conversion pair.
   */
  public final Converters __converters = new Converters();

  public PayCompanyUserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayCompanyUserDataEntity = new EntityInsertionAdapter<PayCompanyUserDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PayCompanyUserDataEntity`(`userID`,`listRecentBank`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayCompanyUserDataEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        final String _tmp;
        // The list column holds whatever string convertOrderList returns; a null result is stored
        // as SQL NULL.
        _tmp = __converters.convertOrderList(value.getListRecentBank());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Single<Long> insertPayCompanyUserData(final PayCompanyUserDataEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields the SQLite row id of the written row; with OR REPLACE, a row that collides on
          // its key is replaced rather than raising an error.
          long _result = __insertionAdapterOfPayCompanyUserDataEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<PayCompanyUserDataEntity> getPayCompanyUserData(String userID) {
    final String _sql = "SELECT * FROM PayCompanyUserDataEntity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID binds NULL, which the = comparison never matches, so the Single then fails
    // with EmptyResultSetException.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return Single.fromCallable(new Callable<PayCompanyUserDataEntity>() {
      @Override
      public PayCompanyUserDataEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfListRecentBank = CursorUtil.getColumnIndexOrThrow(_cursor, "listRecentBank");
          final PayCompanyUserDataEntity _result;
          // Only the first row is read; any further rows the query returns are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final List<String> _tmpListRecentBank;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfListRecentBank);
            _tmpListRecentBank = __converters.revertOrderList(_tmp);
            _result = new PayCompanyUserDataEntity(_tmpUserID,_tmpListRecentBank);
          } else {
            _result = null;
          }
          // An empty result becomes an error signal rather than a value, since an RxJava Single
          // cannot emit null. Subscribers must handle this error for a user with no stored data.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
}
