/*
 * Stores and reads one TransferListEntity per userID in the transfer_list_entity table through
 * Room. The insertion adapter's bind step turns the TransferListResponse into a string with the
 * shared Converters instance, and the read turns that string back with the same instance. Inserts
 * run inside a transaction only once the Single is subscribed. The read is an Observable that Room
 * runs again whenever the transfer_list_entity table changes.
 */
package bbin.mobile.data.source.local.deposit;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.api.deposit.TransferListResponse;
import bbin.mobile.data.source.local.Converters;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DepositDao_Impl implements DepositDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<TransferListEntity> __insertionAdapterOfTransferListEntity;

  // A single Converters instance serves both directions, so a value written by
  // convertTransferListResponse must be readable by revertTransferListResponse for a row to
  // round-trip.
  public final Converters __converters = new Converters();

  public DepositDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferListEntity = new EntityInsertionAdapter<TransferListEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert with a conflicting key replace the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `transfer_list_entity`(`userID`,`transferData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferListEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        final String _tmp;
        // When the converter returns null, the transferData column is stored as SQL NULL.
        _tmp = __converters.convertTransferListResponse(value.getTransferData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Single<Long> insertTransferList(final TransferListEntity transfer) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        // Nothing runs until the Single is subscribed. If the insert throws, endTransaction runs
        // without setTransactionSuccessful and the write is rolled back.
        __db.beginTransaction();
        try {
          // The returned value is the SQLite row id of the inserted or replacing row.
          long _result = __insertionAdapterOfTransferListEntity.insertAndReturnId(transfer);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<TransferListEntity> getTransferList(final String userID) {
    final String _sql = "SELECT * FROM transfer_list_entity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID binds SQL NULL, and because userID = NULL is never true in SQL, that query
    // matches no rows.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Listing transfer_list_entity makes Room rerun the callable each time that table is written,
    // for example after insertTransferList.
    return RxRoom.createObservable(__db, false, new String[]{"transfer_list_entity"}, new Callable<TransferListEntity>() {
      @Override
      public TransferListEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfTransferData = CursorUtil.getColumnIndexOrThrow(_cursor, "transferData");
          final TransferListEntity _result;
          // Only the first matching row is read; with no match the callable returns null instead
          // of an entity.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTransferData);
            final TransferListResponse _tmpTransferData;
            _tmpTransferData = __converters.revertTransferListResponse(_tmp);
            _result = new TransferListEntity(_tmpUserID,_tmpTransferData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The same bound query is reused for every rerun, so it goes back to Room's pool only when
        // the callable itself is finalized.
        _statement.release();
      }
    });
  }
}
