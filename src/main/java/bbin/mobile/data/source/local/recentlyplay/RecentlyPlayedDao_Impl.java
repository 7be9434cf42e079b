/*
 * Records games a user has played in recently_played_entity, nine text fields plus a numeric
 * timestamp per row, and streams them back per user, newest first. insert holds back an
 * insert-or-replace inside a transaction until its Single is subscribed, then emits the row id.
 * getRecentlyPlayed returns a Flowable that queries once on subscription and again whenever Room
 * reports the table changed. An insert through this class therefore pushes a fresh ordered list to
 * live subscribers.
 */
package bbin.mobile.data.source.local.recentlyplay;

import io.reactivex.Flowable;
import io.reactivex.Single;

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

@SuppressWarnings("unchecked")
public final class RecentlyPlayedDao_Impl implements RecentlyPlayedDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter __insertionAdapterOfRecentlyPlayedEntity;

  public RecentlyPlayedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentlyPlayedEntity = new EntityInsertionAdapter<RecentlyPlayedEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders are numbered 1 to 10 in this column order, which bind relies on; adding a
        // column means changing both this list and every index below.
        return "INSERT OR REPLACE INTO `recently_played_entity`(`gameTag`,`userID`,`gameKind`,`gameType`,`externalID`,`appName`,`gameHall`,`gameStatus`,`iconPathUrl`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentlyPlayedEntity value) {
        // Each text getter is checked and stored as SQL NULL when absent; only the timestamp at
        // index 10 is bound without a check.
        if (value.getGameTag() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGameTag());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGameKind());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameType());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getExternalID());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppName());
        }
        if (value.getGameHall() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGameHall());
        }
        if (value.getGameStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGameStatus());
        }
        if (value.getIconPathUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconPathUrl());
        }
        // The timestamp is a primitive long, so it always binds a value; it is the key
        // getRecentlyPlayed sorts by.
        stmt.bindLong(10, value.getTimestamp());
      }
    };
  }

  @Override
  public Single<Long> insert(final RecentlyPlayedEntity game) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // One transaction per insert, so a failure skips setTransactionSuccessful and
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfRecentlyPlayedEntity.insertAndReturnId(game);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Flowable<List<RecentlyPlayedEntity>> getRecentlyPlayed(String userID) {
    // DESC puts the largest timestamp first: rows stamped 100, 300 and 200 come back as 300, 200,
    // 100. SQL leaves the order of rows with equal timestamps unspecified.
    final String _sql = "SELECT * FROM recently_played_entity WHERE userID = ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userID binds NULL, and userID = NULL matches nothing in SQL, so the stream then emits
    // empty lists.
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // false leaves each rerun outside a transaction. The one bound query is reused for every
    // emission, so showing another user needs a new call.
    return RxRoom.createFlowable(__db, false, new String[]{"recently_played_entity"}, new Callable<List<RecentlyPlayedEntity>>() {
      @Override
      public List<RecentlyPlayedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so SELECT * column order need not match the insert
          // order; a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfGameTag = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTag");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presized from the row count; a user with no rows gets an empty list.
          final List<RecentlyPlayedEntity> _result = new ArrayList<RecentlyPlayedEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentlyPlayedEntity _item;
            final String _tmpGameTag;
            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpExternalID;
            _tmpExternalID = _cursor.getString(_cursorIndexOfExternalID);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final String _tmpGameHall;
            _tmpGameHall = _cursor.getString(_cursorIndexOfGameHall);
            final String _tmpGameStatus;
            _tmpGameStatus = _cursor.getString(_cursorIndexOfGameStatus);
            final String _tmpIconPathUrl;
            _tmpIconPathUrl = _cursor.getString(_cursorIndexOfIconPathUrl);
            final long _tmpTimestamp;
            // Read with getLong to match the long bound on insert.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new RecentlyPlayedEntity(_tmpGameTag,_tmpUserID,_tmpGameKind,_tmpGameType,_tmpExternalID,_tmpAppName,_tmpGameHall,_tmpGameStatus,_tmpIconPathUrl,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back only when the callable is finalized, because every later
        // emission still needs it.
        _statement.release();
      }
    });
  }
}
