/*
 * Room row holding one BBActivityResponse per DomainCode, which as primary key makes a re-insert
 * replace it.
 */
package bbin.mobile.data.source.local.activity

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.lobby.BBActivityResponse

@Entity(tableName = "activity_bb_entity")
data class BBActivityEntity(

    @PrimaryKey
    val DomainCode: String,
    val BBActivity: BBActivityResponse
)
