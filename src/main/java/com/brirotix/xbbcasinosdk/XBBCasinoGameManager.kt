/*
 * Fetches a game list from a remote API, checks a requested game against it, and drives game
 * downloads through the singleton VersionController. A game request goes first through
 * getAvailableGames, whose result lets checkProductList fill gameConfig.gameItem. downloadGame
 * then either reports the URL-mode states at once or registers this manager as the controller's
 * listener and starts an upgrade. Progress from the controller comes back through the
 * VersionControlListener overrides, which forward it to the listener held in the companion object.
 * init must run before getInstance, and the listener, the instance and the last game list are
 * shared statics.
 */
package com.brirotix.xbbcasinosdk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import android.content.Context

import com.brirotix.xbbcasinosdk.callback.XBBCasinoOnDownloadListener
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKGameIdNoMatchException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKGetGameListException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKInitException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKOtherDownloadException
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKSidExpiredException
import com.brirotix.xbbcasinosdk.model.gsonModel.SrcType
import com.brirotix.xbbcasinosdk.model.gsonModel.XBBCasinoGameList
import com.brirotix.xbbcasinosdk.module.versionControl.UpgradeTask
import com.brirotix.xbbcasinosdk.module.versionControl.VersionControlListener
import com.brirotix.xbbcasinosdk.module.versionControl.VersionController
import com.brirotix.xbbcasinosdk.module.versionControl.VersionHelper
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus
import com.brirotix.xbbcasinosdk.module.versionControl.api.GameListApi
import com.brirotix.xbbcasinosdk.support.CLog

import java.util.ArrayList

/**
 * Created only through the companion's init, so at most one instance exists per process; it acts
 * as both the SDK entry point and the VersionControlListener it registers with the controller.
 */
class XBBCasinoGameManager(private val context: Context) :
    VersionControlListener {

    /**
     * onFailure has an empty default body, so an implementer must override only onGameList and
     * errors are otherwise dropped.
     */
    interface Callback {
        fun onFailure(error: Throwable) {}
        fun onGameList(result: ArrayList<XBBCasinoGameList.XBBCasinoGameItem>)
    }

    /**
     * Runs once per instance; VersionController must be set up with the context here before
     * downloadGame or stopUpgrade use VersionController.getInstance().
     */
    init {
        checkSDKAuth()
        VersionController.setup(context)
    }

    private fun checkSDKAuth() {
    }

    @SuppressLint("CheckResult")
    private fun printProduct(data: ArrayList<XBBCasinoGameList.XBBCasinoGameItem>) {
        Observable.fromIterable(data)
            .subscribe(
                {
                    val message =
                        "printProduct: gameName = ${it.game_name}, gameType = ${it.game_type}, gameId = ${it.game_id}"
                },
                {

                })
    }

    internal fun checkAuthorized() {
        checkSDKAuth()
    }

    /**
     * Resolves gameConfig.gameItem from the fetched list before any download; failures from the
     * fetch, including thrown API error codes, reach onFailure unchanged.
     */
    internal fun checkProductList(
        gameConfig: XBBCasinoGameConfig,
        onFailure: (Throwable) -> Unit,
        onCallback: () -> Unit
    ) {

        getAvailableGames(
            gameConfig.sid,
            gameConfig.gameId,
            gameConfig.lang,
            { onFailure.invoke(it) }
        ) {
            // An empty list means the server returned nothing for this sid and gameId, reported as
            // a game-id mismatch instead of calling onCallback.
            if (!it.isEmpty()) {
                gameConfig.gameItem =
                        it.first { item -> item.game_id == gameConfig.gameId }
                onCallback.invoke()
            } else {
                onFailure(XBBCasinoSDKGameIdNoMatchException(message = "Can't find any game with gameId"))
            }

        }
    }

    /**
     * Writes a global in Constant, so the mode affects every later request in the process, not
     * only this manager.
     */
    fun setUrlMode(newMode: XBBCasinoUrlMode) {
        Constant.urlMode = newMode
    }

    /**
     * Results never come back as a return value: every outcome, including the early refusal, is
     * reported through listener, mostly on the main thread after the game-list request.
     */
    fun downloadGame(gameConfig: XBBCasinoGameConfig, listener: XBBCasinoOnDownloadListener) {
        // Refuses to start a second upgrade while one is running, so a single shared
        // casinoSdkListener is never swapped mid-download.
        if (VersionController.getInstance().isUpgrading) {
            listener.onUpgradeFail(
                gameConfig,
                XBBCasinoSDKOtherDownloadException(message = "Upgrade Task is running.")
            )
        } else {
            checkProductList(gameConfig, {
                listener.onUpgradeFail(gameConfig, it)
            }) {
                //check if run game by url
                if (gameConfig.isOpenByUrl()) {
                    // URL-mode games need no local files, so the two state changes are sent back
                    // to back with no download in between.
                    listener.onGameStateChanged(
                        XBBCasinoSDKStatus.CHECK_UPGRADE
                    )

                    listener.onGameStateChanged(
                        XBBCasinoSDKStatus.UPGRADE_FINISH
                    )
                } else {
                    // The listener is stored before starting so the override callbacks below,
                    // which read casinoSdkListener, can forward the controller's progress.
                    casinoSdkListener = listener
                    VersionController.getInstance().setListener(this)
                    VersionController.getInstance().startUpgradeOrDownload(gameConfig)
                }
            }
        }
    }

    /**
     * Work runs on a new thread and results are observed on the Android main thread, so onCallback
     * and onFailure run on the main thread.
     */
    @SuppressLint("CheckResult")
    fun getAvailableGames(
        sid: String,
        gameId: String,
        lang: String?,
        onFailure: (Throwable) -> Unit = {},
        onCallback: (ArrayList<XBBCasinoGameList.XBBCasinoGameItem>) -> Unit
    ) {
        checkAuthorized()

        GameListApi.create()
            .getProductList(sid, gameId, lang)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Throwing inside this RxJava 2 onNext consumer is caught by the subscriber and
                // routed to the error consumer below, so both mapped API errors end up in
                // onFailure.
                when (it.error_code) {
                    "114030104" -> throw(XBBCasinoSDKSidExpiredException("Sid has expired, please login again"))
                    "0" -> {
                        printProduct(it.data)
                        gameList = it
                        onCallback(it.data)
                    }
                    else -> throw(XBBCasinoSDKGetGameListException(it.error_text))
                }
            }, Consumer {
                // Network, parsing and thrown API errors all pass through here.
                it.printStackTrace()
                onFailure.invoke(it)
            })
    }

    /**
     * Builds one UpgradeTask per source item and emits the whole list once, in the order of
     * gameConfig.getGameSrcPath().
     */
    internal fun getUpgradeTasks(gameConfig: XBBCasinoGameConfig): Observable<ArrayList<UpgradeTask>> {
        return Observable.create<ArrayList<UpgradeTask>> { observableEmitter ->
            val list = ArrayList<UpgradeTask>()
            // URL mode yields a single task with an empty URL, an UNKNOWN source type and no
            // source items, so nothing is fetched for it.
            if (gameConfig.isOpenByUrl()) {
                list.add(
                    UpgradeTask(
                        gameConfig.getGameType(),
                        gameConfig.gameId,
                        "",
                        gameConfig.lang,
                        context.filesDir.absolutePath,
                        SrcType.UNKNOWN,
                        ArrayList<XBBCasinoGameList.XBBGameSrcItem>()
                    )
                )
                observableEmitter.onNext(list)
                observableEmitter.onComplete()
            } else {
                Observable.fromIterable(gameConfig.getGameSrcPath())
                    .concatMap {
                        val task = UpgradeTask(
                            gameConfig.getGameType(),
                            gameConfig.gameId,
                            it.url,
                            gameConfig.lang,
                            context.filesDir.absolutePath,
                            it.getSrcType(),
                            gameConfig.getGameSrcPath()
                        )

                        // Probes the remote zip manifest under the task's download path; success
                        // marks the task as downloadable as one zip.
                        if (task.needCheckZip) {
                            Observable.create<UpgradeTask> { emit ->
                                VersionHelper.getRemoteZipManifest("${task.pathGenerator.getDownloadPath()}/")
                                    .subscribe(Consumer {
                                        task.zipExist = true
                                        emit.onNext(task)
                                        emit.onComplete()
                                    }, Consumer {
                                        CLog.d(
                                            "XBBDebug",
                                            "Check zip manifest fail, downloading each single file. :" + it.message
                                        )
                                        // A failed probe is not fatal: the task is still emitted,
                                        // with zipExist false, so each file is fetched singly.
                                        task.zipExist = false
                                        emit.onNext(task)
                                        emit.onComplete()
                                    })
                            }

                        } else {
                            Observable.just(task)
                        }
                    }
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(
                        { task ->
                            list.add(task)
                        },
                        {
                        },
                        {
                            // The list is emitted only when every source item's task has been
                            // added, on completion of the inner stream.
                            observableEmitter.onNext(list)
                            observableEmitter.onComplete()
                        }
                    )
            }
        }
    }

    /**
     * This and the following overrides translate controller events into listener calls; each is a
     * no-op while casinoSdkListener is null.
     */
    override fun onCheckingUpgrade() {
        casinoSdkListener?.onGameStateChanged(XBBCasinoSDKStatus.CHECK_UPGRADE)
    }

    override fun onDownloadProgress(percent: Int, fileName: String) {
        casinoSdkListener?.onDownloadProgress(percent, fileName)
    }

    override fun onDownloadRetry(retryCount: Int, maxRetryCount: Int, fileName: String) {
        casinoSdkListener?.onDownloadRetry(retryCount, maxRetryCount, fileName)
    }

    override fun onDownloadStart() {
        casinoSdkListener?.onGameStateChanged(XBBCasinoSDKStatus.DOWNLOADING_RESOURCE)
    }

    override fun onUnzipFile() {
        casinoSdkListener?.onGameStateChanged(XBBCasinoSDKStatus.UNZIP)
    }

    override fun onUpgradeError(gameConfig: XBBCasinoGameConfig, ex: Throwable) {
        casinoSdkListener?.onUpgradeFail(gameConfig, ex)
    }

    override fun onUpgradeFinish() {
        casinoSdkListener?.onGameStateChanged(XBBCasinoSDKStatus.UPGRADE_FINISH)
    }

    override fun onUpgradeProgress(completeCount: Int, totalCount: Int) {
        casinoSdkListener?.onUpgrade(completeCount, totalCount)
    }

    override fun onUpgradeStart() {
        casinoSdkListener?.onGameStateChanged(XBBCasinoSDKStatus.UPGRADE_START)
    }

    /**
     * Delegates to the shared controller, so it stops whatever upgrade is running, whichever
     * caller started it.
     */
    fun stopUpgrade() {
        VersionController.getInstance().stopUpgrade()
    }

    companion object {
        /**
         * Set once by init and never replaced, so repeated init calls keep the first context.
         */
        private var INSTANCE: XBBCasinoGameManager? = null
        /**
         * Set only on the non-URL path of downloadGame; the override callbacks read it.
         */
        private var casinoSdkListener: XBBCasinoOnDownloadListener? = null
        /**
         * Holds the last successful response from either getAvailableGames overload.
         */
        private var gameList: XBBCasinoGameList? = null

        @JvmStatic
        @Synchronized
        fun init(context: Context) {
            // Synchronized with getInstance, so two threads calling init at once still create one
            // instance.
            if (INSTANCE == null) {
                INSTANCE = XBBCasinoGameManager(context)
            }
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): XBBCasinoGameManager? {
            // Throws rather than returning null, so a caller that has run init always gets an
            // instance despite the nullable type.
            if (INSTANCE == null) {
                throw XBBCasinoSDKInitException("\"Your need call init() before getInstance().\"")
            }
            return INSTANCE
        }
    }

    /**
     * Same request and error mapping as the lambda overload, but reports through a Callback; a
     * sid-expired or other non-zero error code reaches callback.onFailure as the exception thrown
     * below.
     */
    @SuppressLint("CheckResult")
    fun getAvailableGames(sid: String, gameId: String, lang: String?, callback: Callback) {
        checkAuthorized()

        GameListApi.create()
            .getProductList(sid, gameId, lang)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                when (it.error_code) {
                    "114030104" -> throw(XBBCasinoSDKSidExpiredException("Sid has expired, please login again"))
                    "0" -> {
                        printProduct(it.data)
                        gameList = it
                        callback.onGameList(it.data)
                    }
                    else -> throw(XBBCasinoSDKGetGameListException(it.error_text))
                }
            }, Consumer {
                it.printStackTrace()
                callback.onFailure(it)
            })
    }
}
