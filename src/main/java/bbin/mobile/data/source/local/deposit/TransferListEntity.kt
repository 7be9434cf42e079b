/*
 * Keys each cached transfer response by userID, so one user holds at most one row.
 */
package bbin.mobile.data.source.local.deposit

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.deposit.TransferListResponse

@Entity(tableName = "transfer_list_entity")
data class TransferListEntity(
    @PrimaryKey
    val userID: String,
    val transferData: TransferListResponse
)
