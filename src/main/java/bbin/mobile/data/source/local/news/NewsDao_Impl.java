/*
 * Stores news rows, each holding a tag, a domain code and contents text, in the NewsEntity table
 * of the Room database given to the constructor. insertNews holds back a batched insert-or-replace
 * until its Single is subscribed. deleteNews removes all rows of one domain code at once on the
 * calling thread. getNews returns LiveData that reruns its domain-code query whenever Room reports
 * NewsEntity changed, so writes made through this class refresh open observers.
 */
package bbin.mobile.data.source.local.news;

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
public final class NewsDao_Impl implements NewsDao {
  public final RoomDatabase __db;

  /**
   * Built once and reused for every batch; bind must fill the placeholders in the INSERT's column
   * order: tag, domainCode, contents.
   */
  public final EntityInsertionAdapter __insertionAdapterOfNewsEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNews;

  public NewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        // When a row collides with an existing key, the old row is replaced rather than the insert
        // failing.
        return "INSERT OR REPLACE INTO `NewsEntity`(`tag`,`domainCode`,`contents`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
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
        if (value.getContents() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContents());
        }
      }
    };
    this.__preparedStmtOfDeleteNews = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NewsEntity WHERE domainCode = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insertNews(final List<NewsEntity> news) {
    return Single.fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The whole list runs in one transaction. A failure partway through skips
        // setTransactionSuccessful, and endTransaction then rolls back every row of the batch.
        __db.beginTransaction();
        try {
          List<Long> _result = __insertionAdapterOfNewsEntity.insertAndReturnIdsList(news);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteNews(String domainCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNews.acquire();
    int _argIndex = 1;
    // A null domain code binds NULL, and because NULL = NULL is not true in SQL, the delete then
    // matches no rows.
    if (domainCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domainCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even on failure, so the shared statement is free for
      // the next call.
      __preparedStmtOfDeleteNews.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NewsEntity>> getNews(String domainCode) {
    final String _sql = "SELECT * FROM NewsEntity WHERE domainCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (domainCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domainCode);
    }
    // The query was bound once above, so every rerun after an invalidation uses the same domain
    // code; false means the rerun is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"NewsEntity"}, false, new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
          // Sized from the cursor's row count; no matching rows yields an empty list, not null.
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsEntity _item;
            final String _tmpTag;
            _tmpTag = _cursor.getString(_cursorIndexOfTag);
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpContents;
            _tmpContents = _cursor.getString(_cursorIndexOfContents);
            _item = new NewsEntity(_tmpTag,_tmpDomainCode,_tmpContents);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query goes back only when the callable itself is finalized, since each rerun
        // still needs it until then.
        _statement.release();
      }
    });
  }
}
