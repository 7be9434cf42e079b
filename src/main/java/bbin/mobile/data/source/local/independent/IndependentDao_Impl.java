/*
 * Reads and writes rows of the independent_entity table, each pairing a game kind with a domain,
 * on a RoomDatabase. Reads run a query on gameKind in one of two ways. One wraps the query in a
 * Single that fails when no row matches. The other runs at once on the calling thread and returns
 * null instead. Writes go through one shared insertion adapter inside a transaction, and a row
 * that clashes with an existing one replaces it.
 */
package bbin.mobile.data.source.local.independent;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IndependentDao_Impl implements IndependentDao {
  public final RoomDatabase __db;
  // Built once per DAO and reused by both insert methods; it holds the SQL and the binding of an
  // entity's two fields to its placeholders.
  public final EntityInsertionAdapter __insertionAdapterOfIndependentEntity;

  public IndependentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIndependentEntity = new EntityInsertionAdapter<IndependentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of failing
        // the insert.
        return "INSERT OR REPLACE INTO `independent_entity`(`gameKind`,`domain`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IndependentEntity value) {
        // bindString does not accept null, so a null field is bound as SQL NULL instead; positions
        // 1 and 2 follow the column order in the query above.
        if (value.getGameKind() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameKind());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
      }
    };
  }

  @Override
  public Single<IndependentEntity> getIndependent(String gameKind) {
    // Acquired once per call to this method and reused by every subscription to the returned
    // Single; it is released only when the callable is finalized, not after each run.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM independent_entity WHERE gameKind = ?", 1);
    if (gameKind == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, gameKind);
    }
    return Single.fromCallable(new Callable<IndependentEntity>() {
      @Override
      public void finalize() {
        statement.release();
      }

      @Override
      public IndependentEntity call() {
        // Runs on whichever thread subscribes, again for each subscription.
        final Cursor _cursor = DBUtil.query(__db, statement, false);
        try {
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final IndependentEntity _result;
          // Only the first row is read; if several rows share the gameKind, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpDomain;
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            _result = new IndependentEntity(_tmpGameKind,_tmpDomain);
          } else {
            _result = null;
          }
          if (_result == null) {
            // A Single cannot emit null, so a missing row is reported as an error carrying the SQL
            // text.
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking counterpart of getIndependent: it returns null when nothing matches and releases its
  // statement as soon as the query finishes.
  @Override
  public IndependentEntity getDirectIndependent(String gameKind) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM independent_entity WHERE gameKind = ?", 1);
    int _argIndex = 1;
    if (gameKind == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gameKind);
    }
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final IndependentEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        _result = new IndependentEntity(_tmpGameKind,_tmpDomain);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Long> insertIndependent(IndependentEntity independent) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        // Nothing runs until subscription. If insertAndReturnId throws, endTransaction runs
        // without setTransactionSuccessful, so the change is rolled back and the Single errors.
        __db.beginTransaction();
        try {
          // Returns the SQLite row id of the inserted or replacing row.
          long _result = __insertionAdapterOfIndependentEntity.insertAndReturnId(independent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertIndependentList(List<IndependentEntity> independent) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // All entities go in under one transaction, so a failure on any of them rolls back the
          // whole list; ids come back in list order, for example a list of 3 gives 3 ids.
          List<Long> _result = __insertionAdapterOfIndependentEntity.insertAndReturnIdsList(independent);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
