/*
 * Room access to cached per-user balance rows. Reads are scoped by userID and, for one query, also
 * by gameKind. The LiveData queries re-emit whenever the table changes.
 */
package bbin.mobile.data.source.local.balance

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BalanceDao {
    /**
     * REPLACE overwrites any stored row with the same uid, and the Single emits the inserted row
     * IDs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBalance(list: List<BalanceEntity>): Single<List<Long>>

    @Query("SELECT * FROM BalanceEntity WHERE userID = :userID AND gameKind = :gameKind")
    fun getMainBalance(userID: String, gameKind: String): LiveData<List<BalanceEntity>>

    @Query("SELECT * FROM BalanceEntity WHERE userID = :userID")
    fun getALLBalance(userID: String): LiveData<List<BalanceEntity>>

    /**
     * Runs synchronously on the calling thread, since it returns no Single or LiveData.
     */
    @Query("DELETE FROM BalanceEntity WHERE userID = :userID")
    fun deleteBalance(userID: String)

    /**
     * Same rows as getALLBalance, returned through Single rather than LiveData.
     */
    @Query("SELECT * FROM BalanceEntity WHERE userID = :userID")
    fun getAllBalanceBySingle(userID: String): Single<List<BalanceEntity>>
}
