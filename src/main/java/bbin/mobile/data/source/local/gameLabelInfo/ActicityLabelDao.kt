/*
 * Caches activity label rows keyed by labelId and exposes them as LiveData, which Room refreshes
 * after inserts or deletes.
 */
package bbin.mobile.data.source.local.gameLabelInfo

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ActicityLabelDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameLabelInfo(entities: List<ActivityLabelEntity>): Single<List<Long>>

    @Query("SELECT * FROM ActivityLabelEntity")
    fun getGameLabelInfo(): LiveData<List<ActivityLabelEntity>>

    /**
     * This call blocks, and Room rejects it on the main thread by default.
     */
    @Query("DELETE FROM ActivityLabelEntity")
    fun deleteAll()
}
