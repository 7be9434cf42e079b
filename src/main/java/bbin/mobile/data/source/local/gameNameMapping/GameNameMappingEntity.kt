/*
 * One row per gameKind; name columns default to empty strings but accept null, and supportTesting
 * defaults to false.
 */
package bbin.mobile.data.source.local.gameNameMapping

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "GameNameMappingEntity")
data class GameNameMappingEntity(
    @PrimaryKey
    val gameKind: String,
    val nameTw: String? = "",
    val nameEn: String? = "",
    val nameCn: String? = "",
    val nameAbb: String? = "",
    val supportTesting: Boolean = false
)
