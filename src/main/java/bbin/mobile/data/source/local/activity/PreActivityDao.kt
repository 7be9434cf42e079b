package bbin.mobile.data.source.local.activity

import a0.b.o_2
import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PreActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreActivityList(activityList: MutableList<PreActivityEntity>): u_2<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreActivity(activityList: PreActivityEntity): u_2<Long>

    @Query("DELETE FROM PreActivityEntity")
    fun deleteAll()

    /**
     * Ascending order puts NULL countdowns first in SQLite; preview_id breaks ties so equal
     * countdowns keep a fixed order.
     */
    @Query("SELECT * FROM PreActivityEntity ORDER BY countdown ASC , preview_id ASC")
    fun getPreActivityList(): o_2<MutableList<PreActivityEntity>>
}
