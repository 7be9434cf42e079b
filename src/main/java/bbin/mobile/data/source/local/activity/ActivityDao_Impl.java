/*
 * Room data access for the activity_entity table, which has the columns Name, GameKind and Data.
 * Data is kept as a string through Converters. Inserts replace conflicting rows and run in a
 * transaction inside an RxJava Single, so nothing touches the database until something subscribes.
 * Reads return Observables that RxRoom re-runs whenever activity_entity changes. Deletes run at
 * once on the calling thread, each in its own transaction, using compiled statements that are
 * reused across calls.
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

import bbin.mobile.data.source.local.Converters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActivityDao_Impl implements ActivityDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ActivityEntity> __insertionAdapterOfActivityEntity;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByGameKind;
    /**
     * One converter instance serves both the insert binding and the read mapping, so Data is
     * written and read through the same pair of conversions.
     */
    public final Converters __converters = new Converters();

    public ActivityDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Bind positions 1 to 3 follow the column order in the INSERT below. A null value is bound
        // as SQL NULL rather than skipped, so every placeholder is always filled.
        this.__insertionAdapterOfActivityEntity = new EntityInsertionAdapter<ActivityEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ActivityEntity activityEntity) {
                if (activityEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, activityEntity.getName());
                }
                if (activityEntity.getGameKind() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, activityEntity.getGameKind());
                }
                // The Data object is turned into a string first. If the converter returns null,
                // the column is stored as NULL.
                String convertActivityResponse = ActivityDao_Impl.this.__converters.convertActivityResponse(activityEntity.getData());
                if (convertActivityResponse == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, convertActivityResponse);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row overwrite that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `activity_entity`(`Name`,`GameKind`,`Data`) VALUES (?,?,?)";
            }
        };
        // SharedSQLiteStatement compiles its query once and lends it out through acquire and
        // release. Each acquire must be matched by a release, which the delete methods do in
        // finally.
        this.__preparedStmtOfDeleteByGameKind = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM activity_entity WHERE GameKind = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM activity_entity";
            }
        };
    }

    /**
     * If `executeUpdateDelete` throws, `setTransactionSuccessful` is never reached, so
     * `endTransaction` rolls the delete back. The statement is still released in finally, so the
     * shared statement is returned even when the delete fails.
     */
    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public void deleteByGameKind(String gameKind) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteByGameKind.acquire();
        // In SQL, `GameKind = NULL` is never true, so a null gameKind deletes no rows.
        if (gameKind == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, gameKind);
        }
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByGameKind.release(acquire);
        }
    }

    @Override
    public Observable<List<ActivityEntity>> getActivityList(String gameKind) {
        // The query is acquired and bound once, here, and reused on every re-run of `call()`. It
        // is released only when the callable object is finalized. A null gameKind is bound as
        // NULL, which matches nothing, so the stream emits empty lists.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM activity_entity WHERE GameKind = ?", 1);
        if (gameKind == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, gameKind);
        }
        // The second argument says the query does not run inside a transaction. The table array
        // tells RxRoom which table's changes should re-run `call()`.
        return RxRoom.createObservable(this.__db, false, new String[]{"activity_entity"}, new Callable<List<ActivityEntity>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<ActivityEntity> call() throws Exception {
                Cursor query = DBUtil.query(ActivityDao_Impl.this.__db, acquire, false);
                try {
                    // Column positions are looked up by name on each run. A missing column throws
                    // instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "Name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "GameKind");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "Data");
                    // The list is sized from the row count. Zero rows give an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Each row becomes an ActivityEntity, with the Data string turned back
                        // into its object by the same Converters used on insert.
                        arrayList.add(new ActivityEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), ActivityDao_Impl.this.__converters.revertActivityResponse(query.getString(columnIndexOrThrow3))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Observable<List<ActivityEntity>> getAllActivityList() {
        // The 0 means the query has no bind arguments, so all rows of the table are read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM activity_entity", 0);
        return RxRoom.createObservable(this.__db, false, new String[]{"activity_entity"}, new Callable<List<ActivityEntity>>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public List<ActivityEntity> call() throws Exception {
                Cursor query = DBUtil.query(ActivityDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "Name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "GameKind");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "Data");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new ActivityEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), ActivityDao_Impl.this.__converters.revertActivityResponse(query.getString(columnIndexOrThrow3))));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * The insert runs only when the Single is subscribed, on whatever scheduler the subscriber
     * picks. It emits the row id that `insertAndReturnId` returns. A failure rolls back and
     * reaches the subscriber as an error.
     */
    @Override
    public Single<Long> insertActivity(final ActivityEntity activityEntity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                ActivityDao_Impl.this.__db.beginTransaction();
                try {
                    long insertAndReturnId = ActivityDao_Impl.this.__insertionAdapterOfActivityEntity.insertAndReturnId(activityEntity);
                    ActivityDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    ActivityDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    /**
     * The whole list is inserted in one transaction, so if any row fails, none are committed. The
     * returned ids are in the same order as the input list.
     */
    @Override
    public Single<List<Long>> insertActivityList(final List<ActivityEntity> list) {
        return Single.fromCallable(new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                ActivityDao_Impl.this.__db.beginTransaction();
                try {
                    List<Long> insertAndReturnIdsList = ActivityDao_Impl.this.__insertionAdapterOfActivityEntity.insertAndReturnIdsList(list);
                    ActivityDao_Impl.this.__db.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    ActivityDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }
}
