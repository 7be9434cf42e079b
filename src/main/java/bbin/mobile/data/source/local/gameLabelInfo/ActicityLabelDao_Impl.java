/*
 * Room data-access implementation that stores, clears and observes rows of the ActivityLabelEntity
 * table. The constructor builds two reusable pieces tied to the shared RoomDatabase: an insertion
 * adapter whose bind step maps an entity's eight fields onto the INSERT placeholders in column
 * order, and a shared DELETE statement. Inserts run lazily inside one transaction when the
 * returned Single is subscribed. Deletes run at once on the calling thread. Reads come back as
 * LiveData that re-runs the SELECT whenever the table is invalidated. The two list fields pass
 * through one Converters instance on the way in and on the way back, so writing and reading depend
 * on matching conversions.
 */
package bbin.mobile.data.source.local.gameLabelInfo;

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

import bbin.mobile.data.source.local.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActicityLabelDao_Impl implements ActicityLabelDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ActivityLabelEntity> __insertionAdapterOfActivityLabelEntity;

  /**
   * The bind step and the read callable share this one converter: currency and blockHall go
   * through convertOrderList when written and through revertOrderList when read.
   */
  public final Converters __converters = new Converters();

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ActicityLabelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfActivityLabelEntity = new EntityInsertionAdapter<ActivityLabelEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides on a key constraint replaces the old row instead of
        // failing the insert; the placeholder order must match the indexes used in bind.
        return "INSERT OR REPLACE INTO `ActivityLabelEntity`(`labelId`,`gameKind`,`title`,`type`,`currency`,`startDate`,`endDate`,`blockHall`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityLabelEntity value) {
        // labelId is always bound as a number, while each text column binds SQL NULL when its
        // getter returns null, so absent values are stored as NULL rather than handed to
        // bindString.
        stmt.bindLong(1, value.getLabelId());
        if (value.getGameKind() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGameKind());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final String _tmp;
        // The currency list is turned into one string by the converter; if that yields null the
        // column is stored as NULL.
        _tmp = __converters.convertOrderList(value.getCurrency());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEndDate());
        }
        final String _tmp_1;
        _tmp_1 = __converters.convertOrderList(value.getBlockHall());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    // The DELETE is compiled once and reused; deleteAll borrows it with acquire and hands it back
    // with release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ActivityLabelEntity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertGameLabelInfo(final List<ActivityLabelEntity> labelInfo) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // This runs only when the Single is subscribed, on whatever scheduler the caller picks.
        // The whole batch shares one transaction, so an exception skips setTransactionSuccessful
        // and endTransaction rolls back every row.
        __db.beginTransaction();
        try {
          // Yields one row ID per entity, in input order; an empty input list gives an empty
          // result.
          List<Long> _result = __insertionAdapterOfActivityLabelEntity.insertAndReturnIdsList(labelInfo);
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
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so the shared statement is returned even if the delete throws.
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
  public LiveData<List<ActivityLabelEntity>> getGameLabelInfo() {
    final String _sql = "SELECT * FROM ActivityLabelEntity";
    // Zero bind arguments. The query object must outlive this method because the LiveData may
    // re-run the callable many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches ActivityLabelEntity and re-runs the callable off the main thread whenever the
    // table changes while the LiveData is active; false means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ActivityLabelEntity"}, false, new Callable<List<ActivityLabelEntity>>() {
      @Override
      public List<ActivityLabelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name, so the mapping does not depend on column order; a
          // missing column throws instead of reading the wrong field.
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfGameKind = CursorUtil.getColumnIndexOrThrow(_cursor, "gameKind");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBlockHall = CursorUtil.getColumnIndexOrThrow(_cursor, "blockHall");
          // The list is presized to the row count, and an empty table yields an empty list rather
          // than null.
          final List<ActivityLabelEntity> _result = new ArrayList<ActivityLabelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityLabelEntity _item;
            final int _tmpLabelId;
            // The reads mirror bind: getString returns null for NULL text columns, and the two
            // list columns go back through revertOrderList.
            _tmpLabelId = _cursor.getInt(_cursorIndexOfLabelId);
            final String _tmpGameKind;
            _tmpGameKind = _cursor.getString(_cursorIndexOfGameKind);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final List<String> _tmpCurrency;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCurrency);
            _tmpCurrency = __converters.revertOrderList(_tmp);
            final String _tmpStartDate;
            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            final List<String> _tmpBlockHall;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfBlockHall);
            _tmpBlockHall = __converters.revertOrderList(_tmp_1);
            _item = new ActivityLabelEntity(_tmpLabelId,_tmpGameKind,_tmpTitle,_tmpType,_tmpCurrency,_tmpStartDate,_tmpEndDate,_tmpBlockHall);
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
}
