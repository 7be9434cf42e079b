/*
 * One recently played game, keyed only by gameTag, so each game appears once in the table whatever
 * its userID. Its timestamp sets the order in getRecentlyPlayed.
 */
package bbin.mobile.data.source.local.recentlyplay

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_played_entity")
data class RecentlyPlayedEntity(
        @PrimaryKey val gameTag: String,
        val userID: String,
        var gameKind: String,
        val gameType: String,
        val externalID: String,
        val appName: String,
        val gameHall: String,
        val gameStatus: String,
        val iconPathUrl: String,
        val timestamp: Long
)
