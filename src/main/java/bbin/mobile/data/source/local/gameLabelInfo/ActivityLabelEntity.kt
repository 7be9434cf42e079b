/*
 * One row per labelId; every other column is nullable with a null default, so a row can be built
 * from labelId alone.
 */
package bbin.mobile.data.source.local.gameLabelInfo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ActivityLabelEntity")
data class ActivityLabelEntity(
    @PrimaryKey
    val labelId: Int,
    val gameKind: String? = null,
    val title: String? = null,
    val type: String? = null,
    val currency: List<String>? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val blockHall: List<String>? = null
)
