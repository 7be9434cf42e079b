/*
 * Stores one link per domainCode in link_entity and exposes it as observable LiveData.
 */
package bbin.mobile.data.source.local.link

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LinkDao {
    /**
     * The LiveData queries again and emits after each write to link_entity, including writes from
     * insertLink.
     */
    @Query("SELECT * FROM link_entity WHERE domainCode = :domainCode")
    fun getLink(domainCode : String) : LiveData<LinkEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLink(linkEntity: LinkEntity): Single<Long>
}
