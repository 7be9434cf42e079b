/*
 * One row per userID, and inserting replaces listRecentBank as a single unit.
 */
package bbin.mobile.data.source.local.payCompany

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PayCompanyUserDataEntity")
data class PayCompanyUserDataEntity(
        @PrimaryKey val userID: String,
        val listRecentBank: List<String>
)
