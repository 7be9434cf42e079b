/*
 * Room access to the recommend_entity table: every query selects rows matching both category and
 * domainCode, and every insert uses REPLACE. Because gameType alone is the primary key, an insert
 * overwrites any row with that gameType, whatever its category or domainCode.
 */
package bbin.mobile.data.source.local.recommend

import io.reactivex.Observable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecommendDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecommendList(item: RecommendEntity): Single<Long>

    /**
     * The Observable reruns the query and emits a fresh list each time the table changes.
     */
    @Query("SELECT * FROM recommend_entity WHERE category = :category AND domainCode = :domainCode")
    fun getRecommendList(category: String, domainCode: String): Observable<List<RecommendEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivityList(items: List<RecommendEntity>): Single<List<Long>>

    @Query("SELECT * FROM recommend_entity WHERE category = :category AND domainCode = :domainCode")
    fun getActivityList(category: String, domainCode: String): LiveData<List<RecommendEntity>>

    /**
     * List overload; the Single emits the new row IDs in the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecommendList(items: List<RecommendEntity>): Single<List<Long>>

    @Query("SELECT * FROM recommend_entity WHERE category = :category AND domainCode = :domainCode")
    fun getCarouselList(category: String, domainCode: String): LiveData<List<RecommendEntity>>

    // (REPLACE): 同一筆資料舊的會被覆蓋
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCasinoCarouselList(recommendEntity: RecommendEntity)

    /**
     * Runs blocking, with no Rx wrapper. REPLACE overwrites only by gameType, so deleting first
     * removes rows missing from a new list.
     */
    @Query("DELETE FROM recommend_entity WHERE category = :category AND domainCode = :domainCode")
    fun deleteCasinoCarouselList(category: String, domainCode: String)

}
