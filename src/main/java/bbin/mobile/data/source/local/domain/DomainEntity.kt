/*
 * Keys rows by domain alone, so each domain belongs to one code.
 */
package bbin.mobile.data.source.local.domain

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "domain_entity")
class DomainEntity(
    val domainCode: String = "@@@",
    @PrimaryKey
    val domain: String
)
