/*
 * Reads and replaces one cached BB activity per domain code in activity_bb_entity.
 */
package bbin.mobile.data.source.local.activity

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BBActivityDao {

    /**
     * SQLite matches column names regardless of case, so domainCode finds DomainCode; with no
     * matching row Room emits nothing.
     */
    @Query("SELECT * FROM activity_bb_entity WHERE domainCode = :domainCode")
    fun getBBActivity(domainCode: String): Observable<BBActivityEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBBActivity(activity: BBActivityEntity): Single<Long>
}
