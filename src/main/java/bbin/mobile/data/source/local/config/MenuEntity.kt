/*
 * Maps one row of menu_entity, one row per menuType. As a plain class it compares by identity, not
 * by field values.
 */
package bbin.mobile.data.source.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "menu_entity")
class MenuEntity(
    @PrimaryKey val menuType: String,
    val domainCode: String,
    val iconPressUrl: String,
    val iconType: String,
    val iconUrl: String,
    val isCustom: String,
    val item: String,
    val link: String,
    val title: String
)
