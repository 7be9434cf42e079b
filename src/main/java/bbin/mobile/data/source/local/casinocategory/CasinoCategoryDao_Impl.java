/*
 * Stores and reads casino category rows in the casino_category_entity table of the Room database
 * passed to the constructor. Writes go through one insertion adapter that maps each entity's
 * thirteen fields to an insert-or-replace statement. Deletes reuse one shared compiled statement
 * keyed on domainCode. Each insert or delete runs in its own transaction, so a failure part way
 * leaves the table unchanged. Reads return LiveData that runs the select again whenever the table
 * is invalidated, so observers see later writes for the same domainCode without asking again.
 */
package bbin.mobile.data.source.local.casinocategory;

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

public final class CasinoCategoryDao_Impl implements CasinoCategoryDao {
  /**
   * The database that every statement, transaction and invalidation callback below runs against.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the insert statement. Both insert methods use it, so its column list and the
   * bind positions must stay in step.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCasinoCategoryEntity;

  /**
   * Compiled DELETE shared across calls. Each acquire must be paired with a release so the next
   * call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteCasinoCategory;

  public CasinoCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCasinoCategoryEntity = new EntityInsertionAdapter<CasinoCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an entity that collides with an existing key or unique constraint
        // overwrites the stored row instead of throwing.
        return "INSERT OR REPLACE INTO `casino_category_entity`(`tag`,`domainCode`,`type`,`sort`,`categoryName`,`gameType`,`gameKind`,`externalID`,`appName`,`gameHall`,`gameStatus`,`iconPathUrl`,`isTitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CasinoCategoryEntity value) {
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
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getSort() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSort());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryName());
        }
        if (value.getGameType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGameType());
        }
        if (value.getGameKind() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGameKind());
        }
        if (value.getExternalID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getExternalID());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppName());
        }
        if (value.getGameHall() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGameHall());
        }
        if (value.getGameStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGameStatus());
        }
        if (value.getIconPathUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIconPathUrl());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getCasinoCategory
        // maps any non-zero value back to true.
        final int _tmp;
        _tmp = value.isTitle() ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__preparedStmtOfDeleteCasinoCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM casino_category_entity WHERE domainCode = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertCasinoCategory(final List<CasinoCategoryEntity> casinoList) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfCasinoCategoryEntity.insertAndReturnIdsList(casinoList);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertCasinoCategoryTitle(final CasinoCategoryEntity casinoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCasinoCategoryEntity.insert(casinoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCasinoCategory(String domainCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCasinoCategory.acquire();
    if (domainCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, domainCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCasinoCategory.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CasinoCategoryEntity>> getCasinoCategory(String domainCode) {
    final String _sql = "SELECT * FROM casino_category_entity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (domainCode == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domainCode);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"casino_category_entity"}, false, new Callable<List<CasinoCategoryEntity>>() {
      @Override
      public List<CasinoCategoryEntity> call() throws Exception {
        // Column indexes are looked up by name once per run rather than once per row.
        // getColumnIndexOrThrow throws if a column is absent.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfGameType = CursorUtil.getColumnIndexOrThrow(_cursor, "gameType");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfExternalID = CursorUtil.getColumnIndexOrThrow(_cursor, "externalID");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfGameHall = CursorUtil.getColumnIndexOrThrow(_cursor, "gameHall");
          final int _cursorIndexOfGameStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "gameStatus");
          final int _cursorIndexOfIconPathUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconPathUrl");
          final int _cursorIndexOfIsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "isTitle");
          // getCount sizes the list up front. No matching rows give an empty list, never null.
          final List<CasinoCategoryEntity> _result = new ArrayList<CasinoCategoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CasinoCategoryEntity _item;
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpSort;
            _tmpSort = _cursor.getString(_cursorIndexOfSort);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpGameType;
            _tmpGameType = _cursor.getString(_cursorIndexOfGameType);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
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
            final boolean _tmpIsTitle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTitle);
            _tmpIsTitle = _tmp != 0;
            _item = new CasinoCategoryEntity(_tmpTag,_tmpDomainCode,_tmpType,_tmpSort,_tmpCategoryName,_tmpGameType,_tmpGameKind,_tmpExternalID,_tmpAppName,_tmpGameHall,_tmpGameStatus,_tmpIconPathUrl,_tmpIsTitle);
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
}
