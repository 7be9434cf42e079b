/*
 * Room DAO for casino categories keyed by domainCode; the list insert is RxJava-wrapped, and reads
 * are observable LiveData.
 */
package bbin.mobile.data.source.local.casinocategory

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CasinoCategoryDao {
    /**
     * Any incoming row whose tag is already stored for its domainCode replaces that stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCasinoCategory(casinoCategory: List<CasinoCategoryEntity>) : Single<List<Long>>

    /**
     * An unknown domainCode yields an empty list, not null.
     */
    @Query("SELECT * FROM casino_category_entity WHERE domainCode = :domainCode")
    fun getCasinoCategory(domainCode: String) : LiveData<List<CasinoCategoryEntity>>

    /**
     * Blocking and returns nothing; run it off the main thread.
     */
    @Query("DELETE FROM casino_category_entity WHERE domainCode = :domainCode")
    fun deleteCasinoCategory(domainCode: String)

    /**
     * Single-row blocking form of the list insert with the same replacement rule.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCasinoCategoryTitle(casinoCategory: CasinoCategoryEntity)
}
