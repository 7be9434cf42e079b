/*
 * Builds the SQLite open helper for a Room database with the single ProjectAssets table at schema
 * version 1, and hands out one shared ProjectAssetsDao. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates the table, and it forwards create and open events to
 * registered callbacks. createInvalidationTracker names ProjectAssets so that the DAO's Flowable
 * queries run again on change. clearAllTables empties the table and then compacts the file.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class VersionDatabase_Impl extends VersionDatabase {
  /**
   * volatile lets the double-checked lazy initialization in assetsDao publish a fully built DAO to
   * other threads.
   */
  public volatile ProjectAssetsDao _projectAssetsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. createAllTables runs on a new file, and dropAllTables runs when
    // Room rebuilds the database instead of migrating it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProjectAssets` (`path` TEXT NOT NULL, `size` INTEGER NOT NULL, `md5` TEXT NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in row 42 of room_master_table, so a later open can
        // compare it with the hash passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4f2ec08e7855d89477a8ae3bc08999a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ProjectAssets`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker initializes on it and before any user
        // callback sees the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Expected shape: path is primary-key column 1, size and md5 are not key columns, all
        // three are NOT NULL, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsProjectAssets = new HashMap<String, TableInfo.Column>(3);
        _columnsProjectAssets.put("path", new TableInfo.Column("path", "TEXT", true, 1));
        _columnsProjectAssets.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsProjectAssets.put("md5", new TableInfo.Column("md5", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectAssets = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectAssets = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectAssets = new TableInfo("ProjectAssets", _columnsProjectAssets, _foreignKeysProjectAssets, _indicesProjectAssets);
        final TableInfo _existingProjectAssets = TableInfo.read(_db, "ProjectAssets");
        // Any difference between the expected schema and the one read from disk throws with both
        // listed, so an open after a wrong migration fails.
        if (! _infoProjectAssets.equals(_existingProjectAssets)) {
          throw new IllegalStateException("Migration didn't properly handle ProjectAssets(com.brirotix.xbbcasinosdk.module.versionControl.db.ProjectAssetsData).\n"
                  + " Expected:\n" + _infoProjectAssets + "\n"
                  + " Found:\n" + _existingProjectAssets);
        }
      }
    }, "a4f2ec08e7855d89477a8ae3bc08999a", "46fb1b7c14d39c7cb5d16d315bbb4e8e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite implementation. A null configuration
    // name gives an in-memory database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only ProjectAssets is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProjectAssets");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProjectAssets`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deleted pages back to the main file before compaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProjectAssetsDao assetsDao() {
    // Once the DAO exists it is returned without locking. The synchronized recheck ensures that
    // two threads never build two DAO instances.
    if (_projectAssetsDao != null) {
      return _projectAssetsDao;
    } else {
      synchronized(this) {
        if(_projectAssetsDao == null) {
          _projectAssetsDao = new ProjectAssetsDao_Impl(this);
        }
        return _projectAssetsDao;
      }
    }
  }
}
