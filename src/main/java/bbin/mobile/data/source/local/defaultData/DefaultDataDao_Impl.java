/*
 * Stores and reads DefaultDataEntity rows in one SQLite table through Room. The insertion
 * adapter's bind flattens each entity into eighteen columns, and the two read methods rebuild it
 * column by column, so the INSERT column list, the bind indices and the reads must stay in step.
 * Inserts run inside a transaction, but only once the returned Single is subscribed. deleteAll and
 * getDefaultDataDirectly run at once on the calling thread, while getDefaultData returns an
 * Observable that re-queries whenever the table changes. All methods share one database handle,
 * and one Converters instance handles the img list in both directions.
 */
package bbin.mobile.data.source.local.defaultData;

import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.source.local.Converters;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DefaultDataDao_Impl implements DefaultDataDao {
  /**
   * Database handle used for every transaction and query here; its table invalidation is also what
   * makes getDefaultData emit again after a write.
   */
  public final RoomDatabase __db;

  /**
   * Writes one entity or a list using INSERT OR REPLACE, so a row that clashes on a primary or
   * unique key is replaced instead of raising a conflict error.
   */
  public final EntityInsertionAdapter __insertionAdapterOfDefaultDataEntity;

  /**
   * Reusable DELETE statement; every acquire must be paired with a release so the cached statement
   * can be handed out again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the img list into one text value on write and back into a list on read; both directions
   * use this same instance.
   */
  public final Converters __converters = new Converters();

  public DefaultDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaultDataEntity = new EntityInsertionAdapter<DefaultDataEntity>(__db) {
      @Override
      public String createQuery() {
        // The 18 placeholders are bound by position in bind below: placeholder n takes the nth
        // column named here, e.g. 7 is supportTesting and 11 is img. Adding or moving a column
        // means changing both places.
        return "INSERT OR REPLACE INTO `DefaultDataEntity`(`gameKind`,`nameAbb`,`nameCn`,`nameEn`,`nameTw`,`guid`,`supportTesting`,`is_title`,`open_method`,`shortcut`,`img`,`wallet_name_cn`,`wallet_name_en`,`wallet_name_tw`,`introduceCn`,`introduceEn`,`introduceTw`,`categoryKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultDataEntity value) {
        // Each string is bound as SQL NULL when absent, because bindString rejects null; on read,
        // getString turns NULL back into null.
        if (value.getGameKind() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameKind());
        }
        if (value.getNameAbb() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameAbb());
        }
        if (value.getNameCn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameCn());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEn());
        }
        if (value.getNameTw() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameTw());
        }
        if (value.getGuid() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGuid());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0, and the read side maps
        // them back with a nonzero test.
        _tmp = value.getSupportTesting() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_title() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getOpen_method() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOpen_method());
        }
        if (value.getShortcut() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getShortcut());
        }
        final String _tmp_2;
        // The list is stored as one text column; if the converter yields null, the column is
        // written as NULL instead.
        _tmp_2 = __converters.convertOrderList(value.getImg());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        if (value.getWallet_name_cn() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWallet_name_cn());
        }
        if (value.getWallet_name_en() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWallet_name_en());
        }
        if (value.getWallet_name_tw() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getWallet_name_tw());
        }
        if (value.getIntroduceCn() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getIntroduceCn());
        }
        if (value.getIntroduceEn() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getIntroduceEn());
        }
        if (value.getIntroduceTw() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIntroduceTw());
        }
        if (value.getCategoryKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCategoryKey());
        }
      }
    };
    // No WHERE clause, so every row is removed while the table itself stays.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DefaultDataEntity";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertDefaultData(final DefaultDataEntity data) {
    // Nothing touches the database until the Single is subscribed; call then runs on whichever
    // scheduler the subscription uses.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        // The transaction makes the write all-or-nothing. setTransactionSuccessful must run before
        // endTransaction or the insert is rolled back, and endTransaction sits in finally so the
        // transaction closes even if the insert throws.
        __db.beginTransaction();
        try {
          // Emits the SQLite row id of the written row.
          final Long _result = __insertionAdapterOfDefaultDataEntity.insertAndReturnId(data);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertDefaultDataList(final List<DefaultDataEntity> list) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() {
        __db.beginTransaction();
        try {
          // Yields one row id per entity, in input order. All inserts share one transaction, so a
          // failure midway rolls back the whole list. An empty list yields an empty id list.
          final List<Long> _result = __insertionAdapterOfDefaultDataEntity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    // Refuses to run inside a suspending transaction; the delete then happens synchronously on the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement returns to the shared slot only after the transaction has ended; a
      // concurrent caller meanwhile gets a separate statement rather than this one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<DefaultDataEntity>> getDefaultData() {
    final String _sql = "SELECT * FROM DefaultDataEntity";
    // Zero bound arguments. The pooled query outlives this method, because each emission reuses
    // it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the DefaultDataEntity table and calls call again after each committed change,
    // emitting a fresh full list. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"DefaultDataEntity"}, new Callable<List<DefaultDataEntity>>() {
      // The pooled query is released once this callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DefaultDataEntity> call() {
        // Each run opens a new cursor on the shared query and closes it in finally, so repeated
        // emissions do not leak cursors.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up by name once per cursor, so the physical column order
          // does not matter. A missing column throws instead of silently reading the wrong data.
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfNameAbb = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAbb");
          final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCn");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTw");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfSupportTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTesting");
          final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "is_title");
          final int _cursorIndexOfOpenMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "open_method");
          final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
          final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
          final int _cursorIndexOfWalletNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_cn");
          final int _cursorIndexOfWalletNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_en");
          final int _cursorIndexOfWalletNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_tw");
          final int _cursorIndexOfIntroduceCn = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceCn");
          final int _cursorIndexOfIntroduceEn = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceEn");
          final int _cursorIndexOfIntroduceTw = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceTw");
          final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
          // Sized to the row count; an empty table yields an empty list, not null.
          final List<DefaultDataEntity> _result = new ArrayList<DefaultDataEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DefaultDataEntity _item;
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpNameAbb;
            _tmpNameAbb = _cursor.getString(_cursorIndexOfNameAbb);
            final String _tmpNameCn;
            _tmpNameCn = _cursor.getString(_cursorIndexOfNameCn);
            final String _tmpNameEn;
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            final String _tmpNameTw;
            _tmpNameTw = _cursor.getString(_cursorIndexOfNameTw);
            final String _tmpGuid;
            _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            final boolean _tmpSupportTesting;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSupportTesting);
            // Any nonzero value reads as true: 1 or 2 gives true, and 0 gives false.
            _tmpSupportTesting = _tmp != 0;
            final boolean _tmp_is_title;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTitle);
            _tmp_is_title = _tmp_1 != 0;
            final String _tmpOpen_method;
            _tmpOpen_method = _cursor.getString(_cursorIndexOfOpenMethod);
            final String _tmpShortcut;
            _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfImg);
            final List<String> _tmpImg;
            // Rebuilds the list from its stored text with the same converter instance that wrote
            // it.
            _tmpImg = __converters.revertOrderList(_tmp_2);
            final String _tmpWallet_name_cn;
            _tmpWallet_name_cn = _cursor.getString(_cursorIndexOfWalletNameCn);
            final String _tmpWallet_name_en;
            _tmpWallet_name_en = _cursor.getString(_cursorIndexOfWalletNameEn);
            final String _tmpWallet_name_tw;
            _tmpWallet_name_tw = _cursor.getString(_cursorIndexOfWalletNameTw);
            final String _tmpIntroduceCn;
            _tmpIntroduceCn = _cursor.getString(_cursorIndexOfIntroduceCn);
            final String _tmpIntroduceEn;
            _tmpIntroduceEn = _cursor.getString(_cursorIndexOfIntroduceEn);
            final String _tmpIntroduceTw;
            _tmpIntroduceTw = _cursor.getString(_cursorIndexOfIntroduceTw);
            final String _tmpCategoryKey;
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
            // Values are passed by position, so this argument order must match the entity
            // constructor's parameter order.
            _item = new DefaultDataEntity(_tmpGameKind,_tmpNameAbb,_tmpNameCn,_tmpNameEn,_tmpNameTw,_tmpGuid,_tmpSupportTesting,_tmp_is_title,_tmpOpen_method,_tmpShortcut,_tmpImg,_tmpWallet_name_cn,_tmpWallet_name_en,_tmpWallet_name_tw,_tmpIntroduceCn,_tmpIntroduceEn,_tmpIntroduceTw,_tmpCategoryKey);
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
  public List<DefaultDataEntity> getDefaultDataDirectly() {
    final String _sql = "SELECT * FROM DefaultDataEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same row mapping as getDefaultData, but it runs once on the calling thread and returns a
    // plain list with no change tracking.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfNameAbb = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAbb");
      final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCn");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTw");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSupportTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTesting");
      final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "is_title");
      final int _cursorIndexOfOpenMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "open_method");
      final int _cursorIndexOfShortcut = CursorUtil.getColumnIndexOrThrow(_cursor, "shortcut");
      final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
      final int _cursorIndexOfWalletNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_cn");
      final int _cursorIndexOfWalletNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_en");
      final int _cursorIndexOfWalletNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_name_tw");
      final int _cursorIndexOfIntroduceCn = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceCn");
      final int _cursorIndexOfIntroduceEn = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceEn");
      final int _cursorIndexOfIntroduceTw = CursorUtil.getColumnIndexOrThrow(_cursor, "introduceTw");
      final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
      final List<DefaultDataEntity> _result = new ArrayList<DefaultDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DefaultDataEntity _item;
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpNameAbb;
        _tmpNameAbb = _cursor.getString(_cursorIndexOfNameAbb);
        final String _tmpNameCn;
        _tmpNameCn = _cursor.getString(_cursorIndexOfNameCn);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpNameTw;
        _tmpNameTw = _cursor.getString(_cursorIndexOfNameTw);
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final boolean _tmpSupportTesting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSupportTesting);
        _tmpSupportTesting = _tmp != 0;
        final boolean _tmp_is_title;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsTitle);
        _tmp_is_title = _tmp_1 != 0;
        final String _tmpOpen_method;
        _tmpOpen_method = _cursor.getString(_cursorIndexOfOpenMethod);
        final String _tmpShortcut;
        _tmpShortcut = _cursor.getString(_cursorIndexOfShortcut);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfImg);
        final List<String> _tmpImg;
        _tmpImg = __converters.revertOrderList(_tmp_2);
        final String _tmpWallet_name_cn;
        _tmpWallet_name_cn = _cursor.getString(_cursorIndexOfWalletNameCn);
        final String _tmpWallet_name_en;
        _tmpWallet_name_en = _cursor.getString(_cursorIndexOfWalletNameEn);
        final String _tmpWallet_name_tw;
        _tmpWallet_name_tw = _cursor.getString(_cursorIndexOfWalletNameTw);
        final String _tmpIntroduceCn;
        _tmpIntroduceCn = _cursor.getString(_cursorIndexOfIntroduceCn);
        final String _tmpIntroduceEn;
        _tmpIntroduceEn = _cursor.getString(_cursorIndexOfIntroduceEn);
        final String _tmpIntroduceTw;
        _tmpIntroduceTw = _cursor.getString(_cursorIndexOfIntroduceTw);
        final String _tmpCategoryKey;
        _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
        _item = new DefaultDataEntity(_tmpGameKind,_tmpNameAbb,_tmpNameCn,_tmpNameEn,_tmpNameTw,_tmpGuid,_tmpSupportTesting,_tmp_is_title,_tmpOpen_method,_tmpShortcut,_tmpImg,_tmpWallet_name_cn,_tmpWallet_name_en,_tmpWallet_name_tw,_tmpIntroduceCn,_tmpIntroduceEn,_tmpIntroduceTw,_tmpCategoryKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Here the pooled query is released right after use, since nothing else holds on to it.
      _statement.release();
    }
  }
}
