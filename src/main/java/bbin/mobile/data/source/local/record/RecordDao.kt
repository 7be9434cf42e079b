/*
 * Room access to cached bet amounts, one row per userID.
 */
package bbin.mobile.data.source.local.record

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecordDao {

    /**
     * REPLACE swaps out any earlier row for the same userID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBetAmountInfo(item: BetAmountEntity): Single<Long>

    /**
     * The LiveData holds null while no row exists for this userID.
     */
    @Query("SELECT * FROM bet_amount_entity WHERE userID = :userID")
    fun getBetAmountInfo(userID: String): LiveData<BetAmountEntity>

}
