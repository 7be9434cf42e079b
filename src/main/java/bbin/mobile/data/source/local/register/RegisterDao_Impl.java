/*
 * Caches registration setup data per domain code in the register_entity table through Room. The
 * constructor builds one insertion adapter, and every insert reuses it. The adapter binds the
 * domain code and a string form of the registration data made by the shared Converters instance,
 * and the read path uses that same instance to rebuild the object. Writes are deferred Singles
 * wrapped in a transaction. Reads give LiveData bound to one domain code.
 */
package bbin.mobile.data.source.local.register;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.api.register.RegisterInitResponse;
import bbin.mobile.data.source.local.Converters;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RegisterDao_Impl implements RegisterDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfRegisterEntity;

  public final Converters __converters = new Converters();

  public RegisterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegisterEntity = new EntityInsertionAdapter<RegisterEntity>(__db) {
      @Override
      public String createQuery() {
        // An insert that breaks a uniqueness rule replaces the existing row rather than failing.
        return "INSERT OR REPLACE INTO `register_entity`(`domainCode`,`registerData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RegisterEntity value) {
        if (value.getDomainCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDomainCode());
        }
        final String _tmp;
        // A null string from the converter is bound as SQL NULL.
        _tmp = __converters.convertRegisterInitResponse(value.getRegisterData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public Single<Long> insertRegisterInfo(final RegisterEntity register) {
    // The insert is deferred until subscription and runs on the subscriber's thread.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Gives back the SQLite row ID. The transaction is committed only when this line
          // returns, and an exception ends it with a rollback.
          long _result = __insertionAdapterOfRegisterEntity.insertAndReturnId(register);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<RegisterEntity> getRegisterInfo(String domainCode) {
    final String _sql = "SELECT * FROM register_entity WHERE domainCode = ?";
    // This pooled statement, bound once below, is kept for the whole life of the LiveData and
    // released in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // While observed, the LiveData runs call again whenever register_entity is invalidated. The
    // false argument means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"register_entity"}, false, new Callable<RegisterEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public RegisterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfRegisterData = CursorUtil.getColumnIndexOrThrow(_cursor, "registerData");
          final RegisterEntity _result;
          // An empty result yields null, and rows beyond the first are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final RegisterInitResponse _tmpRegisterData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRegisterData);
            _tmpRegisterData = __converters.revertRegisterInitResponse(_tmp);
            _result = new RegisterEntity(_tmpDomainCode,_tmpRegisterData);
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
