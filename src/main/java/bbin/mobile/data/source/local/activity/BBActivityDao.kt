package bbin.mobile.data.source.local.activity

import a0.b.o_2
import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BBActivityDao {

    /**
     * SQLite column names are case-insensitive, so domainCode here matches the DomainCode field.
     */
    @Query("SELECT * FROM activity_bb_entity WHERE domainCode = :domainCode")
    fun getBBActivity(domainCode: String): o_2<BBActivityEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBBActivity(activity: BBActivityEntity): u_2<Long>
}
