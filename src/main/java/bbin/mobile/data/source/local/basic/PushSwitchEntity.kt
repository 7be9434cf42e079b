/*
 * Push-notification switches parsed by Gson and stored per user in Room; each switch defaults to
 * "N" when not supplied.
 */
package bbin.mobile.data.source.local.basic

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "PushSwitchEntity")
data class PushSwitchEntity(
    @PrimaryKey var userID: String = "",
    @SerializedName("main_switch")
    val swMain:String="N",
    @SerializedName("account_notify")
    val swAccount:String="N",
    @SerializedName("offer_notify")
    val swOffer:String="N"
)
