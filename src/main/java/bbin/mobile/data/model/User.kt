/*
 * Room entity stored in the users table and keyed by account, with domain kept as a second column.
 */
package bbin.mobile.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "users")
class User(
    @PrimaryKey  @ColumnInfo(name = "account") val account: String,
    val domain: String
)
