/*
 * Writes, deletes and lists RepositoryEntity rows in the repository table through Room, with every
 * method running synchronously on the calling thread. The constructor prepares an insertion
 * adapter that writes all three columns, a deletion adapter that matches on id alone, and a shared
 * statement that clears the table. Each write wraps its statement in a transaction, so an
 * exception leaves the table unchanged. getAll rebuilds entities column by column from a cursor.
 */
package bbin.mobile.data.source.local.example.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.source.local.example.entity.RepositoryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RepositoryDao_Impl extends RepositoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RepositoryEntity> __insertionAdapterOfRepositoryEntity;

  public final EntityDeletionOrUpdateAdapter<RepositoryEntity> __deletionAdapterOfRepositoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RepositoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRepositoryEntity = new EntityInsertionAdapter<RepositoryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert with a conflicting key overwrite the stored name and
        // owner instead of raising a conflict.
        return "INSERT OR REPLACE INTO `repository`(`id`,`name`,`owner`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepositoryEntity value) {
        // The id is always bound as a number, while a null name or owner becomes SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOwner());
        }
      }
    };
    this.__deletionAdapterOfRepositoryEntity = new EntityDeletionOrUpdateAdapter<RepositoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row, so an entity whose name or owner differs from the
        // stored one still deletes it. An id with no matching row deletes nothing.
        return "DELETE FROM `repository` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RepositoryEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM repository";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RepositoryEntity repositoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // No row id is returned here. A failure ends the transaction without marking it successful,
      // which rolls the insert back.
      __insertionAdapterOfRepositoryEntity.insert(repositoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RepositoryEntity repositoryEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's id and runs the delete, and the affected-row count it produces
      // is dropped.
      __deletionAdapterOfRepositoryEntity.handle(repositoryEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The acquired statement is returned in finally after the transaction ends, so a failed delete
    // does not keep it checked out.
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
  public List<RepositoryEntity> getAll() {
    final String _sql = "SELECT * FROM repository";
    // Zero arguments are bound, and the query runs immediately rather than through a deferred
    // callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      // With an empty table the loop never runs and an empty list is returned.
      final List<RepositoryEntity> _result = new ArrayList<RepositoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RepositoryEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpOwner;
        _tmpOwner = _cursor.getString(_cursorIndexOfOwner);
        _item = new RepositoryEntity(_tmpId,_tmpName,_tmpOwner);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Because nothing runs later, the statement goes back to the pool here along with the closed
      // cursor.
      _statement.release();
    }
  }
}
