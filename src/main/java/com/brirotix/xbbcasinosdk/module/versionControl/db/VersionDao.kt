/*
 * Declares Room queries over the VersionManifest table, whose rows are keyed by packageUrl.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import io.reactivex.Single
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VersionDao {
    /**
     * The Single emits all rows once as a list, which is empty when the table is empty.
     */
    @Query("SELECT * FROM VersionManifest")
    fun getVersion(): Single<List<VersionManifestData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVersion(version: VersionManifestData)

    /**
     * Matches the row by packageUrl and changes nothing when no row has it, whereas insertVersion
     * adds or replaces the row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateVersion(version: VersionManifestData)

    @Query("DELETE FROM VersionManifest")
    fun clearTable()

    @Query("UPDATE VersionManifest SET remoteManifestUrl = :remoteManifestUrl, remoteVersionUrl = :remoteVersionUrl, version = :version WHERE packageUrl = :packageUrl")
    fun updateVersion(packageUrl: String, remoteManifestUrl: String, remoteVersionUrl: String, version: String)


}
