/*
 * Room access to the DefaultDataImgEntity table: observed and blocking reads, inserts keyed on
 * mainKey, and a full clear.
 */
package bbin.mobile.data.source.local.defaultData

import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 游戏图片
 */
@Dao
interface DefaultDataImgDao {

    /**
     * Re-emits all rows whenever the table changes.
     */
    @Query("SELECT * FROM DefaultDataImgEntity")
    fun getDefaultDataImgList(): LiveData<List<DefaultDataImgEntity>>

    @Query("SELECT * FROM DefaultDataImgEntity")
    fun getDefaultDataImgListDirectly(): List<DefaultDataImgEntity>

    /**
     * Takes one nullable entity, not a list; the Single emits the inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultDataImgList(pref: DefaultDataImgEntity?): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDefaultDataImg(pref: DefaultDataImgEntity): Single<Long>

    @Query("DELETE FROM DefaultDataImgEntity")
    fun deleteAll()
}
