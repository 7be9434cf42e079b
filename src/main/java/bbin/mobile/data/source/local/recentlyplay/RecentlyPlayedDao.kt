/*
 * Keeps each user's recently played games, which are read newest first by timestamp through a
 * Flowable that Room re-emits when the table changes.
 */
package bbin.mobile.data.source.local.recentlyplay

import io.reactivex.Flowable
import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentlyPlayedDao {

    @Query("SELECT * FROM recently_played_entity WHERE userID = :userID ORDER BY timestamp DESC")
    fun getRecentlyPlayed(userID: String): Flowable<List<RecentlyPlayedEntity>>

    /**
     * REPLACE matches on gameTag alone, so playing a game again overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(recentlyPlayedEntity: RecentlyPlayedEntity): Single<Long>
}
