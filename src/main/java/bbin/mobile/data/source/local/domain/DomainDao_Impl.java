/*
 * Keeps domain strings grouped by domainCode in the domain_entity table through Room. The
 * constructor builds one insertion adapter and two reusable delete statements on the same
 * database. insertDomainList and getDomainListBySingle wrap their work in a Single that runs on
 * subscription, whereas both delete methods run at once on the calling thread. Every write happens
 * inside its own transaction, which rolls back if the statement throws.
 */
package bbin.mobile.data.source.local.domain;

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

@SuppressWarnings({"unchecked", "deprecation"})
public final class DomainDao_Impl implements DomainDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DomainEntity> __insertionAdapterOfDomainEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllByDomainCode;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DomainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDomainEntity = new EntityInsertionAdapter<DomainEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a row with a conflicting key overwrite the stored one instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `domain_entity`(`domainCode`,`domain`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DomainEntity value) {
        if (value.getDomainCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDomainCode());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomain());
        }
      }
    };
    // SharedSQLiteStatement compiles the delete once and hands the same statement to later calls,
    // so each acquire must be paired with a release.
    this.__preparedStmtOfDeleteAllByDomainCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM domain_entity WHERE domainCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM domain_entity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertDomainList(final List<DomainEntity> domain) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // All entities go in one transaction, and the list holds one row id per entity in input
          // order. For three entities it holds three ids, and a failure on any of them rolls back
          // all three.
          List<Long> _result = __insertionAdapterOfDomainEntity.insertAndReturnIdsList(domain);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAllByDomainCode(final String domainCode) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByDomainCode.acquire();
    int _argIndex = 1;
    // A null domainCode binds SQL NULL, and since domainCode = NULL is never true, nothing is
    // deleted.
    if (domainCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domainCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally after endTransaction returns the shared statement even when the
      // delete throws, so the next call can acquire it.
      __preparedStmtOfDeleteAllByDomainCode.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // No argument is bound, so every row of domain_entity is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<DomainEntity>> getDomainListBySingle(final String domainCode) {
    final String _sql = "SELECT * FROM domain_entity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The query is bound now but runs only when the Single is subscribed, and again on each new
    // subscription.
    return Single.fromCallable(new Callable<List<DomainEntity>>() {
      @Override
      public List<DomainEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          // The list is sized to the row count up front. With no matching rows the Single emits an
          // empty list rather than null.
          final List<DomainEntity> _result = new ArrayList<DomainEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DomainEntity _item;
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpDomain;
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            _item = new DomainEntity(_tmpDomainCode,_tmpDomain);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The bound statement must outlive this method to serve later subscriptions, so it returns
        // to the pool only when the callable is finalized.
        _statement.release();
      }
    });
  }
}
