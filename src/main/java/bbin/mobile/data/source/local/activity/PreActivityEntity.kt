/*
 * One row of the PreActivityEntity table that Gson can also fill from JSON; SerializedName sets
 * only the JSON keys, while Room names each column after the property, so game_kind lands in
 * column gameKind.
 */
package bbin.mobile.data.source.local.activity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "PreActivityEntity")
data class PreActivityEntity(

    @SerializedName("preview_id")
    @PrimaryKey
    val preview_id: Int,

    @SerializedName("game_kind")
    val gameKind: String? = null,

    @SerializedName("game_kind_nickname")
    val game_kind_nickname: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("reward")
    val reward: String? = null,

    @SerializedName("start_date")
    val start_date: String? = null,

    @SerializedName("end_date")
    val end_date: String? = null,

    @SerializedName("remind")
    val remind: String? = null,

    @SerializedName("countdown")
    val countdown: Int? = 0

)
