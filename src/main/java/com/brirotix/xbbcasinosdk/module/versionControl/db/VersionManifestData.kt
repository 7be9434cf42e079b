/*
 * Stores one row per package URL with its remote manifest URL, remote version URL and version
 * string.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "VersionManifest")
data class VersionManifestData (
    @PrimaryKey(autoGenerate = false)
    var packageUrl: String,
    val remoteManifestUrl: String,
    val remoteVersionUrl: String,
    val version: String
)
