/*
 * A Room row that holds the link for a domainCode, which is its primary key.
 */
package bbin.mobile.data.source.local.link

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "link_entity")
data class LinkEntity(@PrimaryKey val domainCode: String, val link: String)
