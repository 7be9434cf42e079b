/*
 * Room row for one remembered login, keyed by userID; Gson names map the payload's user_id,
 * username, domain and state, while the pattern and ping flags carry no Gson name.
 */
package bbin.mobile.data.source.local.login

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_login_entity")
data class UserLoginEntity constructor(
    @SerializedName("user_id")
    @PrimaryKey()
    val userID:String,
    @SerializedName("username")
    val userName:String,
    @SerializedName("domain")
    val domain:Int,
    @SerializedName("state")
    val state:String,
    var hasPattern:Boolean,
    var isPing:Boolean,
    var cancelAskPattern:Boolean? = false,
    var usePattern: Boolean,

    val domainCode:String
)
