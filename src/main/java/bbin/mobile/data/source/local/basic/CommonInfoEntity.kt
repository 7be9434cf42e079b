/*
 * Room row holding one user's CommonInfoResponse, keyed by userID so a later insert replaces it.
 */
package bbin.mobile.data.source.local.basic

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.member.user.CommonInfoResponse

@Entity(tableName = "common_info_entity")
data class CommonInfoEntity(
    @PrimaryKey val userID: String,
    val dataCommonInfo: CommonInfoResponse
)
