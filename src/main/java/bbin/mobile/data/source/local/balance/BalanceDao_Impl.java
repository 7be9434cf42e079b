/*
 * Keeps balance rows in the BalanceEntity table and exposes them through Room, with every query
 * filtered by userID. The constructor prepares a reusable INSERT OR REPLACE for insertBalance and
 * a reusable per-user DELETE for deleteBalance. Reads come in two forms that share the same
 * row-to-entity mapping. The LiveData queries are re-run by Room's invalidation tracker whenever
 * BalanceEntity changes, and the Single reads once per subscription. So once insertBalance or
 * deleteBalance commits, active LiveData observers receive the new rows without being asked to
 * reload.
 */
package bbin.mobile.data.source.local.balance;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

public final class BalanceDao_Impl implements BalanceDao {
  public final RoomDatabase __db;

  /**
   * Built once and reused for every insertBalance call; its bind step fills the nine placeholders
   * in the same order as the column list.
   */
  public final EntityInsertionAdapter __insertionAdapterOfBalanceEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBalance;

  public BalanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceEntity = new EntityInsertionAdapter<BalanceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides on a primary or unique key overwrite the stored
        // row, so reinserting a balance updates it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `BalanceEntity`(`uid`,`userID`,`balance`,`gameKind`,`gameTypeName`,`gameTypeNameCN`,`gameTypeNameEN`,`gameTypeNameTW`,`maintain`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceEntity value) {
        // Each string column, uid included, is bound as SQL NULL when its getter returns null, so
        // no field is required here.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getBalance() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBalance());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameKind());
        }
        if (value.getGameTypeName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGameTypeName());
        }
        if (value.getGameTypeNameCN() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGameTypeNameCN());
        }
        if (value.getGameTypeNameEN() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGameTypeNameEN());
        }
        if (value.getGameTypeNameTW() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGameTypeNameTW());
        }
        final int _tmp;
        // SQLite has no boolean type, so maintain is stored as 1 or 0, and the read paths turn any
        // non-zero value back into true.
        _tmp = value.getMaintain() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__preparedStmtOfDeleteBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the rows of the bound user are removed; rows with any other userID are left in
        // place.
        final String _query = "DELETE FROM BalanceEntity WHERE userID = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteBalance(final String userID) {
    // This runs at once on the calling thread, unlike insertBalance, which waits for a subscriber.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBalance.acquire();
    int _argIndex = 1;
    // A null userID binds NULL, and because NULL = NULL is never true in SQL, deleteBalance(null)
    // removes no rows.
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // If the delete throws, ending without setTransactionSuccessful rolls it back, and the
      // shared statement is still released for the next caller.
      __db.endTransaction();
      __preparedStmtOfDeleteBalance.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BalanceEntity>> getALLBalance(final String userID) {
    final String _sql = "SELECT * FROM BalanceEntity WHERE userID = ?";
    // The second argument is the number of placeholders and must match the single ? in the SQL
    // above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with deleteBalance, a null userID matches no row, so the LiveData emits an empty list.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Room runs the callable when the LiveData becomes active, then again each time BalanceEntity
    // is invalidated while it has observers; false means the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BalanceEntity"}, false, new Callable<List<BalanceEntity>>() {
      @Override
      public List<BalanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are looked up by name on each run, and a missing column throws
          // IllegalArgumentException rather than silently reading the wrong field.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeName");
          final int _cursorIndexOfGameTypeNameCN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameCN");
          final int _cursorIndexOfGameTypeNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameEN");
          final int _cursorIndexOfGameTypeNameTW = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameTW");
          final int _cursorIndexOfMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "maintain");
          // The row count only sizes the list; when nothing matches, the result is an empty list,
          // not null.
          final List<BalanceEntity> _result = new ArrayList<BalanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameTypeName;
            _tmpGameTypeName = _cursor.getString(_cursorIndexOfGameTypeName);
            final String _tmpGameTypeNameCN;
            _tmpGameTypeNameCN = _cursor.getString(_cursorIndexOfGameTypeNameCN);
            final String _tmpGameTypeNameEN;
            _tmpGameTypeNameEN = _cursor.getString(_cursorIndexOfGameTypeNameEN);
            final String _tmpGameTypeNameTW;
            _tmpGameTypeNameTW = _cursor.getString(_cursorIndexOfGameTypeNameTW);
            final boolean _tmpMaintain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMaintain);
            // Worked values: a stored 1 reads as true and 0 as false, and a NULL maintain reads as
            // 0 through getInt and so becomes false.
            _tmpMaintain = _tmp != 0;
            // The arguments follow the same order as the insert's column list (uid, userID,
            // balance, gameKind, the three name variants, maintain), so reordering either side
            // changes which field gets which value.
            _item = new BalanceEntity(_tmpUid,_tmpUserID,_tmpBalance,_tmpGameKind,_tmpGameTypeName,_tmpGameTypeNameCN,_tmpGameTypeNameEN,_tmpGameTypeNameTW,_tmpMaintain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Each re-run reuses the same bound query, so it returns to Room's pool only when the
        // callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BalanceEntity>> getAllBalanceBySingle(final String userID) {
    // This uses the same query and mapping as getALLBalance but has no change tracking, so a
    // Single that has already emitted does not see later inserts or deletes.
    final String _sql = "SELECT * FROM BalanceEntity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The userID is bound here, when the method is called, not when the Single is subscribed;
    // every subscription reads with that value.
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Nothing touches the database until subscription, and each subscription runs the query again
    // on the same bound statement.
    return Single.fromCallable(new Callable<List<BalanceEntity>>() {
      @Override
      public List<BalanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeName");
          final int _cursorIndexOfGameTypeNameCN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameCN");
          final int _cursorIndexOfGameTypeNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameEN");
          final int _cursorIndexOfGameTypeNameTW = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameTW");
          final int _cursorIndexOfMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "maintain");
          final List<BalanceEntity> _result = new ArrayList<BalanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameTypeName;
            _tmpGameTypeName = _cursor.getString(_cursorIndexOfGameTypeName);
            final String _tmpGameTypeNameCN;
            _tmpGameTypeNameCN = _cursor.getString(_cursorIndexOfGameTypeNameCN);
            final String _tmpGameTypeNameEN;
            _tmpGameTypeNameEN = _cursor.getString(_cursorIndexOfGameTypeNameEN);
            final String _tmpGameTypeNameTW;
            _tmpGameTypeNameTW = _cursor.getString(_cursorIndexOfGameTypeNameTW);
            final boolean _tmpMaintain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMaintain);
            _tmpMaintain = _tmp != 0;
            _item = new BalanceEntity(_tmpUid,_tmpUserID,_tmpBalance,_tmpGameKind,_tmpGameTypeName,_tmpGameTypeNameCN,_tmpGameTypeNameEN,_tmpGameTypeNameTW,_tmpMaintain);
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
  public LiveData<List<BalanceEntity>> getMainBalance(final String userID, final String gameType) {
    // Both conditions must hold, and the gameType parameter is matched against the gameKind
    // column; a null in either argument binds NULL and gives an empty result.
    final String _sql = "SELECT * FROM BalanceEntity WHERE userID = ? AND gameKind = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The second placeholder takes gameType; binding it to index 1 would overwrite the userID.
    _argIndex = 2;
    if (gameType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameType);
    }
    // Watching the whole BalanceEntity table means a change to any user's rows re-runs this
    // filtered query, even when its result stays the same.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BalanceEntity"}, false, new Callable<List<BalanceEntity>>() {
      @Override
      public List<BalanceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeName");
          final int _cursorIndexOfGameTypeNameCN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameCN");
          final int _cursorIndexOfGameTypeNameEN = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameEN");
          final int _cursorIndexOfGameTypeNameTW = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTypeNameTW");
          final int _cursorIndexOfMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "maintain");
          final List<BalanceEntity> _result = new ArrayList<BalanceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BalanceEntity _item;
            final String _tmpUid;
            _tmpUid = _cursor.getString(_cursorIndexOfUid);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpBalance;
            _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameTypeName;
            _tmpGameTypeName = _cursor.getString(_cursorIndexOfGameTypeName);
            final String _tmpGameTypeNameCN;
            _tmpGameTypeNameCN = _cursor.getString(_cursorIndexOfGameTypeNameCN);
            final String _tmpGameTypeNameEN;
            _tmpGameTypeNameEN = _cursor.getString(_cursorIndexOfGameTypeNameEN);
            final String _tmpGameTypeNameTW;
            _tmpGameTypeNameTW = _cursor.getString(_cursorIndexOfGameTypeNameTW);
            final boolean _tmpMaintain;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMaintain);
            _tmpMaintain = _tmp != 0;
            // The mapping is the same as in the other two reads, so a new column has to be added
            // to all three loops and to the insert binder.
            _item = new BalanceEntity(_tmpUid,_tmpUserID,_tmpBalance,_tmpGameKind,_tmpGameTypeName,_tmpGameTypeNameCN,_tmpGameTypeNameEN,_tmpGameTypeNameTW,_tmpMaintain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound query is released when the callable is finalized, after the LiveData can no
        // longer re-run it.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Long>> insertBalance(final List<BalanceEntity> balance) {
    // No row is written until the returned Single is subscribed; calling insertBalance without
    // subscribing changes nothing.
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The ids come back in input order. The whole list commits together, so a failure
          // partway through rolls everything back and the Single errors. After a commit, the
          // LiveData queries above re-run.
          List<Long> _result = __insertionAdapterOfBalanceEntity.insertAndReturnIdsList(balance);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
