/*
 * Stores and looks up links keyed by domain code in the link_entity table of a RoomDatabase.
 * Lookups return LiveData that reruns the query whenever the table changes. Inserts run inside a
 * transaction through a Single, using one shared insertion adapter that replaces conflicting rows.
 */
package bbin.mobile.data.source.local.link;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LinkDao_Impl implements LinkDao {
  public final RoomDatabase __db;
  // Created once with the DAO and reused by insertLink, so the insert SQL and its binding come
  // from one definition.
  public final EntityInsertionAdapter __insertionAdapterOfLinkEntity;

  public LinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLinkEntity = new EntityInsertionAdapter<LinkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `link_entity`(`domainCode`,`link`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
        // Null fields are bound as SQL NULL because bindString rejects null; indexes 1 and 2 match
        // domainCode and link in the column list.
        if (value.getDomainCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDomainCode());
        }
        if (value.getLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLink());
        }
      }
    };
  }

  @Override
  public LiveData<LinkEntity> getLink(String domainCode) {
    // Acquired once per getLink call and shared by every rerun of the query; released only when
    // the callable is finalized.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM link_entity WHERE domainCode = ?", 1);
    if (domainCode == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, domainCode);
    }
    // The tracker watches link_entity and reruns call() after writes to it while the LiveData is
    // active; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"link_entity"}, false, new Callable<LinkEntity>() {
      @Override
      public void finalize() {
        statement.release();
      }

      @Override
      public LinkEntity call() {
        final Cursor _cursor = DBUtil.query(__db, statement, false);
        try {
          final int _cursorIndexOfDomainCode = CursorUtil.getColumnIndexOrThrow(_cursor, "domainCode");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final LinkEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpDomainCode;
            _tmpDomainCode = _cursor.getString(_cursorIndexOfDomainCode);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _result = new LinkEntity(_tmpDomainCode,_tmpLink);
          } else {
            // Unlike a Single, LiveData may hold null, so a missing domainCode is emitted as null
            // instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<Long> insertLink(LinkEntity link) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() {
        // The insert is deferred to subscription and committed only if insertAndReturnId returns;
        // on an exception endTransaction rolls it back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfLinkEntity.insertAndReturnId(link);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
