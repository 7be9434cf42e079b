/*
 * Reads and stores the per-user lobby type row through Room, returning RxJava Single results.
 */
package bbin.mobile.data.source.local.lobbyType

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LobbyTypeDao {
    @Query("SELECT * FROM lobby_type_entity WHERE userID = :userID")
    fun getLobbyType(userID:String?):Single<LobbyTypeEntity?>

    /**
     * REPLACE overwrites the existing row for the same userID.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLobbyType(type:LobbyTypeEntity?):Single<Long?>
}
