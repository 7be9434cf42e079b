/*
 * Saves and reads one bet amount record per user in the bet_amount_entity table through Room. The
 * amount data is held as a string column: the shared Converters instance turns it into a string on
 * insert and back into an object on read. Inserts run as a deferred Single inside a transaction.
 * Reads return LiveData that runs the query again whenever the table changes.
 */
package bbin.mobile.data.source.local.record;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.api.member.record.BetAmountResponse;
import bbin.mobile.data.source.local.Converters;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecordDao_Impl implements RecordDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfBetAmountEntity;

  public final Converters __converters = new Converters();

  public RecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBetAmountEntity = new EntityInsertionAdapter<BetAmountEntity>(__db) {
      @Override
      public String createQuery() {
        // If the new row breaks a uniqueness rule, the old row is replaced instead of the insert
        // failing, so a second write for the same key overwrites the first.
        return "INSERT OR REPLACE INTO `bet_amount_entity`(`userID`,`amountData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BetAmountEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        final String _tmp;
        // When the converter returns null, the value is stored as SQL NULL, not as a string.
        _tmp = __converters.convertBetAmountResponse(value.getAmountData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Single<Long> insertBetAmountInfo(final BetAmountEntity entity) {
    // Nothing touches the database until the Single is subscribed.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite row ID. If the insert throws, setTransactionSuccessful is skipped
          // and endTransaction rolls the write back.
          long _result = __insertionAdapterOfBetAmountEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<BetAmountEntity> getBetAmountInfo(String userId) {
    final String _sql = "SELECT * FROM bet_amount_entity WHERE userID = ?";
    // The statement comes from Room's shared pool, sized for one argument. It goes back to the
    // pool in finalize, once the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"bet_amount_entity"}, false, new Callable<BetAmountEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public BetAmountEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfAmountData = CursorUtil.getColumnIndexOrThrow(_cursor, "amountData");
          final BetAmountEntity _result;
          // Only the first matching row is read, and with no match the LiveData emits null.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final BetAmountResponse _tmpAmountData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAmountData);
            _tmpAmountData = __converters.revertBetAmountResponse(_tmp);
            _result = new BetAmountEntity(_tmpUserID,_tmpAmountData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
