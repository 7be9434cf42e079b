/*
 * Room data access for the activity_bb_entity table, which holds one converted BBActivity string
 * per DomainCode. Inserts replace conflicting rows inside a transaction and are deferred in an
 * RxJava Single until subscription. The lookup returns an Observable that RxRoom re-queries
 * whenever activity_bb_entity changes.
 */
package bbin.mobile.data.source.local.activity;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import bbin.mobile.data.source.local.Converters;

import java.util.concurrent.Callable;

public final class BBActivityDao_Impl implements BBActivityDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<BBActivityEntity> __insertionAdapterOfBBActivityEntity;
    /**
     * The same converter instance serializes BBActivity on insert and restores it on read.
     */
    public final Converters __converters = new Converters();

    public BBActivityDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // Position 1 is DomainCode and position 2 is the converted BBActivity. Either one is bound
        // as NULL when absent.
        this.__insertionAdapterOfBBActivityEntity = new EntityInsertionAdapter<BBActivityEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BBActivityEntity entity) {
                if (entity.getDomainCode() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, entity.getDomainCode());
                }
                // If the converter yields null, the BBActivity column is stored as NULL.
                String convertBBActivityResponse = BBActivityDao_Impl.this.__converters.convertBBActivityResponse(entity.getBBActivity());
                if (convertBBActivityResponse == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, convertBBActivityResponse);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing row overwrite it
                // instead of raising an error.
                return "INSERT OR REPLACE INTO `activity_bb_entity`(`DomainCode`,`BBActivity`) VALUES (?,?)";
            }
        };
    }

    @Override
    public Observable<BBActivityEntity> getBBActivity(String domainCode) {
        // SQLite matches column names case-insensitively, so domainCode refers to the DomainCode
        // column. A null argument is bound as NULL, which `=` never matches, so no row is found.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM activity_bb_entity WHERE domainCode = ?", 1);
        if (domainCode == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, domainCode);
        }
        // The bound query is reused for every re-run and released only when this callable is
        // finalized. Changes to activity_bb_entity trigger the re-runs.
        return RxRoom.createObservable(this.__db, false, new String[]{"activity_bb_entity"}, new Callable<BBActivityEntity>() {
            @Override
            public void finalize() {
                acquire.release();
            }

            @Override
            public BBActivityEntity call() throws Exception {
                BBActivityEntity entity;
                Cursor query = DBUtil.query(BBActivityDao_Impl.this.__db, acquire, false);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "DomainCode");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "BBActivity");
                    // Only the first matching row is read, and any further rows are ignored. With
                    // no rows, `call()` returns null.
                    if (query.moveToFirst()) {
                        entity = new BBActivityEntity(query.getString(columnIndexOrThrow), BBActivityDao_Impl.this.__converters.revertBBActivityResponse(query.getString(columnIndexOrThrow2)));
                    } else {
                        entity = null;
                    }
                    return entity;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Nothing is written until subscription. The insert runs in its own transaction, and a failure
     * rolls back and reaches the subscriber as an error.
     */
    @Override
    public Single<Long> insertBBActivity(final BBActivityEntity activity) {
        return Single.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                BBActivityDao_Impl.this.__db.beginTransaction();
                try {
                    // Emits the row id that the insertion adapter returns.
                    long insertAndReturnId = BBActivityDao_Impl.this.__insertionAdapterOfBBActivityEntity.insertAndReturnId(activity);
                    BBActivityDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    BBActivityDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }
}
