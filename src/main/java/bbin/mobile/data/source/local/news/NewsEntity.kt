/*
 * One cached news item, where tag is unique across every domainCode.
 */
package bbin.mobile.data.source.local.news

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "NewsEntity")
data class NewsEntity(
        @PrimaryKey val tag: String,
        val domainCode: String,
        val contents: String
)
