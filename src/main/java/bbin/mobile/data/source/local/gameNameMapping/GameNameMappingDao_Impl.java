/*
 * Room data-access implementation for the GameNameMappingEntity table, offering a batch upsert and
 * two ways to read every row. The constructor builds an insertion adapter whose bind step writes
 * the five text fields as strings or NULL and the supportTesting flag as the integer 1 or 0.
 * Inserts run inside one transaction when the returned Single is subscribed. Reads come either as
 * an RxJava Observable that re-queries whenever the table changes, or synchronously on the
 * caller's thread. Both read paths map each cursor row back into an entity the same way, turning a
 * nonzero flag into true.
 */
package bbin.mobile.data.source.local.gameNameMapping;

import io.reactivex.Single;
import io.reactivex.Observable;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameNameMappingDao_Impl implements GameNameMappingDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<GameNameMappingEntity> __insertionAdapterOfGameNameMappingEntity;

  public GameNameMappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameNameMappingEntity = new EntityInsertionAdapter<GameNameMappingEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that collides on a key constraint is replaced; the six placeholders follow the
        // same order as the bind indexes below.
        return "INSERT OR REPLACE INTO `GameNameMappingEntity`(`gameKind`,`nameTw`,`nameEn`,`nameCn`,`nameAbb`,`supportTesting`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameNameMappingEntity value) {
        // Each text field binds SQL NULL when its getter returns null, so a missing name is stored
        // as NULL rather than passed to bindString.
        if (value.getGameKind() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameKind());
        }
        if (value.getNameTw() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameTw());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameEn());
        }
        if (value.getNameCn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameCn());
        }
        if (value.getNameAbb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameAbb());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; both readers turn it
        // back with != 0.
        _tmp = value.getSupportTesting() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
  }

  @Override
  public Single<List<Long>> insertGameNameMapping(final List<GameNameMappingEntity> list) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Nothing runs until subscription. One transaction covers the whole list, so a failure
        // partway leaves none of it written because setTransactionSuccessful is never reached.
        __db.beginTransaction();
        try {
          // Yields one generated row ID per entity, in the same order as the input list.
          List<Long> _result = __insertionAdapterOfGameNameMappingEntity.insertAndReturnIdsList(list);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<GameNameMappingEntity>> getGameNameMapping() {
    final String _sql = "SELECT * FROM GameNameMappingEntity";
    // Acquired once per Observable and reused by every re-query, so it is released only when the
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom emits the query result on subscription and again each time GameNameMappingEntity is
    // invalidated; false means the query runs without a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"GameNameMappingEntity"}, new Callable<List<GameNameMappingEntity>>() {
      @Override
      public List<GameNameMappingEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indexes are resolved by name on each run; a missing column throws rather than
          // reading the wrong field.
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTw");
          final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
          final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCn");
          final int _cursorIndexOfNameAbb = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAbb");
          final int _cursorIndexOfSupportTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTesting");
          // The list is presized to the row count; an empty table yields an empty list.
          final List<GameNameMappingEntity> _result = new ArrayList<GameNameMappingEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GameNameMappingEntity _item;
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpNameTw;
            _tmpNameTw = _cursor.getString(_cursorIndexOfNameTw);
            final String _tmpNameEn;
            _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
            final String _tmpNameCn;
            _tmpNameCn = _cursor.getString(_cursorIndexOfNameCn);
            final String _tmpNameAbb;
            _tmpNameAbb = _cursor.getString(_cursorIndexOfNameAbb);
            final boolean _tmpSupportTesting;
            final int _tmp;
            // A NULL flag reads as 0 and so becomes false, while any nonzero value, for example 1,
            // becomes true.
            _tmp = _cursor.getInt(_cursorIndexOfSupportTesting);
            _tmpSupportTesting = _tmp != 0;
            _item = new GameNameMappingEntity(_tmpGameKind,_tmpNameTw,_tmpNameEn,_tmpNameCn,_tmpNameAbb,_tmpSupportTesting);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released once the callable is garbage collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<GameNameMappingEntity> getGameNameMappingDirectly() {
    // This is the same SELECT and row mapping as getGameNameMapping, but it runs immediately on
    // the calling thread and returns one snapshot with no later updates.
    final String _sql = "SELECT * FROM GameNameMappingEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard that rejects this blocking query when it is made inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
      final int _cursorIndexOfNameTw = CursorUtil.getColumnIndexOrThrow(_cursor, "nameTw");
      final int _cursorIndexOfNameEn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameEn");
      final int _cursorIndexOfNameCn = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCn");
      final int _cursorIndexOfNameAbb = CursorUtil.getColumnIndexOrThrow(_cursor, "nameAbb");
      final int _cursorIndexOfSupportTesting = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTesting");
      final List<GameNameMappingEntity> _result = new ArrayList<GameNameMappingEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GameNameMappingEntity _item;
        final String _tmpGameKind;
        _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
        final String _tmpNameTw;
        _tmpNameTw = _cursor.getString(_cursorIndexOfNameTw);
        final String _tmpNameEn;
        _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
        final String _tmpNameCn;
        _tmpNameCn = _cursor.getString(_cursorIndexOfNameCn);
        final String _tmpNameAbb;
        _tmpNameAbb = _cursor.getString(_cursorIndexOfNameAbb);
        final boolean _tmpSupportTesting;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSupportTesting);
        _tmpSupportTesting = _tmp != 0;
        _item = new GameNameMappingEntity(_tmpGameKind,_tmpNameTw,_tmpNameEn,_tmpNameCn,_tmpNameAbb,_tmpSupportTesting);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Unlike the Observable path, the statement is released right after its single use, in
      // finally, so it is returned even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
