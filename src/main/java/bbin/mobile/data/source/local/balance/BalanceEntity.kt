/*
 * Room table of balances, keyed by uid alone, so one user may hold several rows for the same
 * gameKind.
 */
package bbin.mobile.data.source.local.balance

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "BalanceEntity")
data class BalanceEntity(
    @PrimaryKey
    var uid: String,
    var userID: String,
    val balance: String,
    val gameKind: String,
    var gameTypeName: String,
    var gameTypeNameCN: String? = "",
    var gameTypeNameEN: String? = "",
    var gameTypeNameTW: String? = "",
    val maintain: Boolean
)
