/*
 * Reads and writes the independent_entity table through Room. Rows are looked up by gameKind,
 * either as an RxJava Single or as a blocking call, and one row or a list can be upserted.
 */
package bbin.mobile.data.source.local.independent

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface IndependentDao {
    /**
     * The Single fails with Room's EmptyResultSetException when no row has this gameKind.
     */
    @Query("SELECT * FROM independent_entity WHERE gameKind = :gameKind")
    fun getIndependent(gameKind: String): Single<IndependentEntity>

    /**
     * Runs on the calling thread and returns directly, so it must not be called from the main
     * thread unless the database allows that.
     */
    @Query("SELECT * FROM independent_entity WHERE gameKind = :gameKind")
    fun getDirectIndependent(gameKind: String): IndependentEntity

    /**
     * REPLACE removes any row with the same gameKind before inserting, and the Single emits the
     * new row IDs in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIndependentList(entityList: List<IndependentEntity>): Single<List<Long>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertIndependent(entity: IndependentEntity): Single<Long>
}
