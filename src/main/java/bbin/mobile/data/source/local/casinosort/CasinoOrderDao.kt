/*
 * Reads, replaces and deletes cached casino order rows through Room, always scoped by a domainCode
 * and gameKind pair. List reads and inserts return RxJava Singles; the single-row lookup and the
 * delete block the calling thread. Inserts replace any existing row with the same uid.
 */
package bbin.mobile.data.source.local.casinosort

import io.reactivex.Single

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CasinoOrderDao {
    @Query("SELECT * FROM casino_order_entity WHERE domainCode = :domainCode and gameKind = :gameKind")
    fun getCasinoOrderList(domainCode: String, gameKind: String): Single<List<CasinoOrderEntity>>

    /**
     * Returns null when no row matches; if several rows match, Room returns the first.
     */
    @Query("SELECT * FROM casino_order_entity WHERE domainCode = :domainCode and gameKind = :gameKind and id  = :id")
    fun getProductListByOrder(domainCode: String, gameKind: String, id: String): CasinoOrderEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCasinoOrderList(entity: List<CasinoOrderEntity>): Single<List<Long>>
    /**
     * Deletes only rows for this domain and game kind; other pairs stay.
     */
    @Query("DELETE FROM casino_order_entity WHERE domainCode = :domainCode and gameKind = :gameKind")
    fun deleteByGameKind(domainCode: String, gameKind: String)
}
