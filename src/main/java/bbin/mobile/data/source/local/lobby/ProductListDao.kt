/*
 * Gives Room access to product_list_entity, where rows are filtered by domainCode together with
 * productType, gameTag or gameType. Lists can be observed as LiveData or as a Flowable. Single
 * rows are read with blocking calls, and a domainCode and productType group can be deleted or
 * upserted.
 */
package bbin.mobile.data.source.local.lobby

import io.reactivex.Flowable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProductListDao {
    @Query("SELECT * FROM product_list_entity WHERE domainCode = :domainCode AND productType = :productType")
    fun getProductList(domainCode: String, productType: String): LiveData<List<ProductListEntity>>

    /**
     * The Flowable emits the current list and then emits again after each change to the table,
     * until it is disposed.
     */
    @Query("SELECT * FROM product_list_entity WHERE domainCode = :domainCode AND productType = :productType")
    fun getProductListByFlowable(domainCode: String, productType: String): Flowable<List<ProductListEntity>>

    /**
     * gameTag is the primary key, so this matches at most one row, and domainCode can only narrow
     * it further.
     */
    @Query("SELECT * FROM product_list_entity WHERE domainCode = :domainCode AND gameTag = :gameTag")
    fun getProductEntityByGameTag(domainCode: String, gameTag: String): ProductListEntity

    @Query("SELECT * FROM product_list_entity WHERE domainCode = :domainCode AND gameType = :gameType")
    fun getOrderByProductList(domainCode: String, gameType : String): ProductListEntity

    /**
     * Runs synchronously. REPLACE only overwrites rows whose gameTag is in the new list, so this
     * delete is the only way to remove products that were dropped from a domainCode and
     * productType.
     */
    @Query("DELETE FROM product_list_entity WHERE domainCode = :domainCode AND productType = :productType")
    fun delKindByDomainCode(domainCode: String, productType: String)

    /**
     * Rows that share a gameTag are replaced, and the Single emits the new row IDs.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertProductList(productList: List<ProductListEntity>): Single<List<Long>>
}
