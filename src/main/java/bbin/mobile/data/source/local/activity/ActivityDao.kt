package bbin.mobile.data.source.local.activity

import a0.b.o_2
import a0.b.u_2
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ActivityDao {

    /**
     * Rows are keyed by Name alone, so an insert whose Name already exists replaces that row, even
     * one stored under another GameKind.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivityList(activityList: MutableList<ActivityEntity>): u_2<List<Long>>

    @Query("SELECT * FROM activity_entity WHERE GameKind = :gameKind")
    fun getActivityList(gameKind: String): o_2<MutableList<ActivityEntity>>

    @Query("SELECT * FROM activity_entity")
    fun getAllActivityList(): o_2<MutableList<ActivityEntity>>

    @Query("DELETE FROM activity_entity")
    fun deleteAll()

    @Query("DELETE FROM activity_entity WHERE GameKind = :gameKind")
    fun deleteByGameKind(gameKind: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertActivity(activityList: ActivityEntity): u_2<Long>

}
