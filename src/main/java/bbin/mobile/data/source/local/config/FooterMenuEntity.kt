/*
 * Holds one footer menu item per tag, with icon URLs for the normal and pressed states. title is a
 * var and can be reassigned after a row is read.
 */
package bbin.mobile.data.source.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "FooterMenuEntity")
data class FooterMenuEntity(
    @PrimaryKey val tag: String,
    val domainCode: String,
    val iconPressUrl: String,
    val iconType: String,
    val iconUrl: String,
    val isCustom: String,
    val item: String,
    val link: String,
    var title: String
)
