/*
 * Caches game name rows keyed by gameKind, with two reads of the same full table: one blocking,
 * one Observable.
 */
package bbin.mobile.data.source.local.gameNameMapping

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface GameNameMappingDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameNameMapping(entities: List<GameNameMappingEntity>): Single<List<Long>>

    /**
     * Returns a snapshot on the calling thread.
     */
    @Query("SELECT * FROM GameNameMappingEntity")
    fun getGameNameMappingDirectly(): List<GameNameMappingEntity>

    /**
     * Emits again whenever the table changes.
     */
    @Query("SELECT * FROM GameNameMappingEntity")
    fun getGameNameMapping(): Observable<List<GameNameMappingEntity>>
}
