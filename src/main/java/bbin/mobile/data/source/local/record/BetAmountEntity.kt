/*
 * Caches one bet amount response per userID.
 */
package bbin.mobile.data.source.local.record

import androidx.room.Entity
import androidx.room.PrimaryKey
import bbin.mobile.data.api.member.record.BetAmountResponse

/**
 * Room can store amountData only through a type converter.
 */
@Entity(tableName = "bet_amount_entity")
data class BetAmountEntity(
    @PrimaryKey
    val userID: String,
    val amountData: BetAmountResponse
)
