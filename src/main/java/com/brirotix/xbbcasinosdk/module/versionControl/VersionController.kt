/*
 * Drives a game resource upgrade as one RxJava pipeline. A process-wide instance asks the game
 * manager for upgrade tasks and compares each task's remote manifest with either a zip manifest or
 * a local asset database. It then downloads archives or individual assets and records them in that
 * database. Tasks run one after another, each queued on a replay subject when the previous one
 * finishes, while a diff task downloads up to five assets at once. Progress, state changes and
 * errors reach the shared listener. setup must run before getInstance, and a new start is refused
 * until the run ends and resetHelper clears its state.
 */
package com.brirotix.xbbcasinosdk.module.versionControl

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.brirotix.xbbcasinosdk.Constant
import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.XBBCasinoGameManager
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKCheckUpgradeException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKOtherDownloadException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKStopDownloadException
import com.brirotix.xbbcasinosdk.model.UrlInfo
import com.brirotix.xbbcasinosdk.model.gsonModel.ProjectManifest
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.module.versionControl.db.DBHelper
import com.brirotix.xbbcasinosdk.module.versionControl.db.ProjectAssetsData
import com.brirotix.xbbcasinosdk.module.versionControl.download.Downloader
import com.brirotix.xbbcasinosdk.module.versionControl.zip.ZipHelper
import com.brirotix.xbbcasinosdk.support.CLog
import com.brirotix.xbbcasinosdk.support.UrlBuilder
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.ReplaySubject
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class VersionController(private val context: Context) {
    /**
     * Mirrors the running download count of the current upgrade so it can be read from outside;
     * resetHelper sets it back to zero when a run ends or fails.
     */
    var downloadCompleteCount = 0

    companion object {
        /**
         * Single process-wide instance; it keeps the context from the first setup call, and later
         * setup calls leave it unchanged.
         */
        private var INSTANCE: VersionController? = null

        @Synchronized
        fun setup(context: Context) {
            if (INSTANCE == null) {
                INSTANCE = VersionController(context)
            }
        }

        /**
         * The !! throws a NullPointerException if setup has not run yet.
         */
        @Synchronized
        fun getInstance() = INSTANCE!!

        /**
         * Kept in the companion, so every instance shares one listener, and it is called from IO
         * threads during downloads.
         */
        var currentListener: VersionControlListener? = null
        const val TAG = "VersionController"

        var compositeDisposable = CompositeDisposable()
    }

    /**
     * Each assignment notifies the listener for the matching state before the value is stored, so
     * a callback that reads currentState still sees the previous state; null and unmatched states
     * only store the value.
     */
    var currentState: XBBCasinoSDKStatus? = null
        set(value) {
            value?.let {
                when (it) {
                    XBBCasinoSDKStatus.CHECK_UPGRADE -> {
                        currentListener?.onCheckingUpgrade()
                    }
                    XBBCasinoSDKStatus.DOWNLOADING_RESOURCE -> {
                        currentListener?.onDownloadStart()
                    }
                    XBBCasinoSDKStatus.UNZIP -> {
                        currentListener?.onUnzipFile()
                    }
                    XBBCasinoSDKStatus.UPGRADE_START -> {
                        currentListener?.onUpgradeStart()
                    }
                    XBBCasinoSDKStatus.UPGRADE_FINISH -> {
                        currentListener?.onUpgradeFinish()
                    }
                    else -> {
                    }
                }
            }

            field = value
        }

    /**
     * Set when a pipeline starts and cleared by resetHelper; startUpgradeOrDownload refuses a new
     * run while it is true.
     */
    var isUpgrading = false
    var gameConfig: XBBCasinoGameConfig? = null
    /**
     * Copy of totalCount, published once the task list is built: a zip task with 3 differing
     * assets plus a diff task with 10 assets gives 1 + 3 + 10 = 14 steps.
     */
    var totalUpgradeCount = 0
    /**
     * Switch subject of the running pipeline; stopUpgrade pushes an error into it, and it is null
     * whenever no run is active.
     */
    var currentUpgradeSubject: PublishSubject<Boolean>? = null

    /**
     * One queue entry: the task, the assets to fetch, the paths to remove from storage and
     * database, the full and filtered manifests, whether it is the archive download, and the
     * database helper that is closed after the entry finishes.
     */
    class UpgradeTaskWithAsset(
        var upgradeTask: UpgradeTask,
        var assetsList: ArrayList<String>? = null,
        var unnecessaryAssets: ArrayList<String>? = null,
        var totalProjectManifest: ProjectManifest? = null,
        var filterProjectManifest: ProjectManifest? = null,
        var isZip: Boolean = false,
        var dbHelper: DBHelper
    )

    fun setListener(listener: VersionControlListener?) {
        currentListener = listener
    }

    @SuppressLint("CheckResult")
    private fun upgardeGame(gameConfig: XBBCasinoGameConfig) {
        // Marks the run busy before any work, so a second start is rejected; the state change
        // triggers onCheckingUpgrade.
        isUpgrading = true
        currentState = XBBCasinoSDKStatus.CHECK_UPGRADE

        // switchSubject carries the single start signal and is also where stopUpgrade sends its
        // error; taskSubject is a ReplaySubject because the first entry is pushed before flatMap
        // subscribes to it, and the replay still delivers it.
        val switchSubject: PublishSubject<Boolean> = PublishSubject.create()
        val taskSubject: ReplaySubject<UpgradeTaskWithAsset> = ReplaySubject.create()
        currentUpgradeSubject = switchSubject
        // Counters for this run, captured by the lambdas below: currentIndex is the position in
        // taskList of the entry being processed, totalCount the number of progress steps, and
        // downloadCount the steps finished.
        var currentIndex = 0
        var totalCount = 0
        var downloadCount = 0

        var taskList = ArrayList<UpgradeTaskWithAsset>()
        // Builds the ordered entry list on an IO thread: each upgrade task becomes one entry, or
        // two for a zip task, and the list is emitted once every manifest lookup has completed.
        val getUpgradeTaskWithAssetList = {gameConfig: XBBCasinoGameConfig ->
            Observable.create<ArrayList<UpgradeTaskWithAsset>> {
                val upgradeTaskList = ArrayList<UpgradeTaskWithAsset>()

                XBBCasinoGameManager.getInstance()!!.getUpgradeTasks(gameConfig)
                    .flatMap {
                        Observable.fromIterable(it)
                    }
                    .flatMap {
                        val assetTask = UpgradeTaskWithAsset(
                            upgradeTask = it,
                            dbHelper = DBHelper(context, it.getDbName())
                        )

                        // A zip task counts one step for the archive, queues a separate isZip
                        // entry that downloads and unzips it, and keeps this entry as a diff task
                        // for assets that differ between the zip manifest and the full remote
                        // manifest.
                        if (it.downloadZip) {
                            totalCount++
                            VersionHelper.getFilterRemoteManifest(it.pathGenerator.getDownloadPath() + "/", it)
                                .doOnNext { manifestHandler ->
                                    assetTask.totalProjectManifest = manifestHandler.totalProjectManifest
                                    assetTask.filterProjectManifest = manifestHandler.filterProjectManifest
                                    // The isZip entry gets a DBHelper object separate from the
                                    // diff entry's, since each entry's helper is closed when that
                                    // entry finishes.
                                    val newDBHelper = DBHelper(context, it.getDbName())
                                    val newAssetTask = UpgradeTaskWithAsset(
                                        upgradeTask = it,
                                        isZip = true,
                                        totalProjectManifest = manifestHandler.zipManifest,
                                        filterProjectManifest = manifestHandler.zipManifest,
                                        dbHelper = newDBHelper
                                    )
                                    // Added in doOnNext, before the diff entry reaches the
                                    // subscriber, so the archive entry is listed ahead of its own
                                    // diff entry.
                                    upgradeTaskList.add(newAssetTask)
                                }
                                .flatMap { manifestHandler ->
                                    VersionHelper.getUpgradeListBetweenAssets(
                                        manifestHandler.zipManifest,
                                        manifestHandler.totalProjectManifest
                                    )
                                }
                                .flatMap { assetsList ->
                                    assetTask.assetsList = assetsList
                                    // Each differing asset adds one progress step on top of the
                                    // archive step.
                                    totalCount += assetsList.size
                                    Observable.just(assetTask)
                                }
                        } else {
                            // A non-zip task compares the filtered manifest with its database to
                            // find assets to fetch, and the full manifest with the database to
                            // find assets to delete.
                            VersionHelper.getFilterRemoteManifest(it.pathGenerator.getDownloadPath() + "/", it)
                                .doOnNext {manifestHandler ->
                                    assetTask.totalProjectManifest = manifestHandler.totalProjectManifest
                                    assetTask.filterProjectManifest = manifestHandler.filterProjectManifest
                                }
                                .flatMap { manifestHandler ->
                                    VersionHelper.getUpgradeListFromDb(assetTask.filterProjectManifest!!, assetTask.dbHelper)
                                }
                                .doOnNext { upgradeAsset->
                                    assetTask.assetsList = upgradeAsset
                                }
                                .flatMap {
                                    VersionHelper.getDeleteListFromDb(assetTask.totalProjectManifest!!, assetTask.dbHelper)
                                }
                                .doOnNext {deleteAsset ->
                                    assetTask.unnecessaryAssets = deleteAsset
                                }
                                .flatMap {
                                    // Only assets to fetch add progress steps; deletions are not
                                    // counted.
                                    totalCount += assetTask.assetsList!!.size
                                    Observable.just(assetTask)
                                }
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            // Entries arrive in the order their lookups finish, which is why the
                            // list is sorted before it is emitted.
                            upgradeTaskList.add(it)
                        },
                        { throwable ->
                            it.onError(XBBCasinoSDKCheckUpgradeException(throwable.message.toString()))
                        },
                        {
                            // Set only after every lookup has completed, so it holds the full step
                            // count.
                            totalUpgradeCount = totalCount
                            // Puts GAME_RESOURCE entries after all others and, among them, archive
                            // entries before diff ones; pairs without GAME_RESOURCE compare equal
                            // and keep their order. A GAME_RESOURCE diff o1 against a
                            // GAME_RESOURCE zip o2 returns 1, putting the zip first; a non-game o1
                            // against a game o2 returns -1.
                            upgradeTaskList.sortWith { o1, o2 ->
                                if (o1.upgradeTask.srcType === SrcType.GAME_RESOURCE || o2.upgradeTask.srcType === SrcType.GAME_RESOURCE) {
                                    if (o1.upgradeTask.srcType === o2.upgradeTask.srcType) {
                                        if (!o1.isZip) {
                                            if (o2.isZip) {
                                                return@sortWith 1
                                            }
                                            return@sortWith 0
                                        }
                                    } else {
                                        if (o1.upgradeTask.srcType === SrcType.GAME_RESOURCE) {
                                            return@sortWith 1
                                        }
                                    }
                                    return@sortWith -1
                                }
                                0
                            }

                            it.onNext(upgradeTaskList)
                            it.onComplete()
                        })
            }
        }

        // Downloads one diff entry's assets; an empty list passes the entry straight through and
        // leaves the state unchanged.
        val downloadDiffFile = {upgradeTask: UpgradeTaskWithAsset ->
            upgradeTask.assetsList!!.let { assetsList ->
                if (assetsList.isNotEmpty()) {
                    currentState = XBBCasinoSDKStatus.DOWNLOADING_RESOURCE
                }
                if (assetsList.isEmpty()) {
                    Observable.just(upgradeTask)
                } else {
                    Observable.create<UpgradeTaskWithAsset> { emitter ->
                        val completeCount = AtomicInteger(0)
                        val finishedCount = AtomicInteger(0)
                        // Holds the highest index started so far; the first batch covers indexes 0
                        // to 4, so it starts at 4.
                        val executeNum = AtomicInteger(4)
                        val pathGenerator = upgradeTask.upgradeTask.pathGenerator

                        // Downloads one asset, records it in the entry's database with size and
                        // md5 from the full manifest, then advances the shared progress counters.
                        fun downloadFile(gameAsset: String): Observable<Boolean> {
                            // Asset paths that resolve outside the game store directory produce an
                            // error, which fails the whole entry through executeError.
                            if (!isInsideDir(pathGenerator.getStoreGamePath(), gameAsset)) {
                                return Observable.error(IllegalArgumentException("Invalid asset path: $gameAsset"))
                            }
                            val s = pathGenerator.downloadAssetPath(gameAsset)
                            val localAssetDirPath = pathGenerator.localAssetDirPath(gameAsset)
                            val name = FileUtils.getFileName(gameAsset)
                            val localUrlInfo = UrlInfo(s, localAssetDirPath, filename = name, ori = gameAsset)
                            return Downloader.download(localUrlInfo, currentListener)
                                .flatMap { path ->
                                    saveProjectAssetToDb(path, upgradeTask.dbHelper, upgradeTask.totalProjectManifest!!)
                                }
                                .doOnNext {
                                    completeCount.incrementAndGet()
                                    // downloadCount is shared by concurrent downloads, so the
                                    // increment and the progress callback run under the
                                    // controller's lock.
                                    synchronized(this@VersionController) {
                                        downloadCount++
                                        currentListener?.onUpgradeProgress(downloadCount, totalCount)
                                        downloadCompleteCount = downloadCount
                                    }
                                }
                        }

                        @Synchronized
                        fun executeError(error: Throwable) {
                            emitter.onError(error)
                        }

                        @Synchronized
                        fun startAsset(index: Int) {
                            // Indexes past the end are ignored, so when there are fewer assets
                            // than started slots the extra starts do nothing.
                            val gameAsset = assetsList.getOrNull(index) ?: return
                            CLog.d(
                                "XBBDebug",
                                "開始下載`$gameAsset`，此檔案index: ${index}"
                            )
                            // Each finished download either completes the entry, once
                            // finishedCount reaches the list size, or starts the next index. With
                            // 7 assets, indexes 0 to 4 start at once; the first three finishes
                            // start 5, 6 and an out-of-range 7, and the seventh finish emits the
                            // entry.
                            downloadFile(gameAsset)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(
                                    {
                                        // 沒有可以執行的了
                                        if (finishedCount.incrementAndGet() == assetsList.size) {
                                            CLog.d(
                                                "XBBDebug",
                                                "下載`$gameAsset`完成，此檔案index: ${index}，下載進度 ${completeCount.get()} / ${assetsList.size}，Task下載完成"
                                            )
                                            // Emitting the entry lets the outer chain run
                                            // deleteUnnecessaryFile and queue the next entry.
                                            emitter.onNext(upgradeTask)
                                            emitter.onComplete()
                                        } else {
                                            val nextIndex = executeNum.incrementAndGet()
                                            startAsset(nextIndex)

                                            CLog.d(
                                                "XBBDebug",
                                                "下載`$gameAsset`完成，此檔案index: ${index}，下載進度 ${completeCount.get()} / ${assetsList.size}，check下一個index: ${executeNum.get()}"
                                            )
                                        }
                                    },
                                    { e ->
                                        executeError(e)
                                    }
                                )
                        }

                        // Start the first five downloads; each finished download starts the next index
                        (0..4).forEach { index ->
                            startAsset(index)
                        }
                    }
                }
            }
        }

        // Handles an isZip entry: downloads the archive into the temp path as web-mobile.zip,
        // unzips it, then stores the whole zip manifest in the entry's database as one progress
        // step.
        val downloadZipFile = { upgradeTask: UpgradeTaskWithAsset ->
            Observable.just(upgradeTask)
                .map {
                    UrlInfo(
                        url = it.upgradeTask.pathGenerator.getDownloadZipPath(),
                        storagePath = it.upgradeTask.pathGenerator.getGameTempPath(),
                        filename = "web-mobile.zip"
                    )
                }
                .doOnNext {
                    // The state moves to downloading and later to unzip, so the listener sees both
                    // phases in order.
                    currentState = XBBCasinoSDKStatus.DOWNLOADING_RESOURCE
                }
                .flatMap { urlInfo ->
                    Downloader.download(urlInfo, currentListener)
                }
                .doOnNext {
                    currentState = XBBCasinoSDKStatus.UNZIP
                }
                .flatMap {
                    CLog.d("XBBDebug", "doDownloadZip: unzip $it")
                    // Arguments are the downloaded archive file, the temp directory and the
                    // destination game path from the path generator.
                    ZipHelper.unzipFile(
                        it.getStorageFilePath(),
                        upgradeTask.upgradeTask.pathGenerator.getGameTempPath(),
                        upgradeTask.upgradeTask.pathGenerator.getUnZipGamePath()
                    ).toObservable()
                }
                .flatMap {
                    CLog.d("XBBDebug", "doDownloadZip: save manifest to DB")
                    // For an isZip entry totalProjectManifest is the zip manifest, so every file
                    // from the archive is recorded in one batch.
                    saveProjectAssetsToDb(upgradeTask.totalProjectManifest!!, upgradeTask.dbHelper)
                }
                .doOnNext {
                    // The whole archive counts as one step, matching the single step added for it
                    // when totalCount was built.
                    downloadCount++
                    currentListener?.onUpgradeProgress(downloadCount, totalCount)
                    downloadCompleteCount = downloadCount
                }
                .flatMap {
                    Observable.just(upgradeTask)
                }
        }

        // Main chain: the start signal loads the entry list, then each entry from taskSubject is
        // downloaded in turn and its leftover files are removed.
        switchSubject
            .flatMap {
                getUpgradeTaskWithAssetList(gameConfig)
            }
            .doOnNext {
                // UPGRADE_START and the initial progress are reported only when there is at least
                // one step; with zero steps the entries still run.
                if (totalCount > 0) {
                    currentState = XBBCasinoSDKStatus.UPGRADE_START
                    currentListener?.onUpgradeProgress(0, totalCount)
                }

                if (it.isNotEmpty()) {
                    // Tasks run one at a time: only the first is pushed here, and each next one is
                    // pushed when the previous task finishes. An empty list completes both subjects.
                    taskSubject.onNext(it.first())
                } else {
                    taskSubject.onComplete()
                    switchSubject.onComplete()
                }
                // Assigned before flatMap subscribes to taskSubject, so the subscriber below
                // already sees the full list when the first entry finishes.
                taskList = it
            }
            .flatMap { taskSubject }
            .flatMap { upgradeTask ->
                if (upgradeTask.isZip) {
                    downloadZipFile(upgradeTask)
                } else {
                    downloadDiffFile(upgradeTask)
                }
            }
            .doOnNext {assetTask->
                deleteUnnecessaryFile(assetTask)
            }
            .subscribe(
                {
                    // Advances to the next entry, or completes both subjects, which ends the chain
                    // through onComplete; the finished entry's database is closed afterwards.
                    currentIndex++
                    taskList.getOrNull(currentIndex)?.let {nonNullIt ->
                        taskSubject.onNext(nonNullIt)
                    } ?: kotlin.run {
                        taskSubject.onComplete()
                        switchSubject.onComplete()
                    }
                    it.dbHelper.closeDb()
                },
                {
                    CLog.d("XBBDebug", "doUpgrade: onError")
                    // A stop request is only logged, while any other error goes to the listener;
                    // in both cases every entry's database is closed, the temp folder removed and
                    // the run state cleared.
                    if (it is XBBCasinoSDKStopDownloadException) {
                        CLog.d("XBBDebug", it.message ?: "")
                    } else {
                        it.printStackTrace()
                        currentListener?.onUpgradeError(gameConfig, it)
                    }

                    taskList.forEach {
                        it.dbHelper.closeDb()
                    }

                    deleteTempFile()
                    resetHelper()
                },
                {
                    CLog.d("XBBDebug", "doUpgrade: onComplete")
                    // Reached once both subjects complete, either after the last entry or straight
                    // away for an empty list.
                    currentState = XBBCasinoSDKStatus.UPGRADE_FINISH
                    deleteTempFile()
                    resetHelper()
                }
            )

        // Fires the whole chain; everything above only wires it up.
        switchSubject.onNext(true)
    }

    /**
     * Wraps the row deletion in an Observable that emits true once deleteAssetsByPath returns.
     */
    private fun deleteProjectAssetFromDb(
        list: ArrayList<String>,
        helper: DBHelper
    ): Observable<Boolean> {
        return Observable.create<Boolean> {
            helper.deleteAssetsByPath(list)
            it.onNext(true)
            it.onComplete()
        }
    }

    private fun deleteUnnecessaryFile(upgradeTaskWithAsset: VersionController.UpgradeTaskWithAsset) {
        // Only diff entries of non-zip tasks carry a delete list; all other entries return here.
        val deleteAsset = upgradeTaskWithAsset.unnecessaryAssets ?: return

        val pathGenerator = upgradeTaskWithAsset.upgradeTask.pathGenerator
        val baseUrl = pathGenerator.getStoreGamePath()

        // 先刪除db，在刪除檔案
        deleteProjectAssetFromDb(deleteAsset, upgradeTaskWithAsset.dbHelper)
            .subscribe({}, { it.printStackTrace() })
        CLog.d("XBBDebug", "deleteUnnecessaryFileFromDB")

        deleteAsset.forEach {
            // Paths that resolve outside the store directory are logged and skipped instead of
            // deleted.
            if (!isInsideDir(baseUrl, it)) {
                CLog.d("XBBDebug", "deleteUnnecessaryFileFromStorage: skip invalid path $it")
                return@forEach
            }
            val storageFileName = UrlBuilder(baseUrl).isLocalPath().file(it).get()
            CLog.d("XBBDebug", "deleteUnnecessaryFileFromStorage: $storageFileName")
            FileUtils.delete(storageFileName)
        }
    }

    /**
     * Canonicalizes both paths, resolving .. segments, then requires the target to lie strictly
     * below the base. With base /files/game, a/b.png passes and ../x resolves to /files/x and
     * fails; the separator suffix also stops a sibling such as /files/game2 from matching.
     */
    private fun isInsideDir(baseDir: String, relativePath: String): Boolean {
        val base = File(baseDir).canonicalFile
        val target = File(base, relativePath).canonicalFile
        return target.path.startsWith(base.path + File.separator)
    }

    /**
     * Removes the GAME_ASSETS_TEMP folder under the app's files directory; called at the end of
     * every run, whether it succeeded or failed.
     */
    private fun deleteTempFile() {
        FileUtils.delete(
                UrlBuilder(context.filesDir.absolutePath)
                    .isLocalPath()
                    .folder(Constant.GAME_ASSETS_TEMP)
                    .get()
            )
    }

    /**
     * Clears the run state so a new upgrade can start; currentState keeps its last value.
     */
    private fun resetHelper() {
        isUpgrading = false
        gameConfig = null
        totalUpgradeCount = 0
        downloadCompleteCount = 0
        currentUpgradeSubject = null
    }

    /**
     * While downloading, the stop goes through Downloader; in any other state an error is pushed
     * into the switch subject, which the error handler only logs before cleanup. With no run
     * active this does nothing.
     */
    fun stopUpgrade() {
        currentUpgradeSubject?.let {
            if (currentState == XBBCasinoSDKStatus.DOWNLOADING_RESOURCE) {
                Downloader.stopDownload()
            } else {
                it.onError(XBBCasinoSDKStopDownloadException("Stop download on state: `$currentState`"))
            }
        }
    }

    /**
     * Entry point: a call during a run reports an error to the listener instead of starting a
     * second pipeline.
     */
    fun startUpgradeOrDownload(gameConfig: XBBCasinoGameConfig) {
        if (isUpgrading) {
            currentListener?.onUpgradeError(
                gameConfig,
                XBBCasinoSDKOtherDownloadException("Upgrade Task is running.")
            )
            return
        }
        this.gameConfig = gameConfig
        upgardeGame(gameConfig)
    }

    /**
     * Saves one row per manifest entry with its path, size and md5 in one batch, and emits true
     * once saveAssetsList returns.
     */
    internal fun saveProjectAssetsToDb(
        manifest: ProjectManifest,
        helper: DBHelper
    ): Observable<Boolean> {
        return Observable.create<Boolean> {
            val list = ArrayList<ProjectAssetsData>()

            manifest.assetsList.forEach { (key, value) ->
                list.add(ProjectAssetsData(key, value.size, value.md5))
            }
            helper.saveAssetsList(list)

            it.onNext(true)
            it.onComplete()
        }
    }

    /**
     * Inserts or updates the row for one downloaded asset, keyed by its original relative path,
     * taking size and md5 from the full manifest and default values when the path is not listed.
     */
    internal fun saveProjectAssetToDb(
        info: UrlInfo,
        helper: DBHelper,
        manifest: ProjectManifest
    ): Observable<Boolean> {
        return Observable.create<Boolean> {
            helper.insertOrUpdateAssetData(
                ProjectAssetsData(
                    info.ori,
                    manifest.assetsList[info.ori]?.size ?: 0,
                    manifest.assetsList[info.ori]?.md5 ?: ""
                )
            ).subscribe(
                { CLog.d("XBBDebug", "UpgradeProcess: update to db done") },
                {
                    CLog.d("XBBDebug", "UpgradeProcess: update to db fail")
                    it.printStackTrace()
                }
            )

            // Emits true whatever the insert or update reports; a failed database write shows only
            // in the log.
            it.onNext(true)
            it.onComplete()
        }
    }
}
