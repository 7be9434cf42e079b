/*
 * Caches pre-activity rows; the list read re-emits on each table change, so deleteAll followed by
 * inserts refreshes subscribers.
 */
package bbin.mobile.data.source.local.activity

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PreActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreActivityList(activityList: MutableList<PreActivityEntity>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreActivity(activityList: PreActivityEntity): Single<Long>

    @Query("DELETE FROM PreActivityEntity")
    fun deleteAll()

    /**
     * NULL countdowns sort first in SQLite ascending order and ties fall back to preview_id, e.g.
     * (5, id 2), (5, id 1), (NULL, id 9) gives ids 9, 1, 2.
     */
    @Query("SELECT * FROM PreActivityEntity ORDER BY countdown ASC , preview_id ASC")
    fun getPreActivityList(): Observable<MutableList<PreActivityEntity>>
}
