/*
 * Room row describing one casino category, also parsed by Gson, whose iconPath JSON key maps to
 * iconPathUrl.
 */
package bbin.mobile.data.source.local.casinocategory

import androidx.room.Entity
import com.google.gson.annotations.SerializedName

/**
 * A tag may repeat across domainCodes but only once within one.
 */
@Entity(tableName = "casino_category_entity", primaryKeys = ["tag", "domainCode"])
data class CasinoCategoryEntity(
    var tag: String,
    var domainCode: String,
    var type: String,
    var sort: String,
    var categoryName: String,
    val gameType: String,
    val gameKind: String,
    val externalID: String,
    val appName: String,
    var gameHall: String,
    val gameStatus: String,
    @SerializedName("iconPath")
    val iconPathUrl: String,
    val isTitle: Boolean = false
)
