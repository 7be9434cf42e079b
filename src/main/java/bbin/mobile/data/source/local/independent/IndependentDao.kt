package bbin.mobile.data.source.local.independent

import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IndependentDao {
    @Query("SELECT * FROM independent_entity WHERE gameKind = :gameKind")
    fun getIndependent(gameKind: String): u_2<IndependentEntity>

    /**
     * Blocking read on the calling thread; Room rejects main-thread queries unless explicitly
     * allowed.
     */
    @Query("SELECT * FROM independent_entity WHERE gameKind = :gameKind")
    fun getDirectIndependent(gameKind: String): IndependentEntity

    /**
     * REPLACE overwrites a row with the same gameKind, which updates its domain.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIndependentList(entityList: List<IndependentEntity>): u_2<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIndependent(entity: IndependentEntity): u_2<Long>
}
