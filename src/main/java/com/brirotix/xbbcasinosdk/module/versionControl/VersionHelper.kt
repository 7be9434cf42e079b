/*
 * Builds the lists of asset paths that an upgrade task must download or delete, by comparing a
 * remote project manifest with either the stored asset records or the local project.manifest file.
 * getFilterRemoteManifest fetches the remote manifests first. Depending on the task, it wraps them
 * in a ProjectManifestWithFilter, filtered by a per-language common list or paired with a zip
 * manifest. The delete and upgrade list methods then compare asset paths and md5 values against
 * those manifests. The object keeps no state, and every network fetch is subscribed on the io
 * scheduler.
 */
package com.brirotix.xbbcasinosdk.module.versionControl

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint

import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKCheckUpgradeException
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest.ProjectAssets
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.module.versionControl.api.VersionApi
import com.brirotix.xbbcasinosdk.module.versionControl.db.DBHelper
import com.brirotix.xbbcasinosdk.module.versionControl.db.ProjectAssetsData
import com.brirotix.xbbcasinosdk.support.UrlBuilder

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

object VersionHelper {

    // Maps each stored asset's path to its size and md5.
    fun List<ProjectAssetsData>.convertToHashMap(): LinkedHashMap<String, ProjectAssets> {
        // Insertion order follows the stored list, and if a path appears twice the later record's
        // size and md5 replace the earlier one.
        val map = LinkedHashMap<String, ProjectAssets>()
        val list = ArrayList<ProjectAssetsData>()
        list.addAll(this.toList())
        for (data in list) {
            map[data.path] = ProjectAssets(data.size, data.md5)
        }
        return map
    }

    /**
     * Picks one of three ways to build the result: common resource tasks get a language filter,
     * zip tasks also fetch zip.manifest, and all others reuse the one manifest for every slot.
     */
    fun getFilterRemoteManifest(url: String, task: UpgradeTask): Observable<ProjectManifestWithFilter> {
        return when {
            task.srcType == SrcType.COMMON_RESOURCE -> {
                // Keep only the assets listed in the game's common resource list for the task's language.
                val commonList = Observable.create<ArrayList<String>> { emitter ->
                    getRemoteResourceManifest("${task.getCommonListPath()}/", task.gameId)
                        .subscribeOn(Schedulers.io()).subscribe({ res ->
                            emitter.onNext(res[task.lang] ?: arrayListOf())
                            // A language with no entry in the fetched map yields an empty list,
                            // which turns filtering off further down.
                            emitter.onComplete()
                        }, { err ->
                            emitter.onError(err)
                        })
                }
                // zip emits only after both the common list and the manifest arrive, and an error
                // from either fails the whole result.
                return Observable.zip(
                    commonList,
                    getRemoteManifest(url),
                    BiFunction<ArrayList<String>, ProjectManifest, ProjectManifestWithFilter> { srcList, manifest ->
                        if (srcList.isEmpty()) {
                            // With an empty common list nothing is filtered, so all three slots
                            // hold the same full manifest.
                            return@BiFunction ProjectManifestWithFilter(manifest, manifest, manifest)
                        }
                        // Leading slashes are dropped on both sides so that "/img/a.png" in the
                        // list matches "img/a.png" in the manifest and the reverse.
                        val finalSrcList = srcList.map {
                            if (it.startsWith("/")) {
                                it.drop(1)
                            } else
                                it
                        }
                        val filterManifest = ProjectManifest(
                            manifest.packageUrl,
                            manifest.remoteManifestUrl,
                            manifest.remoteVersionUrl,
                            manifest.version,
                            manifest.assetsList.filter { (path, _) ->
                                finalSrcList.contains(
                                    if (path.startsWith("/")) path.drop(1) else path
                                )
                            }.toMap(LinkedHashMap())
                        )
                        // Only the middle slot is reduced, while the total and zip slots keep the
                        // full remote manifest.
                        ProjectManifestWithFilter(manifest, filterManifest, manifest)
                    }
                ).subscribeOn(Schedulers.io())
            }

            task.downloadZip -> {
                // The zip slot here comes from zip.manifest, while the other two slots share
                // project.manifest.
                Observable.zip(
                    getRemoteManifest(url),
                    getRemoteZipManifest(url),
                    BiFunction<ProjectManifest, ProjectManifest, ProjectManifestWithFilter> { manifest, zipManifest ->
                        ProjectManifestWithFilter(manifest, manifest, zipManifest)
                    })
            }
            else -> getRemoteManifest(url).flatMap { manifest ->
                return@flatMap Observable.just(ProjectManifestWithFilter(manifest, manifest, manifest))
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getDeleteListFromDb(remoteProjectManifest: ProjectManifest, dbHelper: DBHelper): Observable<ArrayList<String>> {
        return Observable.create { emitter ->
            val deleteList: ArrayList<String> = ArrayList<String>()
            val dbList = dbHelper.getAssetsListSync().convertToHashMap()
            // With no stored assets there is nothing to delete, and the list is emitted empty.
            if (dbList.isEmpty()) {
                emitter.onNext(deleteList)
                emitter.onComplete()
            } else
                Observable.fromIterable(dbList.entries)
                    .filter { it: MutableMap.MutableEntry<String, ProjectAssets> ->
                        return@filter remoteProjectManifest.assetsList[it.key] == null
                    }
                    .subscribe({
                        deleteList.add(it.key)
                    }, {
                        emitter.onError(it)
                    }, {
                        emitter.onNext(deleteList)
                        emitter.onComplete()
                    })
        }
    }

    @SuppressLint("CheckResult")
    fun getUpgradeListFromDb(
        remoteProjectManifest: ProjectManifest,
        dbHelper: DBHelper
    ): Observable<ArrayList<String>> {
        // Emits the remote paths that are not stored yet or whose md5 differs from the stored one.
        return Observable.create { emitter ->
            val upgradeList = ArrayList<String>()
            val dbList = dbHelper.getAssetsListSync().convertToHashMap()
            // With no stored records every remote path counts as new, so the whole remote key set
            // is emitted.
            if (dbList.isEmpty()) {
                upgradeList.addAll(remoteProjectManifest.assetsList.keys.toList())
                emitter.onNext(upgradeList)
                emitter.onComplete()
                return@create
            }

            // The order follows the remote manifest. With remote {a:1, b:2, c:3} and stored {a:1,
            // b:9}, a is skipped, b is added because its md5 changed, and c is added as new,
            // giving [b, c].
            Observable.fromIterable(remoteProjectManifest.assetsList.entries).doOnNext {
                if (dbList[it.key] == null) {
                    upgradeList.add(it.key)
                }
            }.filter {
                // Paths added in doOnNext are dropped here, so only stored paths reach the md5
                // check, and the !! cannot fail.
                dbList[it.key] != null
            }.filter {
                (it.value.md5 != dbList[it.key]!!.md5)
            }.subscribe({ entry ->
                upgradeList.add(entry.key)
            }, {
                emitter.onError(it)
            }, {
                emitter.onNext(upgradeList)
                emitter.onComplete()
            })
        }
    }


    fun getRemoteManifest(url: String): Observable<ProjectManifest> {
        // The service call is wrapped so that any failure becomes an
        // XBBCasinoSDKCheckUpgradeException carrying the requested URL. The message appends the
        // file name straight to url, so url is written with a trailing slash.
        return Observable.create { emitter ->
            VersionApi.createByDomain(url).getProjectManifest()
                .subscribeOn(Schedulers.io()).subscribe({ remoteProjectManifest ->
                    emitter.onNext(remoteProjectManifest)
                    emitter.onComplete()
                }, {
                    emitter.onError(XBBCasinoSDKCheckUpgradeException("Get manifest file: `${url}project.manifest` fail, Error message: ${it.message}"))
                })
        }
    }

    fun getRemoteZipManifest(url: String): Observable<ProjectManifest> {
        return Observable.create { emitter ->
            VersionApi.createByDomain(url).getZipManifest()
                .subscribeOn(Schedulers.io()).subscribe({ resource ->
                    emitter.onNext(resource)
                    emitter.onComplete()
                }, {
                    emitter.onError(XBBCasinoSDKCheckUpgradeException("Get manifest file: `${url}zip.manifest` fail, Error message: ${it.message}"))
                })
        }
    }

    /**
     * Returns a map from language key to a list of asset paths. getFilterRemoteManifest reads it
     * with the task's lang.
     */
    fun getRemoteResourceManifest(url: String, gameId: String): Observable<HashMap<String, ArrayList<String>>> {
        return Observable.create { emitter ->
            VersionApi.createByDomain(url).getCommonResourceManifest(gameId)
                .subscribeOn(Schedulers.io()).subscribe({ resource ->
                    emitter.onNext(resource)
                    emitter.onComplete()
                }, {
                    emitter.onError(XBBCasinoSDKCheckUpgradeException("Get manifest file: `${url}commonList/$gameId.json` fail, Error message: ${it.message}"))
                })
        }
    }

    fun getLocalManifest(upgradeTask: UpgradeTask): ProjectManifest {
        // Unlike getLocalProjectManifest, a missing file here is an error rather than null.
        return getLocalProjectManifest(upgradeTask) ?: throw RuntimeException("get local project manifest not found.")
    }

    fun getLocalProjectManifest(upgradeTask: UpgradeTask): ProjectManifest? {
        // The manifest is read from project.manifest under the task's stored game path.
        val url =
            UrlBuilder(upgradeTask.pathGenerator.getStoreGamePath())
                .isLocalPath()
                .file("project.manifest")
                .get()
        val manifestFile = File(url)
        // Only a missing file gives null. Parse failures from Gson are thrown to the caller.
        if (!manifestFile.exists()) return null
        val json = FileIOUtils.readFile2String(manifestFile)
        return Gson().fromJson(json, ProjectManifest::class.java)
    }

    @SuppressLint("CheckResult")
    fun getUpgradeListBetweenAssets(
        localProjectManifest: ProjectManifest,
        remoteProjectManifest: ProjectManifest
    ): Observable<ArrayList<String>> {
        // Works the same as getUpgradeListFromDb, but compares against the local project.manifest
        // instead of the stored records.
        return Observable.create { emitter ->
            val upgradeList = ArrayList<String>()
            // An empty local asset list means everything is new, so every remote path is emitted.
            if (localProjectManifest.assetsList.isEmpty()) {
                upgradeList.addAll(remoteProjectManifest.assetsList.keys.toList())
                emitter.onNext(upgradeList)
                emitter.onComplete()
                return@create
            }
            Observable.fromIterable(remoteProjectManifest.assetsList.entries).doOnNext {
                if (localProjectManifest.assetsList[it.key] == null) {
                    upgradeList.add(it.key)
                }
            }.filter {
                // Assets that are new locally were already added in doOnNext, so only paths known
                // on both sides go on to the md5 comparison.
                localProjectManifest.assetsList[it.key] != null
            }.filter {
                (it.value.md5 != localProjectManifest.assetsList[it.key]!!.md5)
            }.subscribe({ entry ->
                upgradeList.add(entry.key)
            }, {
                emitter.onError(it)
            }, {
                emitter.onNext(upgradeList)
                emitter.onComplete()
            })
        }
    }

    /**
     * Holds the full remote manifest, the possibly filtered subset to act on, and the zip
     * manifest. Outside the zip branch the zip slot is the same object as the full manifest.
     */
    class ProjectManifestWithFilter(
        val totalProjectManifest: ProjectManifest,
        val filterProjectManifest: ProjectManifest,
        val zipManifest: ProjectManifest
    )
}
