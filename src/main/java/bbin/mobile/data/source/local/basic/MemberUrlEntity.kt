/*
 * Key and url pair parsed by Gson and stored as a Room row keyed by webkey, so a duplicate key
 * replaces the earlier row.
 */
package bbin.mobile.data.source.local.basic

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "member_url_entity")
data class MemberUrlEntity(
    @PrimaryKey @SerializedName("key")
    val webkey: String,
    @SerializedName("url")
    val url: String
)
