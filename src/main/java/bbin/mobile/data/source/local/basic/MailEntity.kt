/*
 * Room row of mail details for one userID; the nullable maintain and dateTime fields default to
 * "N" and "" only when the constructor leaves them out.
 */
package bbin.mobile.data.source.local.basic

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mail_entity")
data class MailEntity(
    @PrimaryKey val userID: String,
    val message: String,
    val status: String,
    val timeNow: String,
    val maintain: String? = "N",
    val emailAddress: String,
    val emailStatus: Int,
    val unfreezeTime: String,
    val dateTime: String?=""
)
