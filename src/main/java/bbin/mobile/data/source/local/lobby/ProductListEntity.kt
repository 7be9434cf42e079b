/*
 * Holds one product row per gameTag and also serves as the Gson model for product JSON, with the
 * iconPath key mapped to iconPathUrl.
 */
package bbin.mobile.data.source.local.lobby

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * gameTag alone is the key, so inserting a row with an existing gameTag replaces that row even
 * when its domainCode or productType differs. Fields without SerializedName are matched by their
 * own names.
 */
@Entity(tableName = "product_list_entity")
data class ProductListEntity(
        @PrimaryKey var gameTag: String,
        var productType: String,
        var domainCode: String,
        @SerializedName("appName") val appName: String,
        @SerializedName("gameKind") var gameKind: String,
        @SerializedName("gameType") val gameType: String,
        @SerializedName("externalID") val externalID: String,
        @SerializedName("gameHall") var gameHall: String,
        @SerializedName("gameStatus") val gameStatus: String,
        @SerializedName("isNew") val isNew: String,
        @SerializedName("iconPath") var iconPathUrl: String)
