/*
 * Stores one row per asset path with its size and md5, so each path must be unique.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ProjectAssets")
data class ProjectAssetsData(
    @PrimaryKey(autoGenerate = false)
    var path: String,
    var size: Int,
    var md5: String
)
