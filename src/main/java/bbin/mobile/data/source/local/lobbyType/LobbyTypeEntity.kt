/*
 * Room row holding one integer type per user, keyed by userID.
 */
package bbin.mobile.data.source.local.lobbyType

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lobby_type_entity")
data class LobbyTypeEntity(
    @PrimaryKey
    val userID:String,
    val type:Int
)
