package bbin.mobile.data.source.local.register

import a0.b.u_2
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RegisterDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRegisterInfo(item: RegisterEntity): u_2<Long>

    /**
     * Emits null until a row for this domainCode is inserted; one row per domainCode.
     */
    @Query("SELECT * FROM register_entity WHERE domainCode = :domainCode")
    fun getRegisterInfo(domainCode: String): LiveData<RegisterEntity>


}
