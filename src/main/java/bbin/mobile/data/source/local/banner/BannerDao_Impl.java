/*
 * Stores and reads banner rows in a Room-backed SQLite table named BannerEntity. Writes go through
 * a shared insertion adapter that binds eleven columns in a fixed order, turning the sub-game id
 * into a string through Converters. Reads rebuild each entity by looking up those same columns by
 * name and converting the sub-game id back. Inserts are deferred inside an RxJava Single, deletion
 * runs at once on the calling thread, and the query returns LiveData that re-runs whenever the
 * BannerEntity table changes. All three share the one RoomDatabase passed to the constructor.
 */
package bbin.mobile.data.source.local.banner;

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

import bbin.mobile.data.api.home.banner.BannerRotate;
import bbin.mobile.data.source.local.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl implements BannerDao {
  // Every transaction, statement and invalidation tracker used below comes from this one database.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BannerEntity> __insertionAdapterOfBannerEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance serves both directions, so convertSubGameId on write and revertSubGameId on read
  // must round-trip, or stored rows come back with a different SubGameId.
  public final Converters __converters = new Converters();

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBannerEntity = new EntityInsertionAdapter<BannerEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing key replaces it instead of raising a constraint
        // error. The placeholder order here fixes the bind indexes 1 to 11 used in bind.
        return "INSERT OR REPLACE INTO `BannerEntity`(`index`,`title`,`domainCode`,`subGameId`,`imgUrlTw`,`imgUrlCn`,`imgUrlUs`,`openLink`,`path`,`openType`,`delay`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BannerEntity entity) {
        // Each nullable getter is bound as SQL NULL when it returns null, so a missing value is
        // stored as NULL instead of being passed to bindString.
        if (entity.getIndex() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getIndex());
        }

        if (entity.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getTitle());
        }

        if (entity.getDomainCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getDomainCode());
        }

        final String _tmp;
        // Only the sub-game id is not stored as it stands; the converter's output decides whether
        // index 4 gets NULL or a string.
        _tmp = __converters.convertSubGameId(entity.getSubGameId());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }

        if (entity.getImgUrlTw() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getImgUrlTw());
        }

        if (entity.getImgUrlCn() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImgUrlCn());
        }

        if (entity.getImgUrlUs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getImgUrlUs());
        }

        if (entity.getOpenLink() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getOpenLink());
        }

        if (entity.getPath() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getPath());
        }

        if (entity.getOpenType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, entity.getOpenType());
        }

        if (entity.getDelay() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, entity.getDelay());
        }
      }
    };
    // The DELETE is compiled once and shared across deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BannerEntity";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertBanner(final ArrayList<BannerEntity> banner) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The transaction starts inside the callable, not when insertBanner is called, so nothing
        // is written until Single.fromCallable runs it.
        __db.beginTransaction();
        try {
          // The result has one row id per entity, in list order, so three banners give three ids.
          // If any insert throws, endTransaction runs without setTransactionSuccessful and every
          // row of the batch is rolled back.
          List<Long> _result = __insertionAdapterOfBannerEntity.insertAndReturnIdsList(banner);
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // This blocks the caller until the table is emptied. The change also invalidates any
      // LiveData from getBanner.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens in finally, even when the delete throws, so the shared statement is
      // returned for the next caller.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<BannerEntity>> getBanner(final String domainCode) {
    final String _sql = "SELECT * FROM BannerEntity WHERE domainCode = ?";
    // The statement is bound once here and reused on every re-run, so domainCode is fixed for the
    // life of this LiveData. A null domainCode binds NULL, and in SQL `domainCode = NULL` matches
    // no row, so the list is empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The false flag means the query runs outside a transaction. Any write to BannerEntity re-runs
    // the callable and emits a fresh list to active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"BannerEntity"}, false, new Callable<List<BannerEntity>>() {
      @Override
      public List<BannerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Indexes are resolved once per run, before the loop. A column absent from SELECT *
          // throws here instead of reading a wrong column.
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfSubGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "subGameId");
          final int _cursorIndexOfImgUrlTw = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrlTw");
          final int _cursorIndexOfImgUrlCn = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrlCn");
          final int _cursorIndexOfImgUrlUs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrlUs");
          final int _cursorIndexOfOpenLink = CursorUtil.getColumnIndexOrThrow(_cursor, "openLink");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfOpenType = CursorUtil.getColumnIndexOrThrow(_cursor, "openType");
          final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
          // The list is sized to the row count; zero rows yields an empty list, never null.
          final List<BannerEntity> _result = new ArrayList<BannerEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BannerEntity _item;
            final String _tmpIndex;
            _tmpIndex = _cursor.getString(_cursorIndexOfIndex);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final BannerRotate.SubGameId _tmpSubGameId;
            final String _tmp;
            // The stored string may be NULL; revertSubGameId decides what that becomes.
            _tmp = _cursor.getString(_cursorIndexOfSubGameId);
            _tmpSubGameId = __converters.revertSubGameId(_tmp);
            final String _tmpImgUrlTw;
            _tmpImgUrlTw = _cursor.getString(_cursorIndexOfImgUrlTw);
            final String _tmpImgUrlCn;
            _tmpImgUrlCn = _cursor.getString(_cursorIndexOfImgUrlCn);
            final String _tmpImgUrlUs;
            _tmpImgUrlUs = _cursor.getString(_cursorIndexOfImgUrlUs);
            final String _tmpOpenLink;
            _tmpOpenLink = _cursor.getString(_cursorIndexOfOpenLink);
            final String _tmpPath;
            _tmpPath = _cursor.getString(_cursorIndexOfPath);
            final String _tmpOpenType;
            _tmpOpenType = _cursor.getString(_cursorIndexOfOpenType);
            final String _tmpDelay;
            _tmpDelay = _cursor.getString(_cursorIndexOfDelay);
            // The argument order follows the same column order as the INSERT.
            _item = new BannerEntity(_tmpIndex,_tmpTitle,_tmpDomainCode,_tmpSubGameId,_tmpImgUrlTw,_tmpImgUrlCn,_tmpImgUrlUs,_tmpOpenLink,_tmpPath,_tmpOpenType,_tmpDelay);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, while _statement is kept for later re-runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released only when this callable is finalized, because each re-run
        // of the LiveData reuses it.
        _statement.release();
      }
    });
  }
}
