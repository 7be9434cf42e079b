/*
 * Wraps one game's asset database and forwards reads, inserts and deletes to its DAO. Each helper
 * opens its own Room instance rather than the shared singleton, so closeDb closes only that
 * instance.
 */
package com.brirotix.xbbcasinosdk.module.versionControl.db

import io.reactivex.Completable
import io.reactivex.Flowable
import android.content.Context

class DBHelper(private val context: Context, val gameName: String) {
    private val versionDatabaseInstance = VersionDatabase.generateInstance(context, gameName)
    private val assetsDao = versionDatabaseInstance.assetsDao()

    fun closeDb() {
        versionDatabaseInstance.close()
    }






    fun getAssetsList(): Flowable<List<ProjectAssetsData>> {
        return assetsDao.getAllAssets()
    }

    /**
     * Room rejects queries on the main thread unless the builder allows them, so call this and
     * saveAssetsList from a background thread.
     */
    fun getAssetsListSync(): List<ProjectAssetsData> {
        return assetsDao.getAllAssetsSync()
    }

    fun saveAssetsList(list: List<ProjectAssetsData>) {
        assetsDao.insert(list)
    }

    fun deleteAssetsByPath(list: ArrayList<String>) {
        // Room binds a single String as one value, so each path is deleted on its own
        list.forEach { assetsDao.deleteByPath(it) }
    }

    /**
     * The lock covers only building the Completable, while the insert itself runs on subscription.
     * It replaces any row with the same path, and a failure is printed and then passed to onError.
     */
    @Synchronized
    fun insertOrUpdateAssetData(assetsData: ProjectAssetsData): Completable {
        return Completable.create {
            try {
                assetsDao.insert(assetsData)
                it.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
                it.onError(e)
            }
        }
    }
}
