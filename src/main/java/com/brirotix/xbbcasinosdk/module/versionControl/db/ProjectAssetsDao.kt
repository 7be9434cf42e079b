/*
 * Declares Room queries over the ProjectAssets table, whose rows are keyed by path.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import io.reactivex.Flowable
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProjectAssetsDao {

    /**
     * The Flowable emits the current rows, and emits again after each change to the table.
     */
    @Query("SELECT * FROM ProjectAssets")
    fun getAllAssets(): Flowable<List<ProjectAssetsData>>

    @Query("SELECT * FROM ProjectAssets")
    fun getAllAssetsSync(): List<ProjectAssetsData>

    @Query("DELETE FROM ProjectAssets")
    fun clearTable()

    /**
     * Changes nothing when no row has that path.
     */
    @Query("UPDATE ProjectAssets SET size = :size, md5 = :md5 WHERE path = :path")
    fun updateAssets(path: String, size: Int, md5: String)

    /**
     * REPLACE overwrites any row with the same primary key path, so inserting an existing path
     * updates its size and md5.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(assetsData: ProjectAssetsData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<ProjectAssetsData>)

    @Query("DELETE FROM ProjectAssets WHERE path IN (:path)")
    fun deleteByPath(path: String)
}
