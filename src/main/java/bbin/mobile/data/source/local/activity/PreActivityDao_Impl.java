/*
 * Stores pre-activity rows in the PreActivityEntity table and reads them back through Room. The
 * constructor builds two reusable statements on the same RoomDatabase: an INSERT OR REPLACE shared
 * by both insert methods, and an unconditional DELETE used by deleteAll. The inserts are wrapped
 * in RxJava Singles that open a transaction only when subscribed. The list query is an Observable
 * that Room re-runs whenever PreActivityEntity is reported as changed, so a committed insert or
 * deleteAll pushes a fresh list to its subscribers.
 */
package bbin.mobile.data.source.local.activity;

import io.reactivex.Observable;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PreActivityDao_Impl implements PreActivityDao {
  public final RoomDatabase __db;

  /**
   * Compiled once and reused by insertPreActivity and insertPreActivityList; its bind step fills
   * the nine placeholders in the same order as the column list.
   */
  public final EntityInsertionAdapter __insertionAdapterOfPreActivityEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PreActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreActivityEntity = new EntityInsertionAdapter<PreActivityEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a primary or unique key
        // replaces that row instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `PreActivityEntity`(`preview_id`,`gameKind`,`game_kind_nickname`,`title`,`reward`,`start_date`,`end_date`,`remind`,`countdown`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreActivityEntity value) {
        // preview_id is a primitive and is bound directly; every later column is nullable and is
        // bound as SQL NULL when its getter returns null.
        stmt.bindLong(1, value.getPreview_id());
        if (value.getGameKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameKind());
        }
        if (value.getGame_kind_nickname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGame_kind_nickname());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getReward() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReward());
        }
        if (value.getStart_date() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStart_date());
        }
        if (value.getEnd_date() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnd_date());
        }
        if (value.getRemind() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemind());
        }
        if (value.getCountdown() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCountdown());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PreActivityEntity";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    // Unlike the insert methods, this runs at once on the calling thread rather than being
    // deferred into a Single.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction without setTransactionSuccessful rolls back, so a failed delete leaves the
      // table unchanged; releasing in the same finally returns the shared statement even when the
      // delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<PreActivityEntity>> getPreActivityList() {
    // In SQLite, NULL countdowns sort first in ascending order, and ties are broken by preview_id:
    // rows (id 3, countdown 5), (id 1, null), (id 2, countdown 5) come out as 1, 2, 3.
    final String _sql = "SELECT * FROM PreActivityEntity ORDER BY countdown ASC , preview_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names the table whose changes trigger a re-query and a new emission; false
    // means the read is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"PreActivityEntity"}, new Callable<List<PreActivityEntity>>() {
      @Override
      public List<PreActivityEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPreviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_id");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameKindNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "game_kind_nickname");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfReward = CursorUtil.getColumnIndexOrThrow(_cursor, "reward");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "end_date");
          final int _cursorIndexOfRemind = CursorUtil.getColumnIndexOrThrow(_cursor, "remind");
          final int _cursorIndexOfCountdown = CursorUtil.getColumnIndexOrThrow(_cursor, "countdown");
          // The row count is only the initial capacity; an empty table yields an empty list, not
          // null.
          final List<PreActivityEntity> _result = new ArrayList<PreActivityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PreActivityEntity _item;
            final int _tmpPreview_id;
            _tmpPreview_id = _cursor.getInt(_cursorIndexOfPreviewId);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGame_kind_nickname;
            _tmpGame_kind_nickname = _cursor.getString(_cursorIndexOfGameKindNickname);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpReward;
            _tmpReward = _cursor.getString(_cursorIndexOfReward);
            final String _tmpStart_date;
            _tmpStart_date = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEnd_date;
            _tmpEnd_date = _cursor.getString(_cursorIndexOfEndDate);
            final String _tmpRemind;
            _tmpRemind = _cursor.getString(_cursorIndexOfRemind);
            final Integer _tmpCountdown;
            // getInt would return 0 for a NULL, so this check keeps an unset countdown distinct
            // from a countdown of 0.
            if (_cursor.isNull(_cursorIndexOfCountdown)) {
              _tmpCountdown = null;
            } else {
              _tmpCountdown = _cursor.getInt(_cursorIndexOfCountdown);
            }
            _item = new PreActivityEntity(_tmpPreview_id,_tmpGameKind,_tmpGame_kind_nickname,_tmpTitle,_tmpReward,_tmpStart_date,_tmpEnd_date,_tmpRemind,_tmpCountdown);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Every re-run of the query reuses the RoomSQLiteQuery acquired above, so it is returned
        // to Room's pool only when this callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> insertPreActivity(final PreActivityEntity preActivity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the SQLite rowid of the inserted row; if the insert throws, the transaction is
          // never marked successful, so it rolls back and the Single signals the error.
          long _result = __insertionAdapterOfPreActivityEntity.insertAndReturnId(preActivity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertPreActivityList(final List<PreActivityEntity> preActivities) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // Yields one id per entity in list order. The whole list is written in one transaction,
          // so a failure partway through rolls back the rows already inserted. An empty list
          // yields an empty id list.
          List<Long> _result = __insertionAdapterOfPreActivityEntity.insertAndReturnIdsList(preActivities);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
