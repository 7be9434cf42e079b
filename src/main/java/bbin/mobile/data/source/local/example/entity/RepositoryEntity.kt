/*
 * Repository row keyed by integer id, with name and owner text.
 */
package bbin.mobile.data.source.local.example.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "repository")
class RepositoryEntity(
    @PrimaryKey
    val id: Int,
    val name: String,
    val owner: String
)
