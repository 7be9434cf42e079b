/*
 * Room row for one news item keyed by createTime, so a second item with the same createTime
 * replaces the first on insert.
 */
package bbin.mobile.data.source.local.message

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "user_news_entity")
data class UserNewsEntity constructor(
    @PrimaryKey()
    @SerializedName("CreateTime")
    val createTime:String,
    var userID:String,
    var isLatest:Boolean = false,
    var isHistory:Boolean = false,
    @SerializedName("Contents")
    val contents:String
)
