/*
 * Saves and reads one member's cached account data in a Room database through four tables for
 * member, common info, mail and push settings, plus a URL table keyed by webkey. Each write goes
 * through an insertion adapter that binds an entity's fields into an INSERT OR REPLACE statement,
 * inside its own transaction. Reads bind the key into a pooled query and map the first matching
 * row back into an entity. Some reads hand back LiveData or an RxJava Observable that runs the
 * query again whenever its table changes. Other calls return a Single or a plain value, and run
 * the query once.
 */
package bbin.mobile.data.source.local.basic;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.api.member.user.CommonInfoResponse;
import bbin.mobile.data.api.member.user.MemberResponse;
import bbin.mobile.data.source.local.Converters;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.Long;
import java.util.List;
import java.util.concurrent.Callable;

/** Room's generated implementation of MemberDao (the one DAO whose _Impl the first commit lacks), in Room 2.6's shape. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberDao_Impl implements MemberDao {
  // The database that every transaction, query and change tracker in this class goes through; the
  // constructor receives it and never replaces it.
  private final RoomDatabase __db;

  // Turns the member and common-info response objects into column text and back. The insertion
  // adapters and the read callables all use this one instance.
  private final Converters __converters = new Converters();

  // Each adapter is built once in the constructor and reused for every insert into its table. Its
  // bind method fills the statement's numbered placeholders from one entity.
  private final EntityInsertionAdapter<MemberEntity> __insertionAdapterOfMemberEntity;

  private final EntityInsertionAdapter<CommonInfoEntity> __insertionAdapterOfCommonInfoEntity;

  private final EntityInsertionAdapter<MemberUrlEntity> __insertionAdapterOfMemberUrlEntity;

  private final EntityInsertionAdapter<MailEntity> __insertionAdapterOfMailEntity;

  private final EntityInsertionAdapter<PushSwitchEntity> __insertionAdapterOfPushSwitchEntity;

  // Every adapter must exist before any insert method runs. This is why all five are built here,
  // not lazily on first use.
  public MemberDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The two columns are bound in the same order as the column list in the SQL. Swapping the bind
    // indexes would store each value in the other column.
    this.__insertionAdapterOfMemberEntity = new EntityInsertionAdapter<MemberEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, SQLite deletes a row that clashes on a primary or unique key and then
        // inserts the new one. Saving the same account twice therefore leaves one row, not an
        // error.
        return "INSERT OR REPLACE INTO `member_entity` (`account`,`basicData`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberEntity value) {
        // A null field must be bound with bindNull, because bindString does not take null. The
        // same check guards every nullable text column below.
        if (value.getAccount() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccount());
        }
        // The response object is stored as the converter's text. Only when that text is null does
        // the column get NULL.
        final String _tmp2 = __converters.convertUserResponse(value.getBasicData());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
      }
    };
    // This works like the member adapter, with userID as column 1 and the converted common-info
    // text as column 2.
    this.__insertionAdapterOfCommonInfoEntity = new EntityInsertionAdapter<CommonInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `common_info_entity` (`userID`,`dataCommonInfo`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonInfoEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        final String _tmp2 = __converters.convertCommonInfoResponse(value.getDataCommonInfo());
        if (_tmp2 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp2);
        }
      }
    };
    // Both columns here are plain text and are bound directly, with no converter step.
    this.__insertionAdapterOfMemberUrlEntity = new EntityInsertionAdapter<MemberUrlEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `member_url_entity` (`webkey`,`url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberUrlEntity value) {
        if (value.getWebkey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWebkey());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    // All nine placeholders must line up with the nine-column list in the SQL. If a column is
    // added, the SQL and every index after it must change together.
    this.__insertionAdapterOfMailEntity = new EntityInsertionAdapter<MailEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mail_entity` (`userID`,`message`,`status`,`timeNow`,`maintain`,`emailAddress`,`emailStatus`,`unfreezeTime`,`dateTime`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MailEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMessage());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        if (value.getTimeNow() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeNow());
        }
        if (value.getMaintain() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMaintain());
        }
        if (value.getEmailAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailAddress());
        }
        // emailStatus is a primitive value, so it is always bound as a number and never as NULL.
        stmt.bindLong(7, value.getEmailStatus());
        if (value.getUnfreezeTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnfreezeTime());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDateTime());
        }
      }
    };
    // The three switch fields are stored as nullable text, one column each, in the table named
    // PushSwitchEntity.
    this.__insertionAdapterOfPushSwitchEntity = new EntityInsertionAdapter<PushSwitchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PushSwitchEntity` (`userID`,`swMain`,`swAccount`,`swOffer`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PushSwitchEntity value) {
        if (value.getUserID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserID());
        }
        if (value.getSwMain() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSwMain());
        }
        if (value.getSwAccount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSwAccount());
        }
        if (value.getSwOffer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSwOffer());
        }
      }
    };
  }

  // Nothing is written when this is called. Single.fromCallable runs the insert only when someone
  // subscribes, and runs it again on each new subscription. The Single then emits the new row's
  // id.
  @Override
  public Single<Long> insertBasicInfo(final MemberEntity basicInfo) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The insert runs in a transaction that commits only if setTransactionSuccessful is
        // reached. If the insert throws, endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMemberEntity.insertAndReturnId(basicInfo);
          // This must come after the insert and before endTransaction. Without it, endTransaction
          // would roll back even a successful insert.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally so the transaction is always closed, whether the insert
          // succeeded or threw.
          __db.endTransaction();
        }
      }
    });
  }

  // This runs at once on the caller's thread, unlike the Single inserts. It returns nothing, so
  // the row id is lost.
  @Override
  public void insertCommonInfo(final CommonInfoEntity commonInfo) {
    // This checks that the caller is not inside a suspending transaction before a blocking
    // transaction is opened here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommonInfoEntity.insert(commonInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Every entity in the list is inserted in one transaction. If any insert throws, none of them is
  // kept. The returned ids follow the order of the input list.
  @Override
  public List<Long> insertMemberUrlInfo(final List<MemberUrlEntity> url) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id per entity is added to the list. An empty input list gives an empty result and
      // writes nothing.
      final List<Long> _result = __insertionAdapterOfMemberUrlEntity.insertAndReturnIdsList(url);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // This works like insertBasicInfo. It saves the mail entity lazily on subscription and emits the
  // row id.
  @Override
  public Single<Long> insertMailInfo(final MailEntity mailInfo) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfMailEntity.insertAndReturnId(mailInfo);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // This saves the push switch settings lazily in the same way. A row with the same key is
  // replaced, not duplicated.
  @Override
  public Single<Long> insertPushSwitch(final PushSwitchEntity pushSwitch) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfPushSwitchEntity.insertAndReturnId(pushSwitch);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // The LiveData runs the query again after each change to member_entity and delivers the new
  // result. When no row matches, it delivers null.
  @Override
  public LiveData<MemberEntity> getBasicInfo(final String account) {
    final String _sql = "SELECT * FROM member_entity WHERE account = ?";
    // The query object comes from Room's pool and holds one bound argument. It is reused for every
    // re-run, so it is not released after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // The table-name array tells the invalidation tracker which table changes trigger a new query.
    // The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"member_entity"}, false, new Callable<MemberEntity>() {
      @Override
      public MemberEntity call() throws Exception {
        // The cursor is closed in finally on every run, even when reading a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MemberEntity _result;
          // Looking up a column index by name throws when the column is missing from the result,
          // so a table with different columns fails loudly here.
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfBasicData = CursorUtil.getColumnIndexOrThrow(_cursor, "basicData");
          // Only the first row is read. Because only the first row is read, a second row with the
          // same account would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpAccount = _cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getString(_cursorIndexOfAccount);
            final MemberResponse _tmpBasicData = __converters.revertUserResponse(_cursor.isNull(_cursorIndexOfBasicData) ? null : _cursor.getString(_cursorIndexOfBasicData));
            _result = new MemberEntity(_tmpAccount,_tmpBasicData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query can only go back to the pool once the callable that reuses it is
      // collected. It is released here, not after each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This is the Observable version of getBasicInfo. RxRoom runs the callable again each time
  // member_entity changes and emits what it returns.
  @Override
  public Observable<MemberEntity> getBasicInfoByObservable(final String account) {
    final String _sql = "SELECT * FROM member_entity WHERE account = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, account);
    }
    // The false argument means the query does not run inside a transaction. Only changes to
    // member_entity trigger a new query.
    return RxRoom.createObservable(__db, false, new String[]{"member_entity"}, new Callable<MemberEntity>() {
      @Override
      public MemberEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MemberEntity _result;
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfBasicData = CursorUtil.getColumnIndexOrThrow(_cursor, "basicData");
          if (_cursor.moveToFirst()) {
            final String _tmpAccount = _cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getString(_cursorIndexOfAccount);
            final MemberResponse _tmpBasicData = __converters.revertUserResponse(_cursor.isNull(_cursorIndexOfBasicData) ? null : _cursor.getString(_cursorIndexOfBasicData));
            _result = new MemberEntity(_tmpAccount,_tmpBasicData);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData for one user's common info. It runs the query again after each change to
  // common_info_entity and delivers null when there is no row.
  @Override
  public LiveData<CommonInfoEntity> getCommonInfo(final String userID) {
    final String _sql = "SELECT * FROM common_info_entity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"common_info_entity"}, false, new Callable<CommonInfoEntity>() {
      @Override
      public CommonInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CommonInfoEntity _result;
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfDataCommonInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCommonInfo");
          if (_cursor.moveToFirst()) {
            final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
            final CommonInfoResponse _tmpDataCommonInfo = __converters.revertCommonInfoResponse(_cursor.isNull(_cursorIndexOfDataCommonInfo) ? null : _cursor.getString(_cursorIndexOfDataCommonInfo));
            _result = new CommonInfoEntity(_tmpUserID,_tmpDataCommonInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This blocks the calling thread and reads once. There is no change tracking, and the result is
  // null when no row matches userID.
  @Override
  public CommonInfoEntity getCommonInfoDirectly(final String userID) {
    final String _sql = "SELECT * FROM common_info_entity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The same suspending-transaction check is made as in the blocking inserts, before the query
    // runs on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CommonInfoEntity _result;
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final int _cursorIndexOfDataCommonInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCommonInfo");
      if (_cursor.moveToFirst()) {
        final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
        final CommonInfoResponse _tmpDataCommonInfo = __converters.revertCommonInfoResponse(_cursor.isNull(_cursorIndexOfDataCommonInfo) ? null : _cursor.getString(_cursorIndexOfDataCommonInfo));
        _result = new CommonInfoEntity(_tmpUserID,_tmpDataCommonInfo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is used only once here, so it goes back to the pool right after the cursor
      // is closed.
      _statement.release();
    }
  }

  // This reads once for each subscription. When no row matches, the callable returns null. In
  // RxJava 2, Single.fromCallable signals an error for a null result, so the Single ends in an
  // error instead of a value.
  @Override
  public Single<CommonInfoEntity> getCommonInfoSingle(final String userID) {
    final String _sql = "SELECT * FROM common_info_entity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The query is built and bound at call time, but it runs only when someone subscribes.
    return Single.fromCallable(new Callable<CommonInfoEntity>() {
      @Override
      public CommonInfoEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CommonInfoEntity _result;
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfDataCommonInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCommonInfo");
          if (_cursor.moveToFirst()) {
            final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
            final CommonInfoResponse _tmpDataCommonInfo = __converters.revertCommonInfoResponse(_cursor.isNull(_cursorIndexOfDataCommonInfo) ? null : _cursor.getString(_cursorIndexOfDataCommonInfo));
            _result = new CommonInfoEntity(_tmpUserID,_tmpDataCommonInfo);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This emits the number of rows whose webkey is not NULL, and emits it again after each change
  // to member_url_entity. For example, three rows with one NULL webkey give 2.
  @Override
  public Observable<Long> getMemberUrlInfoCount() {
    // There is no WHERE clause, so the pooled query is acquired with zero arguments.
    final String _sql = "SELECT COUNT(`webkey`) FROM member_url_entity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createObservable(__db, false, new String[]{"member_url_entity"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            // COUNT always returns exactly one row, so only column 0 of that row is read. The null
            // checks here are fallbacks.
            _result = _cursor.isNull(0) ? null : _cursor.getLong(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This emits the URL row for one webkey. It queries again whenever member_url_entity changes,
  // including changes to rows with other webkeys.
  @Override
  public Observable<MemberUrlEntity> getMemberUrlInfo(final String webkey) {
    final String _sql = "SELECT * FROM member_url_entity WHERE webkey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (webkey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, webkey);
    }
    return RxRoom.createObservable(__db, false, new String[]{"member_url_entity"}, new Callable<MemberUrlEntity>() {
      @Override
      public MemberUrlEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MemberUrlEntity _result;
          final int _cursorIndexOfWebkey = CursorUtil.getColumnIndexOrThrow(_cursor, "webkey");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          if (_cursor.moveToFirst()) {
            final String _tmpWebkey = _cursor.isNull(_cursorIndexOfWebkey) ? null : _cursor.getString(_cursorIndexOfWebkey);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            _result = new MemberUrlEntity(_tmpWebkey,_tmpUrl);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This emits one user's mail row. It queries again after any change to mail_entity and reads all
  // nine columns by name.
  @Override
  public Observable<MailEntity> getMailInfo(final String userID) {
    final String _sql = "SELECT * FROM mail_entity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return RxRoom.createObservable(__db, false, new String[]{"mail_entity"}, new Callable<MailEntity>() {
      @Override
      public MailEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final MailEntity _result;
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTimeNow = CursorUtil.getColumnIndexOrThrow(_cursor, "timeNow");
          final int _cursorIndexOfMaintain = CursorUtil.getColumnIndexOrThrow(_cursor, "maintain");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfEmailStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "emailStatus");
          final int _cursorIndexOfUnfreezeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "unfreezeTime");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          if (_cursor.moveToFirst()) {
            final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
            final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
            final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
            final String _tmpTimeNow = _cursor.isNull(_cursorIndexOfTimeNow) ? null : _cursor.getString(_cursorIndexOfTimeNow);
            final String _tmpMaintain = _cursor.isNull(_cursorIndexOfMaintain) ? null : _cursor.getString(_cursorIndexOfMaintain);
            final String _tmpEmailAddress = _cursor.isNull(_cursorIndexOfEmailAddress) ? null : _cursor.getString(_cursorIndexOfEmailAddress);
            // emailStatus is read with getInt and has no null check. This matches the insert,
            // which always binds it as a number.
            final int _tmpEmailStatus = _cursor.getInt(_cursorIndexOfEmailStatus);
            final String _tmpUnfreezeTime = _cursor.isNull(_cursorIndexOfUnfreezeTime) ? null : _cursor.getString(_cursorIndexOfUnfreezeTime);
            final String _tmpDateTime = _cursor.isNull(_cursorIndexOfDateTime) ? null : _cursor.getString(_cursorIndexOfDateTime);
            _result = new MailEntity(_tmpUserID,_tmpMessage,_tmpStatus,_tmpTimeNow,_tmpMaintain,_tmpEmailAddress,_tmpEmailStatus,_tmpUnfreezeTime,_tmpDateTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This emits one user's push switch row. It queries again after any change to the
  // PushSwitchEntity table and reads the three switch columns as nullable text.
  @Override
  public Observable<PushSwitchEntity> getPushSwitch(final String userID) {
    final String _sql = "SELECT * FROM PushSwitchEntity WHERE userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    return RxRoom.createObservable(__db, false, new String[]{"PushSwitchEntity"}, new Callable<PushSwitchEntity>() {
      @Override
      public PushSwitchEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PushSwitchEntity _result;
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final int _cursorIndexOfSwMain = CursorUtil.getColumnIndexOrThrow(_cursor, "swMain");
          final int _cursorIndexOfSwAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "swAccount");
          final int _cursorIndexOfSwOffer = CursorUtil.getColumnIndexOrThrow(_cursor, "swOffer");
          if (_cursor.moveToFirst()) {
            final String _tmpUserID = _cursor.isNull(_cursorIndexOfUserID) ? null : _cursor.getString(_cursorIndexOfUserID);
            final String _tmpSwMain = _cursor.isNull(_cursorIndexOfSwMain) ? null : _cursor.getString(_cursorIndexOfSwMain);
            final String _tmpSwAccount = _cursor.isNull(_cursorIndexOfSwAccount) ? null : _cursor.getString(_cursorIndexOfSwAccount);
            final String _tmpSwOffer = _cursor.isNull(_cursorIndexOfSwOffer) ? null : _cursor.getString(_cursorIndexOfSwOffer);
            _result = new PushSwitchEntity(_tmpUserID,_tmpSwMain,_tmpSwAccount,_tmpSwOffer);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
