/*
 * Maps each gameKind to exactly one domain string.
 */
package bbin.mobile.data.source.local.independent

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "independent_entity")
data class IndependentEntity(
        @PrimaryKey var gameKind: String,
        val domain: String)
