/*
 * Room row for activity_entity: Name is the primary key, and GameKind is the column the DAO
 * filters and deletes by.
 */
package bbin.mobile.data.source.local.activity

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.lobby.ActivityListResponse

@Entity(tableName = "activity_entity")
data class ActivityEntity(

    @PrimaryKey
    val Name: String,
    val GameKind: String,
    val Data: ActivityListResponse.ActivityEntity
)
