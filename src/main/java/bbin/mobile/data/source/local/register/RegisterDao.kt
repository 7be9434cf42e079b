/*
 * Room access to cached registration setup data, one row per domainCode.
 */
package bbin.mobile.data.source.local.register

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RegisterDao {

    /**
     * REPLACE keeps only the latest row for each domainCode.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegisterInfo(item: RegisterEntity): Single<Long>

    /**
     * The LiveData holds null until a row for this domainCode is inserted.
     */
    @Query("SELECT * FROM register_entity WHERE domainCode = :domainCode")
    fun getRegisterInfo(domainCode: String): LiveData<RegisterEntity>


}
