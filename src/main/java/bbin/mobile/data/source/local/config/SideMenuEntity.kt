/*
 * Room table row for one side-menu entry, keyed by tag; only title is mutable.
 */
package bbin.mobile.data.source.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SideMenuEntity")
data class SideMenuEntity(
    @PrimaryKey val tag: String,
    val domainCode: String,
    val isCustom: String,
    val item: String,
    val link: String,
    var title: String
)
