package bbin.mobile.data.source.local.defaultData

import a0.b.o_2
import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * defaultData
 */
@Dao
interface DefaultDataDao {

    @Query("SELECT * FROM DefaultDataEntity")
    fun getDefaultData(): o_2<List<DefaultDataEntity>>

    /**
     * This runs synchronously on the calling thread.
     */
    @Query("SELECT * FROM DefaultDataEntity")
    fun getDefaultDataDirectly(): List<DefaultDataEntity>

    /**
     * REPLACE removes any stored row with the same gameKind and inserts this one, so saving an
     * entry again refreshes it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultData(pref: DefaultDataEntity?): u_2<Long?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultDataList(data: List<DefaultDataEntity?>): u_2<List<Long>?>?

    @Query("DELETE FROM DefaultDataEntity")
    fun deleteAll()
}
