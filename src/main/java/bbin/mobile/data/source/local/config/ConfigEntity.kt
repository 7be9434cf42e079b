/*
 * Stores one cached ConfigData per domainCode, so each domain has at most one row.
 */
package bbin.mobile.data.source.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey

import bbin.mobile.data.api.home.config.ConfigData

@Entity(tableName = "ConfigEntity")
data class ConfigEntity(@PrimaryKey val domainCode: String, val configData: ConfigData)
