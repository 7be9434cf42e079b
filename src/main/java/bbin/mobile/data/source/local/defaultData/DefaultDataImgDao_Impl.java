/*
 * Stores and reads DefaultDataImgEntity rows, each a four-column record of mainKey, gameKind,
 * imgIndex and img_URL. Writes go through one INSERT OR REPLACE adapter inside a transaction,
 * started only when the returned Single is subscribed. deleteAll empties the table at once on the
 * calling thread. Reads come either as LiveData that Room refreshes after changes to the table, or
 * as a plain list fetched on the calling thread. Both read paths map cursor rows the same way and
 * keep a NULL imgIndex as null.
 */
package bbin.mobile.data.source.local.defaultData;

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

@SuppressWarnings("unchecked")
public final class DefaultDataImgDao_Impl implements DefaultDataImgDao {
  public final RoomDatabase __db;

  /**
   * Binds the four fields by position in the order of the INSERT column list; a row that clashes
   * on a key is replaced rather than rejected.
   */
  public final EntityInsertionAdapter __insertionAdapterOfDefaultDataImgEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DefaultDataImgDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDefaultDataImgEntity = new EntityInsertionAdapter<DefaultDataImgEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `DefaultDataImgEntity`(`mainKey`,`gameKind`,`imgIndex`,`img_URL`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DefaultDataImgEntity value) {
        if (value.getMainKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMainKey());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameKind());
        }
        // imgIndex is a boxed Integer, so it is checked for null before being bound as a long; a
        // value such as 3 is stored as the integer 3.
        if (value.getImgIndex() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getImgIndex());
        }
        if (value.getImg_URL() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImg_URL());
        }
      }
    };
    // Empties the whole table; the statement is shared, so it is acquired and released around each
    // use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DefaultDataImgEntity";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertDefaultDataImg(final DefaultDataImgEntity list) {
    // Deferred until subscription; the transaction wraps the single insert, and the Single emits
    // the new row id or the error if the insert fails.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDefaultDataImgEntity.insertAndReturnId(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Long> insertDefaultDataImgList(final DefaultDataImgEntity list) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDefaultDataImgEntity.insertAndReturnId(list);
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
    // Runs synchronously on the caller's thread, and the shared statement is released only after
    // the transaction has ended.
    __db.assertNotSuspendingTransaction();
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
  public LiveData<List<DefaultDataImgEntity>> getDefaultDataImgList() {
    final String _sql = "SELECT * FROM DefaultDataImgEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call after committed changes to DefaultDataImgEntity while the LiveData has
    // active observers. The false argument means the query runs without a wrapping transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DefaultDataImgEntity"}, false, new Callable<List<DefaultDataImgEntity>>() {
      // The pooled query is released once this callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<DefaultDataImgEntity> call() {
        // A new cursor is opened on the shared query for each refresh and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfMainKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mainKey");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfImgIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imgIndex");
          final int _cursorIndexOfImgURL = CursorUtil.getColumnIndexOrThrow(_cursor, "img_URL");
          final List<DefaultDataImgEntity> _result = new ArrayList<DefaultDataImgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DefaultDataImgEntity _item;
            final String _tmpMainKey;
            _tmpMainKey = _cursor.getString(_cursorIndexOfMainKey);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final Integer _tmpImgIndex;
            // Unlike the string columns, imgIndex is tested with isNull first, so a NULL column
            // becomes null rather than a number.
            if (_cursor.isNull(_cursorIndexOfImgIndex)) {
              _tmpImgIndex = null;
            } else {
              _tmpImgIndex = _cursor.getInt(_cursorIndexOfImgIndex);
            }
            final String _tmpImg_URL;
            _tmpImg_URL = _cursor.getString(_cursorIndexOfImgURL);
            _item = new DefaultDataImgEntity(_tmpMainKey,_tmpGameKind,_tmpImgIndex,_tmpImg_URL);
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
  public List<DefaultDataImgEntity> getDefaultDataImgListDirectly() {
    final String _sql = "SELECT * FROM DefaultDataImgEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs once on the calling thread with no change tracking; the query is released in finally
    // because nothing else keeps it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfMainKey = CursorUtil.getColumnIndexOrThrow(_cursor, "mainKey");
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfImgIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "imgIndex");
      final int _cursorIndexOfImgURL = CursorUtil.getColumnIndexOrThrow(_cursor, "img_URL");
      // Sized to the row count; an empty table yields an empty list.
      final List<DefaultDataImgEntity> _result = new ArrayList<DefaultDataImgEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DefaultDataImgEntity _item;
        final String _tmpMainKey;
        _tmpMainKey = _cursor.getString(_cursorIndexOfMainKey);
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final Integer _tmpImgIndex;
        if (_cursor.isNull(_cursorIndexOfImgIndex)) {
          _tmpImgIndex = null;
        } else {
          _tmpImgIndex = _cursor.getInt(_cursorIndexOfImgIndex);
        }
        final String _tmpImg_URL;
        _tmpImg_URL = _cursor.getString(_cursorIndexOfImgURL);
        _item = new DefaultDataImgEntity(_tmpMainKey,_tmpGameKind,_tmpImgIndex,_tmpImg_URL);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
