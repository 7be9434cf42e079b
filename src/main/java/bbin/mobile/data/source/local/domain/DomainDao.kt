/*
 * Reads, inserts and deletes domain rows grouped by domainCode; the read and the grouped delete
 * default to the entity's default code.
 */
package bbin.mobile.data.source.local.domain

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DomainDao {
    @Query("SELECT * FROM domain_entity WHERE domainCode = :domainCode")
    fun getDomainListBySingle(domainCode: String = "@@@"): Single<List<DomainEntity>>

    /**
     * A duplicate domain replaces its existing row, which can move that domain to another code.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDomainList(domainList: List<DomainEntity>): Single<List<Long>>

    @Query("DELETE FROM domain_entity WHERE domainCode = :domainCode")
    fun deleteAllByDomainCode(domainCode: String = "@@@")

    @Query("DELETE FROM domain_entity")
    fun deleteAll()
}
