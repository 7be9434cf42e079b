/*
 * Holds one middle menu link per tag, with domainCode for filtering. Only title can be reassigned.
 */
package bbin.mobile.data.source.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "MiddleMenuEntity")
data class MiddleMenuEntity(
    @PrimaryKey val tag: String,
    val domainCode: String,
    val isCustom: String,
    val item: String,
    val link: String,
    var title: String
)
