/*
 * Reads and writes ProjectAssets rows, each keyed by a file path and holding a size and an MD5
 * string, through the RoomDatabase it is given. The constructor prepares one insertion adapter and
 * three reusable statements. Each write method first calls assertNotSuspendingTransaction, then
 * acquires its statement, binds the arguments, runs it in a transaction, and releases the
 * statement in finally. Reads return either a one-shot list or an RxJava Flowable that queries
 * again whenever ProjectAssets changes.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db;

import io.reactivex.Flowable;

import android.database.Cursor;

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

public final class ProjectAssetsDao_Impl implements ProjectAssetsDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfProjectAssetsData;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAssets;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ProjectAssetsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectAssetsData = new EntityInsertionAdapter<ProjectAssetsData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a path that already exists overwrites that row instead
        // of failing on the primary key.
        return "INSERT OR REPLACE INTO `ProjectAssets`(`path`,`size`,`md5`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProjectAssetsData value) {
        // Parameter indexes follow the INSERT column order: 1 is path, 2 is size and 3 is md5.
        if (value.getPath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPath());
        }
        stmt.bindLong(2, value.getSize());
        if (value.getMd5() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMd5());
        }
      }
    };
    this.__preparedStmtOfUpdateAssets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ProjectAssets SET size = ?, md5 = ? WHERE path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With a single placeholder, IN (?) matches exactly one path, so this acts as an equality
        // delete.
        final String _query = "DELETE FROM ProjectAssets WHERE path IN (?)";
        return _query;
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProjectAssets";
        return _query;
      }
    };
  }

  @Override
  public void insert(ProjectAssetsData projectAssetsData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs inside its own transaction, which nests into any transaction the caller
      // already has open.
      __insertionAdapterOfProjectAssetsData.insert(projectAssetsData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<ProjectAssetsData> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure on any row rolls back every row of this
      // call.
      __insertionAdapterOfProjectAssetsData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAssets(String path, int size, String md5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAssets.acquire();
    // Placeholders are bound in query order: size first, then md5, then path for the WHERE clause.
    _stmt.bindLong(1, size);
    if (md5 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, md5);
    }
    if (path == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, path);
    }
    __db.beginTransaction();
    try {
      // A path with no matching row updates nothing and raises no error. No row is inserted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside finally, so the shared statement is returned for
      // reuse even when execution throws.
      __preparedStmtOfUpdateAssets.release(_stmt);
    }
  }

  @Override
  public void deleteByPath(String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    if (path == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    __db.beginTransaction();
    try {
      // Removes every row but keeps the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ProjectAssetsData>> getAllAssets() {
    final String _sql = "SELECT * FROM ProjectAssets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches the ProjectAssets table, so Room runs call again each time that table
    // is invalidated and emits a fresh list. The false flag means the query does not run inside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"ProjectAssets"}, new Callable<List<ProjectAssetsData>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ProjectAssetsData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are looked up once by name, throwing if a column is missing, and then
          // reused for every row.
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          // The capacity equals the row count. An empty table yields an empty list, never null.
          final List<ProjectAssetsData> _result = new ArrayList<ProjectAssetsData>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProjectAssetsData _item;
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final int _tmpSize;
            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
            final String _tmpMd5;
            _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            _item = new ProjectAssetsData(_tmpPath,_tmpSize,_tmpMd5);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<ProjectAssetsData> getAllAssetsSync() {
    final String _sql = "SELECT * FROM ProjectAssets";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread and returns one snapshot, unlike getAllAssets.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final List<ProjectAssetsData> _result = new ArrayList<ProjectAssetsData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProjectAssetsData _item;
        final String _tmpPath;
        _tmpPath = _cursor.getString(_cursorIndexOfPath);
        final int _tmpSize;
        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
        final String _tmpMd5;
        _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        _item = new ProjectAssetsData(_tmpPath,_tmpSize,_tmpMd5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once here, so it is released right after the cursor closes.
      _statement.release();
    }
  }
}
