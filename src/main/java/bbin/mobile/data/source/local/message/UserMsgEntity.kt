/*
 * Room row for one user message, keyed by msgId; Gson names map the payload's msg_id, msg_type,
 * adddate and enddate fields onto it.
 */
package bbin.mobile.data.source.local.message

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_msg")
data class UserMsgEntity constructor(
    @SerializedName("msg_id")
    @PrimaryKey()
    val msgId:Int,
    @SerializedName("msg_type")
    val msgType:String,
    var userID:String,
    @SerializedName("adddate")
    val startTime:String,
    @SerializedName("enddate")
    val endTime:String,
    val subject:String,
    val content:String,
    val readStatus:String,
    val dataSource:String,
    val canReply:String
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected = false
}
