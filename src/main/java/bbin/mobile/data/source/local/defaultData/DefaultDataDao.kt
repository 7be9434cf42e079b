/*
 * Room access to the DefaultDataEntity table: two reads of all rows, inserts keyed on gameKind,
 * and a full clear.
 */
package bbin.mobile.data.source.local.defaultData

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * defaultData
 */
@Dao
interface DefaultDataDao {

    /**
     * Emits the whole table again whenever the table changes.
     */
    @Query("SELECT * FROM DefaultDataEntity")
    fun getDefaultData(): Observable<List<DefaultDataEntity>>

    /**
     * Blocking read on the calling thread.
     */
    @Query("SELECT * FROM DefaultDataEntity")
    fun getDefaultDataDirectly(): List<DefaultDataEntity>

    /**
     * An existing row with the same gameKind is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultData(pref: DefaultDataEntity?): Single<Long?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultDataList(data: List<DefaultDataEntity?>): Single<List<Long>>

    @Query("DELETE FROM DefaultDataEntity")
    fun deleteAll()
}
