/*
 * Maps one row of casino_order_entity, keyed by uid. Gson reads the JSON field Name into
 * categoryName. Sort defaults to an empty string.
 */
package bbin.mobile.data.source.local.casinosort

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "casino_order_entity")
data class CasinoOrderEntity(
    @PrimaryKey
    val uid: String,
    val domainCode: String,
    val gameKind: String,
    val id: String,
    @SerializedName("Name")
    val categoryName: String,
    val Games: String,
    val Sort: String? = "",
    val Num: Int
)
