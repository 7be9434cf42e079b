/*
 * Stores and reads four SQLite tables of per-domain footer, side and middle menu rows and
 * configuration rows through a Room database. Writes go through insertion adapters, which bind
 * each entity's fields to the positional parameters of an INSERT OR REPLACE, and through reusable
 * DELETE statements that empty a whole table; each write runs in its own transaction. Reads select
 * the rows whose domainCode equals the argument and map each cursor row to an entity. They return
 * the result directly, as LiveData that re-runs when its table changes, or as an RxJava Single
 * that runs on subscription. Configuration payloads pass through the shared converter on both the
 * write and the read path, so the stored column holds text.
 */
package bbin.mobile.data.source.local.config;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.api.home.config.ConfigData;
import bbin.mobile.data.source.local.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ConfigDao over one RoomDatabase. The insertion adapters and DELETE statements are
 * built once in the constructor and reused for the life of this instance, while each read acquires
 * its own pooled query object per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  // Database that every statement, cursor query and transaction in this class runs against; the
  // adapters and shared statements built in the constructor are bound to it as well.
  public final RoomDatabase __db;

  // Binds one FooterMenuEntity to the nine-parameter INSERT OR REPLACE; insertFooterMenu writes
  // its whole list through this adapter.
  public final EntityInsertionAdapter __insertionAdapterOfFooterMenuEntity;

  // Binds one SideMenuEntity to the six-parameter insert used by insertSideMenu.
  public final EntityInsertionAdapter __insertionAdapterOfSideMenuEntity;

  // Binds one ConfigEntity, with its payload converted to text; both insertConfig overloads write
  // through it.
  public final EntityInsertionAdapter __insertionAdapterOfConfigEntity;

  // Binds one MiddleMenuEntity to the six-parameter insert used by insertMiddleMenu.
  public final EntityInsertionAdapter __insertionAdapterOfMiddleMenuEntity;

  // Reusable DELETE for the footer table. acquire hands out a cached compiled statement and
  // release returns it, so each acquire in deleteAllFooterMenuInfo is matched by a release.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllFooterMenuInfo;

  // Same acquire and release contract as the footer statement, used only by deleteAllSideMenuInfo.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllSideMenuInfo;

  // Same acquire and release contract, used only by deleteAllMiddleMenuInfo.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllMiddleMenuInfo;

  // Turns ConfigEntity's configData into the text stored in the configData column and back. The
  // ConfigEntity adapter's bind and all three ConfigEntity reads use it.
  public final Converters __converters = new Converters();

  // Builds every adapter and shared delete statement up front; none of them touches the database
  // until a DAO method runs. In each adapter, the column order in createQuery must match the bind
  // indexes below it.
  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFooterMenuEntity = new EntityInsertionAdapter<FooterMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter positions: tag is 1 and title is 9, matching the
        // indexes in bind. With OR REPLACE, an existing row that conflicts on a key or unique
        // constraint is removed and the new row is written, so the insert does not fail.
        return "INSERT OR REPLACE INTO `FooterMenuEntity`(`tag`,`domainCode`,`iconPressUrl`,`iconType`,`iconUrl`,`isCustom`,`item`,`link`,`title`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FooterMenuEntity value) {
        // Each null getter result is bound as SQL NULL, because bindString does not accept a null
        // value; the same null check repeats for every column.
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomainCode());
        }
        if (value.getIconPressUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconPressUrl());
        }
        if (value.getIconType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconType());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        // isCustom is read as a string and stored as text, the same as the other eight columns.
        if (value.isCustom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.isCustom());
        }
        if (value.getItem() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getItem());
        }
        if (value.getLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfSideMenuEntity = new EntityInsertionAdapter<SideMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // Six columns in positions 1 to 6, which bind below must follow; adding a column means
        // changing both the SQL and the bind calls.
        return "INSERT OR REPLACE INTO `SideMenuEntity`(`tag`,`domainCode`,`isCustom`,`item`,`link`,`title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SideMenuEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomainCode());
        }
        if (value.isCustom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isCustom());
        }
        if (value.getItem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItem());
        }
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
      }
    };
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // Only two columns: the domain code and the converted configuration payload.
        return "INSERT OR REPLACE INTO `ConfigEntity`(`domainCode`,`configData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConfigEntity value) {
        if (value.getDomainCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDomainCode());
        }
        // The payload is converted first; a null result from the converter is bound as NULL, any
        // other result as its text.
        final String _tmp = __converters.convertList(value.getConfigData());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__insertionAdapterOfMiddleMenuEntity = new EntityInsertionAdapter<MiddleMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // Same six-column layout as the side menu insert, written to its own table.
        return "INSERT OR REPLACE INTO `MiddleMenuEntity`(`tag`,`domainCode`,`isCustom`,`item`,`link`,`title`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MiddleMenuEntity value) {
        if (value.getTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTag());
        }
        if (value.getDomainCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDomainCode());
        }
        if (value.isCustom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.isCustom());
        }
        if (value.getItem() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItem());
        }
        if (value.getLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLink());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
      }
    };
    // DELETE without a WHERE clause removes the footer rows of every domain code, not just one.
    this.__preparedStmtOfDeleteAllFooterMenuInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM FooterMenuEntity";
      }
    };
    // Like the footer delete, this empties the side menu table across all domain codes.
    this.__preparedStmtOfDeleteAllSideMenuInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SideMenuEntity";
      }
    };
    // Like the footer delete, this empties the middle menu table across all domain codes.
    this.__preparedStmtOfDeleteAllMiddleMenuInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM MiddleMenuEntity";
      }
    };
  }

  // Inserts the whole list in one transaction and returns the row ids in input order; an empty
  // list writes nothing and yields an empty list. If any row fails, the exception skips
  // setTransactionSuccessful, and endTransaction then rolls back every row of the batch.
  @Override
  public List<Long> insertFooterMenu(List<FooterMenuEntity> footers) {
    // Blocking DAO calls must not run inside a suspending transaction; this check throws if they
    // do, before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfFooterMenuEntity.insertAndReturnIdsList(footers);
      // Marked successful only after the full list is written, so endTransaction in finally
      // commits. An exception before this point leaves the transaction unmarked.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same single-transaction, all-or-nothing pattern as insertFooterMenu, applied to side menu
  // rows.
  @Override
  public List<Long> insertSideMenu(List<SideMenuEntity> sides) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSideMenuEntity.insertAndReturnIdsList(sides);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing is written when this method returns. The insert runs each time the Single is
  // subscribed, on the subscriber's thread or scheduler, and emits the row id or signals the
  // failure as an error; a second subscription repeats the insert.
  @Override
  public Single<Long> insertConfig(final ConfigEntity config) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // No assertNotSuspendingTransaction here; the insert happens inside the callable given to
        // Single.fromCallable and opens its own transaction there.
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the rowid of the written row, which becomes the Single's
          // value.
          long _result = __insertionAdapterOfConfigEntity.insertAndReturnId(config);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // List variant: on subscription the whole list is written in one transaction, and the Single
  // emits the ids in input order, or an error after a rollback.
  @Override
  public Single<List<Long>> insertConfig(final List<ConfigEntity> config) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfConfigEntity.insertAndReturnIdsList(config);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Same single-transaction pattern as insertFooterMenu, applied to middle menu rows.
  @Override
  public List<Long> insertMiddleMenu(List<MiddleMenuEntity> middles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMiddleMenuEntity.insertAndReturnIdsList(middles);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in a transaction through the shared statement. The statement is acquired
  // before the transaction begins and released only after it ends, even when the delete throws.
  @Override
  public void deleteAllFooterMenuInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFooterMenuInfo.acquire();
    __db.beginTransaction();
    try {
      // The number of affected rows is returned by this call but discarded, so callers cannot tell
      // how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally. Without it the statement stays marked as in
      // use, and later acquires would each compile a fresh one.
      __preparedStmtOfDeleteAllFooterMenuInfo.release(_stmt);
    }
  }

  // Same acquire, transaction and release order as deleteAllFooterMenuInfo.
  @Override
  public void deleteAllSideMenuInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSideMenuInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSideMenuInfo.release(_stmt);
    }
  }

  // Same acquire, transaction and release order as deleteAllFooterMenuInfo.
  @Override
  public void deleteAllMiddleMenuInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMiddleMenuInfo.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllMiddleMenuInfo.release(_stmt);
    }
  }

  // Binds the query once, then returns LiveData that runs the Callable when it becomes active and
  // again whenever the invalidation tracker reports a change to FooterMenuEntity. The false flag
  // means the read is not wrapped in a transaction.
  @Override
  public LiveData<List<FooterMenuEntity>> getFooterMenu(final String domainCode) {
    final String _sql = "SELECT * FROM FooterMenuEntity WHERE domainCode = ?";
    // Takes a pooled query object sized for one argument. It stays bound for as long as the
    // LiveData can re-run, and returns to the pool only from finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null domainCode binds NULL, and domainCode = NULL is never true in SQL, so the query then
    // matches no rows and the LiveData emits an empty list.
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"FooterMenuEntity"}, false, new Callable<List<FooterMenuEntity>>() {
      @Override
      public List<FooterMenuEntity> call() throws Exception {
        // Runs on Room's background query executor, not the caller's thread, once per
        // invalidation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up on each run from the SELECT * result; a renamed or
          // dropped column throws here instead of reading the wrong field.
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfIconPressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPressUrl");
          final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          // Pre-sized to the row count, so 3 matching rows give a list with capacity 3. With no
          // rows the result is an empty list, never null.
          final List<FooterMenuEntity> _result = new ArrayList<FooterMenuEntity>(_cursor.getCount());
          // Rows are read in cursor order. getString returns null for a NULL cell, so any entity
          // field may be null.
          while(_cursor.moveToNext()) {
            final FooterMenuEntity _item;
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpIconPressUrl;
            _tmpIconPressUrl = _cursor.getString(_cursorIndexOfIconPressUrl);
            final String _tmpIconType;
            _tmpIconType = _cursor.getString(_cursorIndexOfIconType);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            final String _tmpIsCustom;
            _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
            final String _tmpItem;
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // Constructor arguments follow the table's column order, from tag through title.
            _item = new FooterMenuEntity(_tmpTag,_tmpDomainCode,_tmpIconPressUrl,_tmpIconType,_tmpIconUrl,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the bound query is kept for the next
          // invalidation.
          _cursor.close();
        }
      }

      // Returns the pooled query only when this Callable is garbage collected, because until then
      // the LiveData may run the query again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous counterpart of getFooterMenu: runs the same SELECT on the calling thread and
  // returns a fresh list once, with no change tracking.
  @Override
  public List<FooterMenuEntity> getFooterMenuDirectly(String domainCode) {
    final String _sql = "SELECT * FROM FooterMenuEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // Checked after binding and before the query runs, so a violation throws before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfIconPressUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPressUrl");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<FooterMenuEntity> _result = new ArrayList<FooterMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FooterMenuEntity _item;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpIconPressUrl;
        _tmpIconPressUrl = _cursor.getString(_cursorIndexOfIconPressUrl);
        final String _tmpIconType;
        _tmpIconType = _cursor.getString(_cursorIndexOfIconType);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpIsCustom;
        _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
        final String _tmpItem;
        _tmpItem = _cursor.getString(_cursorIndexOfItem);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new FooterMenuEntity(_tmpTag,_tmpDomainCode,_tmpIconPressUrl,_tmpIconType,_tmpIconUrl,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the pooled query are both freed here, because the query serves only this
      // one call.
      _statement.release();
    }
  }

  // LiveData over SideMenuEntity, mapped the same way as getFooterMenu but with six columns. A
  // null domainCode gives an empty list.
  @Override
  public LiveData<List<SideMenuEntity>> getSideMenu(final String domainCode) {
    final String _sql = "SELECT * FROM SideMenuEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"SideMenuEntity"}, false, new Callable<List<SideMenuEntity>>() {
      @Override
      public List<SideMenuEntity> call() throws Exception {
        // Runs on every invalidation of SideMenuEntity, with the bound query reused across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<SideMenuEntity> _result = new ArrayList<SideMenuEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SideMenuEntity _item;
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpIsCustom;
            _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
            final String _tmpItem;
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // The six values are passed in table column order, from tag through title.
            _item = new SideMenuEntity(_tmpTag,_tmpDomainCode,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, for the same reason as in getFooterMenu.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot blocking read of side menu rows on the calling thread, with the same mapping and
  // null-argument behaviour as getSideMenu.
  @Override
  public List<SideMenuEntity> getSideMenuDirectly(String domainCode) {
    final String _sql = "SELECT * FROM SideMenuEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final List<SideMenuEntity> _result = new ArrayList<SideMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SideMenuEntity _item;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpIsCustom;
        _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
        final String _tmpItem;
        _tmpItem = _cursor.getString(_cursorIndexOfItem);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new SideMenuEntity(_tmpTag,_tmpDomainCode,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released right after the cursor closes, because nothing reuses it after this
      // call.
      _statement.release();
    }
  }

  // LiveData of at most one ConfigEntity: the first matching row, or null when no row matches,
  // re-evaluated whenever ConfigEntity changes.
  @Override
  public LiveData<ConfigEntity> getConfig(final String domainCode) {
    final String _sql = "SELECT * FROM ConfigEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"ConfigEntity"}, false, new Callable<ConfigEntity>() {
      @Override
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
          final ConfigEntity _result;
          // Only the first row is read; if several rows share a domain code, the rest are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final ConfigData _tmpConfigData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConfigData);
            // The stored text is turned back into ConfigData by the same converter instance that
            // wrote it in the ConfigEntity adapter.
            _tmpConfigData = __converters.revertList(_tmp);
            _result = new ConfigEntity(_tmpDomainCode,_tmpConfigData);
          } else {
            // A missing row yields null rather than an error, so observers of this LiveData must
            // handle a null value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, so that later invalidations can re-run the same bound query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking single-row read: returns the first matching ConfigEntity, or null when there is none.
  // The cursor and query are freed before it returns.
  @Override
  public ConfigEntity getDirectConfig(String domainCode) {
    final String _sql = "SELECT * FROM ConfigEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
      final ConfigEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final ConfigData _tmpConfigData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfConfigData);
        _tmpConfigData = __converters.revertList(_tmp);
        _result = new ConfigEntity(_tmpDomainCode,_tmpConfigData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike getConfig and getDirectConfig, a missing row is an error here. RxJava's Single cannot
  // emit null, so the Single fails with EmptyResultSetException instead.
  @Override
  public Single<ConfigEntity> getConfigforSingle(final String domainCode) {
    final String _sql = "SELECT * FROM ConfigEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The query runs on each subscription and reuses the same bound query object. It runs with no
    // assertNotSuspendingTransaction check and no transaction.
    return Single.fromCallable(new Callable<ConfigEntity>() {
      @Override
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfConfigData = CursorUtil.getColumnIndexOrThrow(_cursor, "configData");
          final ConfigEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final ConfigData _tmpConfigData;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfConfigData);
            _tmpConfigData = __converters.revertList(_tmp);
            _result = new ConfigEntity(_tmpDomainCode,_tmpConfigData);
          } else {
            _result = null;
          }
          if(_result == null) {
            // The message holds the SQL text, for example Query returned empty result set: SELECT
            // * FROM ConfigEntity WHERE domainCode = ?; the bound domain code is not included.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query must survive for any later subscription to
          // the same Single.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same deferred release as the LiveData reads, because the Single may be subscribed again
        // before it is collected.
        _statement.release();
      }
    });
  }

  // LiveData over MiddleMenuEntity rows for one domain code; it re-runs when that table changes
  // and emits an empty list for a null or unmatched code.
  @Override
  public LiveData<List<MiddleMenuEntity>> getMiddleMenu(final String domainCode) {
    final String _sql = "SELECT * FROM MiddleMenuEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MiddleMenuEntity"}, false, new Callable<List<MiddleMenuEntity>>() {
      @Override
      public List<MiddleMenuEntity> call() throws Exception {
        // Each invalidation of MiddleMenuEntity reruns this read against the same bound query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
          final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final List<MiddleMenuEntity> _result = new ArrayList<MiddleMenuEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MiddleMenuEntity _item;
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpIsCustom;
            _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
            final String _tmpItem;
            _tmpItem = _cursor.getString(_cursorIndexOfItem);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            // The six values are passed in table column order, matching the insert's parameter
            // positions.
            _item = new MiddleMenuEntity(_tmpTag,_tmpDomainCode,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, as in the other LiveData reads.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot blocking read of middle menu rows on the calling thread, mapped the same way as
  // getMiddleMenu.
  @Override
  public List<MiddleMenuEntity> getMiddleMenuDirectly(String domainCode) {
    final String _sql = "SELECT * FROM MiddleMenuEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The same suspending-transaction guard as the other direct reads, run before any cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
      final int _cursorIndexOfIsCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustom");
      final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "item");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      // Capacity comes from the cursor's row count, so an empty table or an unmatched code returns
      // an empty list.
      final List<MiddleMenuEntity> _result = new ArrayList<MiddleMenuEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MiddleMenuEntity _item;
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final String _tmpDomainCode;
        _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
        final String _tmpIsCustom;
        _tmpIsCustom = _cursor.getString(_cursorIndexOfIsCustom);
        final String _tmpItem;
        _tmpItem = _cursor.getString(_cursorIndexOfItem);
        final String _tmpLink;
        _tmpLink = _cursor.getString(_cursorIndexOfLink);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item = new MiddleMenuEntity(_tmpTag,_tmpDomainCode,_tmpIsCustom,_tmpItem,_tmpLink,_tmpTitle);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is returned after the cursor closes, ending this one-shot read.
      _statement.release();
    }
  }
}
