/*
 * Caches activity rows in activity_entity through Room; the two reads are Observables that Room
 * re-emits whenever the table changes, so the deletes and inserts below push fresh lists to
 * subscribers.
 */
package bbin.mobile.data.source.local.activity

import io.reactivex.Observable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ActivityDao {

    /**
     * Keyed by Name alone, so a row sharing a Name, even under another GameKind, is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivityList(activityList: MutableList<ActivityEntity>): Single<List<Long>>

    @Query("SELECT * FROM activity_entity WHERE GameKind = :gameKind")
    fun getActivityList(gameKind: String): Observable<MutableList<ActivityEntity>>

    @Query("SELECT * FROM activity_entity")
    fun getAllActivityList(): Observable<MutableList<ActivityEntity>>

    @Query("DELETE FROM activity_entity")
    fun deleteAll()

    @Query("DELETE FROM activity_entity WHERE GameKind = :gameKind")
    fun deleteByGameKind(gameKind: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivity(activityList: ActivityEntity): Single<Long>

}
