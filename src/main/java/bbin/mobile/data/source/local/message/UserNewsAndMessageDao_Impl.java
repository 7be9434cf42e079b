/*
 * Persists news entries and user messages in the user_news_entity and user_msg tables through
 * Room. Inserts return Singles that run an INSERT OR REPLACE inside a transaction on subscription
 * and emit row IDs. Most reads return LiveData tied to Room's invalidation tracker, so they rerun
 * whenever their table changes; one news read instead runs at once on the caller's thread. Deletes
 * also run at once on the caller's thread, each in its own transaction, using a shared statement
 * that is compiled once and then acquired and released per call. Boolean fields are stored as 0 or
 * 1 and read back as nonzero meaning true.
 */
package bbin.mobile.data.source.local.message;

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
public final class UserNewsAndMessageDao_Impl implements UserNewsAndMessageDao {
  public final RoomDatabase __db;

  /**
   * Holds the insert SQL for UserNewsEntity and the binding of its five fields to placeholders 1
   * to 5.
   */
  public final EntityInsertionAdapter<UserNewsEntity> __insertionAdapterOfUserNewsEntity;

  /**
   * Holds the insert SQL for UserMsgEntity and the binding of its eleven fields to placeholders 1
   * to 11.
   */
  public final EntityInsertionAdapter<UserMsgEntity> __insertionAdapterOfUserMsgEntity;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands the same statement out through
   * acquire; every acquire must be paired with release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteMsgAll;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByMsgId;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNewsAllByLatest;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNewsAllByHistory;

  public UserNewsAndMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserNewsEntity = new EntityInsertionAdapter<UserNewsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind below; reordering one
        // without the other writes values into the wrong columns.
        return "INSERT OR REPLACE INTO `user_news_entity`(`createTime`,`userID`,`isLatest`,`isHistory`,`contents`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserNewsEntity value) {
        if (value.getCreateTime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreateTime());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserID());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read paths map
        // any nonzero value back to true.
        _tmp = value.isLatest() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isHistory() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getContents() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContents());
        }
      }
    };
    this.__insertionAdapterOfUserMsgEntity = new EntityInsertionAdapter<UserMsgEntity>(__db) {
      @Override
      public String createQuery() {
        // The same conflict rule applies, so saving a message whose key already exists replaces
        // the stored row, including its isSelected flag.
        return "INSERT OR REPLACE INTO `user_msg`(`isSelected`,`msgId`,`msgType`,`userID`,`startTime`,`endTime`,`subject`,`content`,`readStatus`,`dataSource`,`canReply`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserMsgEntity value) {
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        // msgId is a primitive and is bound without a null check, so it is never stored as NULL.
        stmt.bindLong(2, value.getMsgId());
        if (value.getMsgType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMsgType());
        }
        if (value.getUserID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserID());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEndTime());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubject());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getReadStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReadStatus());
        }
        if (value.getDataSource() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDataSource());
        }
        if (value.getCanReply() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCanReply());
        }
      }
    };
    this.__preparedStmtOfDeleteMsgAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_msg";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_msg WHERE msgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNewsAllByLatest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // IS 1 removes only rows whose flag was written as true; a row stored with both isLatest
        // and isHistory true is removed by either of the two delete statements.
        final String _query = "DELETE FROM user_news_entity WHERE isLatest IS 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNewsAllByHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_news_entity WHERE isHistory IS 1";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insertNews(final UserNewsEntity news) {
    return Single.<Long>fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Each call of this method returns a new Single, and the row is written again on each
          // subscription.
          long _result = __insertionAdapterOfUserNewsEntity.insertAndReturnId(news);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertNews(final List<UserNewsEntity> news) {
    return Single.<List<Long>>fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so if any row fails none are kept; on
          // success one row ID is emitted per entity.
          List<Long> _result = __insertionAdapterOfUserNewsEntity.insertAndReturnIdsList(news);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public LiveData<UserNewsEntity> getNewsByCreateTime(final String createTime) {
    // IS compares NULL as a value, unlike =, so a null createTime binds NULL and matches rows
    // whose createTime is NULL.
    final String _sql = "SELECT * FROM user_news_entity WHERE createTime is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (createTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createTime);
    }
    // The query reruns whenever user_news_entity is invalidated while the LiveData is active;
    // false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_news_entity"}, false, new Callable<UserNewsEntity>() {
      @Override
      public UserNewsEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfIsLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatest");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          final UserNewsEntity _result;
          // Only the first matching row is used; when nothing matches the LiveData emits null
          // rather than an error.
          if(_cursor.moveToFirst()) {
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final boolean _tmpIsLatest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLatest);
            _tmpIsLatest = _tmp != 0;
            final boolean _tmpIsHistory;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_1 != 0;
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            _result = new UserNewsEntity(_tmpCreateTime,_tmpUserID,_tmpIsLatest,_tmpIsHistory,_tmpContents);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public UserNewsEntity getNewsByCreateTimeDirectly(final String createTime) {
    final String _sql = "SELECT * FROM user_news_entity WHERE createTime is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (createTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, createTime);
    }
    // Unlike the LiveData version, this read runs at once on the calling thread and returns the
    // entity or null.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfIsLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatest");
      final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final UserNewsEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpCreateTime;
        _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        final String _tmpUserID;
        _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        final boolean _tmpIsLatest;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLatest);
        _tmpIsLatest = _tmp != 0;
        final boolean _tmpIsHistory;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHistory);
        _tmpIsHistory = _tmp_1 != 0;
        final String _tmpContents;
        _tmpContents = _cursor.getString(_cursorIndexOfContents);
        _result = new UserNewsEntity(_tmpCreateTime,_tmpUserID,_tmpIsLatest,_tmpIsHistory,_tmpContents);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Nothing keeps this statement after the method returns, so it goes back to the pool here,
      // even when reading the cursor throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserNewsEntity>> getNewsByUserId(final String userId) {
    // IS lets a null userId match rows whose userID is NULL.
    final String _sql = "SELECT * FROM user_news_entity WHERE userID IS ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_news_entity"}, false, new Callable<List<UserNewsEntity>>() {
      @Override
      public List<UserNewsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfIsLatest = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatest");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          // The list is sized to the row count up front and is empty, never null, when no rows
          // match.
          final List<UserNewsEntity> _result = new ArrayList<UserNewsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserNewsEntity _item;
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final boolean _tmpIsLatest;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLatest);
            _tmpIsLatest = _tmp != 0;
            final boolean _tmpIsHistory;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_1 != 0;
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            _item = new UserNewsEntity(_tmpCreateTime,_tmpUserID,_tmpIsLatest,_tmpIsHistory,_tmpContents);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNewsAllByLatest() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, in finally, so the shared statement is returned even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsAllByLatest.acquire();
    __db.beginTransaction();
    try {
      // The affected row count is dropped; callers cannot tell whether any row was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewsAllByLatest.release(_stmt);
    }
  }

  @Override
  public void deleteNewsAllByHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNewsAllByHistory.acquire();
    __db.beginTransaction();
    try {
      // Removes rows whose isHistory flag is 1; the isLatest flag is not checked.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNewsAllByHistory.release(_stmt);
    }
  }

  @Override
  public Single<Long> insertUserMsg(final UserMsgEntity msg) {
    return Single.<Long>fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Emits the row ID of the written message; the write repeats on each subscription.
          long _result = __insertionAdapterOfUserMsgEntity.insertAndReturnId(msg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<Long>> insertUserMsg(final List<UserMsgEntity> msg) {
    return Single.<List<Long>>fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // All messages are written in one transaction, so a failure on any of them keeps none of
          // them.
          List<Long> _result = __insertionAdapterOfUserMsgEntity.insertAndReturnIdsList(msg);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteByMsgId(final int msgId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMsgId.acquire();
    int _argIndex = 1;
    // The shared statement keeps its previous binding, so msgId is rebound on every call; the int
    // is widened to a long for binding.
    _stmt.bindLong(_argIndex, msgId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByMsgId.release(_stmt);
    }
  }

  @Override
  public void deleteMsgAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgAll.acquire();
    __db.beginTransaction();
    try {
      // Clears user_msg for all users, not only for one userID.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsgAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<UserMsgEntity>> getUserMsgByUserId(final String userId) {
    // startTime is stored as text, so DESC orders by string comparison; for example "9" sorts
    // before "10", and times sort by date only if their format sorts the same way as text.
    final String _sql = "SELECT * FROM user_msg WHERE userID IS ? ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The LiveData reruns this query each time user_msg is invalidated, so inserts and deletes
    // made through this DAO show up in active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_msg"}, false, new Callable<List<UserMsgEntity>>() {
      @Override
      public List<UserMsgEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfDataSource = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSource");
          final int _cursorIndexOfCanReply = CursorUtil.getColumnIndexOrThrow(_cursor, "canReply");
          final List<UserMsgEntity> _result = new ArrayList<UserMsgEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserMsgEntity _item;
            final int _tmpMsgId;
            _tmpMsgId = _cursor.getInt(_cursorIndexOfMsgId);
            final String _tmpMsgType;
            _tmpMsgType = _cursor.getString(_cursorIndexOfMsgType);
            final String _tmpUserID;
            _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            final String _tmpStartTime;
            _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            final String _tmpEndTime;
            _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            final String _tmpSubject;
            _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpReadStatus;
            _tmpReadStatus = _cursor.getString(_cursorIndexOfReadStatus);
            final String _tmpDataSource;
            _tmpDataSource = _cursor.getString(_cursorIndexOfDataSource);
            final String _tmpCanReply;
            _tmpCanReply = _cursor.getString(_cursorIndexOfCanReply);
            // isSelected is not a constructor argument, so it is read separately and applied
            // through the setter after construction.
            _item = new UserMsgEntity(_tmpMsgId,_tmpMsgType,_tmpUserID,_tmpStartTime,_tmpEndTime,_tmpSubject,_tmpContent,_tmpReadStatus,_tmpDataSource,_tmpCanReply);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            // Without this setter call every loaded message would keep the entity's default
            // selection state instead of the stored one.
            _item.setSelected(_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled statement stays bound for every rerun of the LiveData query and is released
        // only when this callable is finalized.
        _statement.release();
      }
    });
  }
}
