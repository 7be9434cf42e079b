/*
 * Room row for one recommended game, also parsed from JSON through Gson; gameType is the only
 * primary key.
 */
package bbin.mobile.data.source.local.recommend

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * category and domainCode are mutable, carry no SerializedName, and are the two columns every DAO
 * query filters on.
 */
@Entity(tableName = "recommend_entity")
data class RecommendEntity(
    var category: String,
    var domainCode: String,
    @SerializedName("appName")
    val appName: String,
    @SerializedName("gameHall")
    var gameHall: String,
    @SerializedName("gameKind")
    val gameKind: String,
    @SerializedName("externalID")
    val externalID: String,
    @SerializedName("gameStatus")
    val gameStatus: String,
    @PrimaryKey
    @SerializedName("gameType")
    val gameType: String,
    @SerializedName("iconPath")
    val iconPath: String
)
