/*
 * Stores and reads one lobby type per user in the lobby_type_entity table through Room, with both
 * operations returned as RxJava Singles that do nothing until subscribed. The insert opens a
 * transaction, runs an INSERT OR REPLACE and emits the new row ID. The read binds the user ID
 * once, then queries on each subscription and turns an empty result into an
 * EmptyResultSetException error. Both share the RoomDatabase given to the constructor.
 */
package bbin.mobile.data.source.local.lobbyType;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LobbyTypeDao_Impl implements LobbyTypeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<LobbyTypeEntity> __insertionAdapterOfLobbyTypeEntity;

  public LobbyTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter pairs the insert SQL with the binding of one entity's fields, so placeholder 1
    // is userID and 2 is type; the column list and the bind indexes must change together.
    this.__insertionAdapterOfLobbyTypeEntity = new EntityInsertionAdapter<LobbyTypeEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique or primary key replaces the old row instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `lobby_type_entity`(`userID`,`type`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LobbyTypeEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        stmt.bindLong(2, value.getType());
      }
    };
  }

  @Override
  public Single<Long> insertLobbyType(final LobbyTypeEntity link) {
    return Single.<Long>fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLobbyTypeEntity.insertAndReturnId(link);
          // The transaction is marked successful only after the insert returns; if it throws,
          // endTransaction rolls back and the Single emits the error.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<LobbyTypeEntity> getLobbyType(final String userID) {
    final String _sql = "SELECT * FROM lobby_type_entity WHERE userID = ?";
    // The statement is bound once here, before the Single exists, so every subscription reruns the
    // same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null userID the SQL becomes userID = NULL, which matches no row, so the Single always
    // fails with EmptyResultSetException.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return Single.fromCallable(new Callable<LobbyTypeEntity>() {
      @Override
      public LobbyTypeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final LobbyTypeEntity _result;
          // Only the first matching row is read; any further rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result = new LobbyTypeEntity(_tmpUserID,_tmpType);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an error for subscribers to
          // handle.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement is released only when this callable is finalized, which keeps it
        // valid for repeated subscriptions.
        _statement.release();
      }
    });
  }
}
