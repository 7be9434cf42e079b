/*
 * Stores and reads per-user login records in the user_login_entity table through Room, mapping
 * each UserLoginEntity field to one column and each Java boolean to the integer 0 or 1. The
 * constructor builds two insert adapters, one that ignores conflicts and one that replaces on
 * conflict, plus one reusable statement per fixed update or delete. The write methods acquire
 * those statements, bind arguments, run them inside a transaction and release them. Methods
 * returning Single defer their work until subscription, the Observable readers re-query whenever
 * the table changes, and the void or Directly methods run at once on the calling thread. Lookups
 * by user compare with IS, so a null ID selects rows whose userID is NULL.
 */
package bbin.mobile.data.source.local.login;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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

/**
 * 會員紀錄
 */
@SuppressWarnings("unchecked")
public final class UserLoginDao_Impl implements UserLoginDao {
  /**
   * Database that every statement and query runs against; it also supplies the transaction calls
   * and the table invalidation that drives the Observable readers.
   */
  public final RoomDatabase __db;

  /**
   * Inserter that leaves an existing conflicting row untouched; only the Single overload of
   * insertUserLoginDao uses it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserLoginEntity;

  /**
   * Inserter that overwrites a conflicting row; insertUserLoginDaoReplace and the list overload of
   * insertUserLoginDao use it.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserLoginEntity_1;

  /**
   * Reusable DELETE of all rows. Each SharedSQLiteStatement field holds one compiled statement
   * that acquire hands out and release returns, so every acquire below is paired with a release in
   * a finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUserLoginInfo;

  /**
   * Sets isPing for one user; parameter 1 is the flag and parameter 2 the user ID.
   */
  public final SharedSQLiteStatement __preparedStmtOfPingUserLoginInfo;

  /**
   * Writes hasPattern, cancelAskPattern and usePattern for one user; parameters 1 to 3 are the
   * flags in that order and parameter 4 is the user ID.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserHasPattern;

  /**
   * Same SQL text and parameter order as the statement above, kept as its own shared statement for
   * updateUserLoginInfo.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUserLoginInfo;

  /**
   * Sets only cancelAskPattern for one user; parameter 1 is the flag and parameter 2 the user ID.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateCancelBindPattern;

  /**
   * Clears hasPattern, isPing and usePattern on every row and takes no parameters.
   */
  public final SharedSQLiteStatement __preparedStmtOfDisableAllUserPattern;

  /**
   * Clears hasPattern on every row.
   */
  public final SharedSQLiteStatement __preparedStmtOfRemoveAllUserPattern;

  /**
   * Clears usePattern on every row.
   */
  public final SharedSQLiteStatement __preparedStmtOfUselessDBAllUserPattern;

  /**
   * Only stores the database and builds the adapter and statement objects; each gets its SQL from
   * createQuery when it is first acquired.
   */
  public UserLoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserLoginEntity = new EntityInsertionAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR IGNORE, a row that breaks a primary key or unique constraint changes nothing,
        // and the stored row keeps all its old values.
        return "INSERT OR IGNORE INTO `user_login_entity`(`userID`,`userName`,`domain`,`state`,`hasPattern`,`isPing`,`cancelAskPattern`,`usePattern`,`domainCode`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Fills the nine placeholders in the column order of the INSERT text, so reordering the
      // columns there requires the same change to these indexes.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        // Nullable strings are bound as SQL NULL instead of being passed to bindString.
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        // domain is a primitive int, so it is bound directly with no null check.
        stmt.bindLong(3, value.getDomain());
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; for example, hasPattern true binds 1
        // to placeholder 5.
        _tmp = value.getHasPattern() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPing() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);

        // cancelAskPattern is a nullable Boolean with three states: null binds NULL, true binds 1
        // and false binds 0, so readers can tell an unset value from false.
        final Integer _tmp_2;
        if (value.getCancelAskPattern() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCancelAskPattern() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getUsePattern() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getDomainCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDomainCode());
        }
      }
    };
    this.__insertionAdapterOfUserLoginEntity_1 = new EntityInsertionAdapter<UserLoginEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting row is removed and the new row is inserted in its place,
        // so all nine columns take the new entity's values.
        return "INSERT OR REPLACE INTO `user_login_entity`(`userID`,`userName`,`domain`,`state`,`hasPattern`,`isPing`,`cancelAskPattern`,`usePattern`,`domainCode`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binding is identical to the ignore adapter above; both must stay in step with the column
      // lists in their own SQL.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserLoginEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        stmt.bindLong(3, value.getDomain());
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        final int _tmp;
        _tmp = value.getHasPattern() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPing() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);

        final Integer _tmp_2;
        if (value.getCancelAskPattern() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCancelAskPattern() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getUsePattern() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getDomainCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDomainCode());
        }
      }
    };
    this.__preparedStmtOfDeleteAllUserLoginInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_login_entity";
        return _query;
      }
    };
    this.__preparedStmtOfPingUserLoginInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS is used instead of =, so a NULL argument matches rows whose userID is NULL; with =
        // such a comparison never matches anything.
        final String _query = "UPDATE user_login_entity SET isPing = ? WHERE userID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserHasPattern = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_login_entity SET hasPattern=?, cancelAskPattern=?, usePattern=? WHERE userID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserLoginInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_login_entity SET hasPattern=?, cancelAskPattern=?, usePattern=? WHERE userID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCancelBindPattern = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_login_entity SET cancelAskPattern=? WHERE userID IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDisableAllUserPattern = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The zeros are literals in the SQL, so nothing is bound before this statement runs.
        final String _query = "UPDATE user_login_entity SET hasPattern=0, isPing=0, usePattern=0";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllUserPattern = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_login_entity SET hasPattern=0";
        return _query;
      }
    };
    this.__preparedStmtOfUselessDBAllUserPattern = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_login_entity SET usePattern=0";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity with the ignore adapter and emits the row ID from insertAndReturnId;
   * Android reports a row skipped by IGNORE as -1.
   */
  @Override
  public Single<Long> insertUserLoginDao(final UserLoginEntity entity) {
    // Nothing touches the database until subscription, and each subscription runs the insert again
    // on whatever scheduler the subscriber chose.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction makes the write atomic; setTransactionSuccessful must run before
        // endTransaction, or the insert is rolled back.
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfUserLoginEntity.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction in finally closes the transaction even when the insert throws; no
          // success mark was set then, so the change is discarded and the error reaches the
          // subscriber.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Same flow as insertUserLoginDao but uses the replace adapter, so an entity whose key already
   * exists overwrites the stored row and its new row ID is emitted.
   */
  @Override
  public Single<Long> insertUserLoginDaoReplace(final UserLoginEntity entity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          Long _result = __insertionAdapterOfUserLoginEntity_1.insertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Inserts the whole list at once on the calling thread and overwrites conflicting rows. All rows
   * share one transaction, so a failure on any element rolls back the batch; an empty list commits
   * an empty transaction.
   */
  @Override
  public void insertUserLoginDao(final List<UserLoginEntity> userLoginEntities) {
    // Room's guard, which throws if this blocking call is made from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert(List) binds and executes the replace statement once per element, all inside this
      // transaction.
      __insertionAdapterOfUserLoginEntity_1.insert(userLoginEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row immediately on the calling thread.
   */
  @Override
  public void deleteAllUserLoginInfo() {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the compiled DELETE when no other caller holds it; the release in finally
    // returns it even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserLoginInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement stays held for the whole transaction.
      __preparedStmtOfDeleteAllUserLoginInfo.release(_stmt);
    }
  }

  /**
   * On subscription, sets isPing for the user and emits the changed row count; for example, 1 for
   * one matching user and 0 when no row has that userID.
   */
  @Override
  public Single<Integer> pingUserLoginInfo(final String userID, final boolean isPing) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Acquiring and binding inside call gives each subscription its own values on the
        // statement it holds until release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfPingUserLoginInfo.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = isPing ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null userID binds NULL, which the IS comparison matches against rows with a NULL
        // userID.
        if (userID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows the UPDATE matched, boxed to Integer
          // for the Single.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfPingUserLoginInfo.release(_stmt);
        }
      }
    });
  }

  /**
   * On subscription, updates the pattern columns of one user in a transaction and emits the number
   * of rows changed.
   */
  @Override
  public Single<Integer> updateUserHasPattern(final String userID, final boolean hasPattern) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserHasPattern.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = hasPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = hasPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        final int _tmp_2;
        _tmp_2 = hasPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 4;
        if (userID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserHasPattern.release(_stmt);
        }
      }
    });
  }

  /**
   * Sets the three pattern flags for one user from separate arguments. It binds each flag as 0 or
   * 1 in the order of the SET clause, then the user ID as parameter 4, and emits the changed row
   * count.
   */
  @Override
  public Single<Integer> updateUserLoginInfo(final String userID, final boolean hasPattern,
      final boolean cancelAskPattern, final boolean usePattern) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserLoginInfo.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = hasPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final int _tmp_1;
        _tmp_1 = cancelAskPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_1);
        _argIndex = 3;
        final int _tmp_2;
        _tmp_2 = usePattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp_2);
        _argIndex = 4;
        if (userID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateUserLoginInfo.release(_stmt);
        }
      }
    });
  }

  /**
   * Changes only cancelAskPattern for one user. The argument is a primitive boolean, so this path
   * stores 0 or 1 and never NULL.
   */
  @Override
  public Single<Integer> updateCancelBindPattern(final String userID, final boolean cancelAskPattern) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCancelBindPattern.acquire();
        int _argIndex = 1;
        final int _tmp;
        _tmp = cancelAskPattern ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (userID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userID);
        }
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCancelBindPattern.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears three flags on all rows at subscription. The emitted count equals the number of rows in
   * the table, because an UPDATE without WHERE counts every row, even rows whose values were
   * already 0.
   */
  @Override
  public Single<Integer> disableAllUserPattern() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDisableAllUserPattern.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDisableAllUserPattern.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears only hasPattern on all rows and leaves isPing and usePattern as they were; emits the
   * row count.
   */
  @Override
  public Single<Integer> removeAllUserPattern() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllUserPattern.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoveAllUserPattern.release(_stmt);
        }
      }
    });
  }

  /**
   * Clears only usePattern on all rows; emits the row count.
   */
  @Override
  public Single<Integer> uselessDBAllUserPattern() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUselessDBAllUserPattern.acquire();
        __db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUselessDBAllUserPattern.release(_stmt);
        }
      }
    });
  }

  /**
   * Emits the entity for the ID and emits again whenever user_login_entity changes, because RxRoom
   * re-runs the callable each time that table is invalidated.
   */
  @Override
  public Observable<UserLoginEntity> findUserLoginInfoById(final String ID) {
    final String _sql = "SELECT * FROM user_login_entity WHERE userID IS ?";
    // The query is bound once here and reused on every re-run, so it is released in finalize, when
    // the callable is garbage-collected, and not after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    // The only table listed is user_login_entity, so writes to any other table do not trigger a
    // re-query.
    return RxRoom.createObservable(__db, false, new String[]{"user_login_entity"}, new Callable<UserLoginEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public UserLoginEntity call() throws Exception {
        // Each run opens a fresh cursor, and the finally block closes it even if mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so a missing column throws instead of silently reading
          // the wrong data.
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
          final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
          final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
          final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final UserLoginEntity _result;
          // Only the first row is read, so other rows sharing the userID are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final int _tmpDomain;
            _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpHasPattern;
            final int _tmp;
            // Stored integers map back with != 0, so any non-zero value reads as true, not only 1.
            _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
            _tmpHasPattern = _tmp != 0;
            final boolean _tmpIsPing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
            _tmpIsPing = _tmp_1 != 0;
            final Boolean _tmpCancelAskPattern;
            final Integer _tmp_2;
            // isNull is checked first because getInt on a NULL column returns 0, which would turn
            // an unset cancelAskPattern into false.
            if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
            }
            // Three-way mapping: NULL stays null, 0 becomes false and any other value becomes
            // true.
            _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpUsePattern;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
            _tmpUsePattern = _tmp_3 != 0;
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            _result = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
          } else {
            // RxRoom runs the callable through a Maybe, so a null result for a missing row
            // produces no emission and no error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits all rows, with rows whose isPing is set listed first, and emits again after each change
   * to the table; SQLite decides the order among rows with equal isPing.
   */
  @Override
  public Observable<List<UserLoginEntity>> getAllUserLoginInfo() {
    final String _sql = "SELECT * FROM user_login_entity ORDER BY isPing DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"user_login_entity"}, new Callable<List<UserLoginEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<UserLoginEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
          final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
          final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
          final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          // Sizing the list from getCount avoids regrowth; an empty table gives an empty list, not
          // null.
          final List<UserLoginEntity> _result = new ArrayList<UserLoginEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final UserLoginEntity _item;
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final int _tmpDomain;
            _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpHasPattern;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
            _tmpHasPattern = _tmp != 0;
            final boolean _tmpIsPing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
            _tmpIsPing = _tmp_1 != 0;
            final Boolean _tmpCancelAskPattern;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
            }
            _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpUsePattern;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
            _tmpUsePattern = _tmp_3 != 0;
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            _item = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Uses the same query and mapping as getAllUserLoginInfo, but reads once per subscription and
   * does not react to later changes.
   */
  @Override
  public Single<List<UserLoginEntity>> getAllUserLoginInfoSingle() {
    final String _sql = "SELECT * FROM user_login_entity ORDER BY isPing DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Every subscription reuses the same bound query object, which is released in finalize once
    // the callable is collected.
    return Single.fromCallable(new Callable<List<UserLoginEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<UserLoginEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
          final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
          final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
          final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final List<UserLoginEntity> _result = new ArrayList<UserLoginEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserLoginEntity _item;
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final int _tmpDomain;
            _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpHasPattern;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
            _tmpHasPattern = _tmp != 0;
            final boolean _tmpIsPing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
            _tmpIsPing = _tmp_1 != 0;
            final Boolean _tmpCancelAskPattern;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
            }
            _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpUsePattern;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
            _tmpUsePattern = _tmp_3 != 0;
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            _item = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns every userID at once on the calling thread; a NULL userID appears in the list as null.
   */
  @Override
  public List<String> getAllUserIDDirectly() {
    final String _sql = "SELECT userID FROM user_login_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // DBUtil.query goes through RoomDatabase.query, which throws on the main thread unless the
    // database allows main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Index 0 works because the query selects a single column.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query are both released here, because this method finishes all its
      // reading before it returns.
      _statement.release();
    }
  }

  /**
   * Blocking form of getAllUserLoginInfo: same ordering and mapping, but a single read with no
   * change tracking.
   */
  @Override
  public List<UserLoginEntity> getAllUserLoginInfoDirectly() {
    final String _sql = "SELECT * FROM user_login_entity ORDER BY isPing DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
      final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
      final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
      final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final List<UserLoginEntity> _result = new ArrayList<UserLoginEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserLoginEntity _item;
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final int _tmpDomain;
        _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final boolean _tmpHasPattern;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
        _tmpHasPattern = _tmp != 0;
        final boolean _tmpIsPing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
        _tmpIsPing = _tmp_1 != 0;
        final Boolean _tmpCancelAskPattern;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
        }
        _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpUsePattern;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
        _tmpUsePattern = _tmp_3 != 0;
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        _item = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits the entity for the ID once per subscription; unlike findUserLoginInfoById, a missing row
   * makes the Single fail with EmptyResultSetException.
   */
  @Override
  public Single<UserLoginEntity> getUserLoginInfoByID(final String ID) {
    final String _sql = "SELECT * FROM user_login_entity WHERE userID IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    return Single.fromCallable(new Callable<UserLoginEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public UserLoginEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
          final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
          final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
          final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final UserLoginEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpUserName;
            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            final int _tmpDomain;
            _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
            final String _tmpState;
            _tmpState = _cursor.getString(_cursorIndexOfState);
            final boolean _tmpHasPattern;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
            _tmpHasPattern = _tmp != 0;
            final boolean _tmpIsPing;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
            _tmpIsPing = _tmp_1 != 0;
            final Boolean _tmpCancelAskPattern;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
            }
            _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
            final boolean _tmpUsePattern;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
            _tmpUsePattern = _tmp_3 != 0;
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            _result = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
          } else {
            _result = null;
          }
          // A Single cannot succeed with null, so an empty result becomes an explicit error that
          // names the SQL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking lookup on the calling thread that returns null when no row has that userID, and the
   * first row when several do.
   */
  @Override
  public UserLoginEntity getUserLoginInfoByIDDirectly(final String ID) {
    final String _sql = "SELECT * FROM user_login_entity WHERE userID IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (ID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfHasPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPattern");
      final int _cursorIndexOfIsPing = CursorUtil.getColumnIndexOrThrow(_cursor, "isPing");
      final int _cursorIndexOfCancelAskPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelAskPattern");
      final int _cursorIndexOfUsePattern = CursorUtil.getColumnIndexOrThrow(_cursor, "usePattern");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final UserLoginEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final int _tmpDomain;
        _tmpDomain = _cursor.getInt(_cursorIndexOfDomain);
        final String _tmpState;
        _tmpState = _cursor.getString(_cursorIndexOfState);
        final boolean _tmpHasPattern;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfHasPattern);
        _tmpHasPattern = _tmp != 0;
        final boolean _tmpIsPing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPing);
        _tmpIsPing = _tmp_1 != 0;
        final Boolean _tmpCancelAskPattern;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCancelAskPattern)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCancelAskPattern);
        }
        _tmpCancelAskPattern = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpUsePattern;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfUsePattern);
        _tmpUsePattern = _tmp_3 != 0;
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        _result = new UserLoginEntity(_tmpUserID,_tmpUserName,_tmpDomain,_tmpState,_tmpHasPattern,_tmpIsPing,_tmpCancelAskPattern,_tmpUsePattern,_tmpDomainCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
