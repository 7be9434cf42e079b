package bbin.mobile.data.source.local.banner

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.home.banner.BannerRotate

// Entity class representing a Banner in the local SQLite database
@Entity(tableName = "BannerEntity")
data class BannerEntity(
    // Unique identifier for the banner
    @PrimaryKey val index: String,
    // Title of the banner
    val title: String,
    // Domain code associated with the banner, can be null
    val domainCode: String?,
    // Identifier for the sub-game associated with the banner
    val subGameId: BannerRotate.SubGameId,
    val imgUrlTw: String?,
    val imgUrlCn: String?,
    val imgUrlUs: String?,
    val openLink: String?,
    // Path associated with the banner, can be null
    val path: String?,
    val openType: String?,
    val delay: String?
)
