/*
 * Stores and reads one cached transfer list per user in Room, replacing any earlier row with the
 * same userID key.
 */
package bbin.mobile.data.source.local.deposit

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DepositDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTransferList(entity: TransferListEntity): Single<Long>

    /**
     * The Observable runs the query again whenever the table changes.
     */
    @Query("SELECT * FROM transfer_list_entity WHERE userID = :userID")
    fun getTransferList(userID: String): Observable<TransferListEntity>
}
