/*
 * One image of a game: keyed by mainKey, tied to a game through gameKind, and sorted by imgIndex.
 */
package bbin.mobile.data.source.local.defaultData

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * imgIndex and img_URL stay nullable despite their defaults.
 */
@Entity(tableName = "DefaultDataImgEntity")
data class DefaultDataImgEntity(
        @PrimaryKey @SerializedName("mainKey") var mainKey: String,  // 图片名称
        @SerializedName("gameKind") val gameKind: String,                        // 游戏id
        @SerializedName("imgIndex") var imgIndex: Int? = 0,                      // 排序
        @SerializedName("img_URL") val img_URL: String? = ""            // 图片的getUrl
)
