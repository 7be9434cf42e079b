/*
 * Hosts one InternalPage inside a FrameLayout and drives a game launch through it. activateGame
 * checks authorization and the product list, then either opens the game straight by URL or hands
 * the config to the shared VersionController to download or upgrade resources first. Controller
 * events come back through VersionControlListener and are relayed on the UI thread to every
 * registered XBBCasinoGameListener as state, progress, retry or failure calls. When the upgrade
 * finishes, the page is activated. Detaching tears the page down and attaching builds a new one.
 */
package com.brirotix.xbbcasinosdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.XBBCasinoGameManager
import com.brirotix.xbbcasinosdk.callback.XBBCasinoGameListener
import com.brirotix.xbbcasinosdk.exception.XBBCasinoSDKOtherDownloadException
import com.brirotix.xbbcasinosdk.module.versionControl.VersionControlListener
import com.brirotix.xbbcasinosdk.module.versionControl.VersionController
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus
import com.brirotix.xbbcasinosdk.runOnUiThread

class XBBCasinoGameView(context: Context, var attrs: AttributeSet?): FrameLayout(context, attrs), VersionControlListener,
    InternalPage.InternalCallback {
    /**
     * Set by activateGame before start runs; loadGame reads it later, after the upgrade finishes.
     */
    private lateinit var gameConfig: XBBCasinoGameConfig
    private var gameView: InternalPage? = null
    /**
     * Defaults to true and is read only when the page is activated, so enableJsInterface must be
     * called before activation to have effect.
     */
    private var isAddJsInterface = true
    private companion object {
        /**
         * Lives in the companion, so the list is shared by every instance: any view's
         * notifications reach listeners added through any other view. ArrayList allows duplicates,
         * so a listener added twice gets each event twice.
         */
        val callbacks = ArrayList<XBBCasinoGameListener>()
    }
    init {
        initView()
    }


    /**
     * Reached from onUpgradeFinish on the UI thread and uses the config stored by activateGame.
     */
    private fun loadGame() {
        gameView?.activateGame(gameConfig, isAddJsInterface)
        notifyOnGameStateChanged(XBBCasinoSDKStatus.ACTIVATE_GAME)
    }

    private fun notifyOnDownloadProgress(progress: Int, fileName: String) {
         runOnUiThread {
            callbacks.forEach {
                it.onDownloadProgress(progress, fileName)
            }
        }
    }

    private fun notifyOnDownloadRetry(retryCount: Int, maxRetryCount: Int, fileName: String) {
        runOnUiThread {
            callbacks.forEach {
                it.onDownloadRetry(retryCount, maxRetryCount, fileName)
            }
        }
    }

    private fun notifyOnGameExited() {
        runOnUiThread {
            callbacks.forEach {
                it.onGameExited()
            }
        }
    }

    private fun notifyOnGameFail(ex: Throwable) {
        runOnUiThread {
            callbacks.forEach {
                it.onGameFail(ex)
            }
        }
    }

    private fun notifyOnGameStateChanged(status: XBBCasinoSDKStatus) {
        runOnUiThread {
            callbacks.forEach {
                it.onGameStateChanged(status)
            }
        }
    }

    private fun notifyOnUpgrade(completeCount: Int, totalCount: Int) {
        runOnUiThread {
            callbacks.forEach {
                it.onUpgrade(completeCount, totalCount)
            }
        }
    }

    /**
     * In the download path, an upgrade already running for a different gameId fails at once. If it
     * is for the same game, or the controller holds no config, the current state and counts are
     * replayed so listeners catch up. For example, at 3 of 10 done they get the current state, or
     * UPGRADE_START if none, and then onUpgrade(3, 10).
     */
    private fun start(gameConfig: XBBCasinoGameConfig) {
        if (gameConfig.isOpenByUrl()) {
            gameView?.activateGameByUrl(gameConfig, isAddJsInterface)
            notifyOnGameStateChanged(XBBCasinoSDKStatus.ACTIVATE_GAME)
        } else if (!gameConfig.isOpenByUrl()) {
            val controller = VersionController.getInstance()
            if (controller.isUpgrading) {
                if (controller.gameConfig != null && gameConfig.gameId != controller.gameConfig!!.gameId) {
                    notifyOnGameFail(XBBCasinoSDKOtherDownloadException("Upgrade Task is running."))
                    return
                }
                notifyOnGameStateChanged(controller.currentState ?: XBBCasinoSDKStatus.UPGRADE_START)
                notifyOnUpgrade(controller.downloadCompleteCount, controller.totalUpgradeCount)
            }
            // Replaces the controller's listener with this view so later events route here; a new
            // run starts only if none is in progress.
            controller.setListener(this)
            if (!controller.isUpgrading)
                controller.startUpgradeOrDownload(gameConfig)
        }
    }

    fun activateGame(gameConfig: XBBCasinoGameConfig) {
        XBBCasinoGameManager.getInstance()!!.checkAuthorized()
        this.gameConfig = gameConfig
        // A failed product check is routed through onUpgradeError to onGameFail; only success
        // reaches start.
        XBBCasinoGameManager.getInstance()!!.checkProductList(gameConfig, { ex ->
            onUpgradeError(gameConfig, ex)
        }) {
            start(gameConfig)
        }
    }

    fun addGameListener(listener: XBBCasinoGameListener) {
        callbacks.add(listener)
        gameView?.addGameListener(listener)
    }

    /**
     * Returns this so it can be chained before activateGame.
     */
    fun enableJsInterface(enable: Boolean): XBBCasinoGameView {
        isAddJsInterface = enable
        return this
    }

    /**
     * 强制销毁WebView
     */
    fun forceDestroy() {
        // Clears the controller listener only if this view still owns it, so tearing down one view
        // does not cut off another that took over.
        if (VersionController.currentListener === this) {
            VersionController.getInstance().setListener(null)
        }
        removeView(gameView)
        gameView?.loadUrl("about:blank")
        gameView?.onPause()
        gameView?.removeAllViews()
        gameView?.clearHistory()
        gameView?.cleanCallback()
        gameView?.destroy()
        // Nulling the page lets initView build a fresh one if the view is attached again.
        gameView = null
    }

    fun initView() {
        // The null guard makes this a no-op when called from both init and onAttachedToWindow
        // without a detach in between.
        if (gameView == null) {
            gameView = InternalPage(context, attrs)
            gameView?.addCallback(this)
            addView(gameView)

        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initView()
    }

    override fun onCheckingUpgrade() {
        notifyOnGameStateChanged(XBBCasinoSDKStatus.CHECK_UPGRADE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        forceDestroy()
    }

    override fun onDownloadProgress(percent: Int, fileName: String) {
        notifyOnDownloadProgress(percent, fileName);
    }

    override fun onDownloadRetry(retryCount: Int, maxRetryCount: Int, fileName: String) {
        notifyOnDownloadRetry(retryCount, maxRetryCount, fileName)
    }

    override fun onDownloadStart() {
        notifyOnGameStateChanged(XBBCasinoSDKStatus.DOWNLOADING_RESOURCE)
    }

    override fun onExisted() {
        VersionController.getInstance().setListener(null)
    }

    override fun onUnzipFile() {
        notifyOnGameStateChanged(XBBCasinoSDKStatus.UNZIP)
    }

    override fun onUpgradeError(gameConfig: XBBCasinoGameConfig, ex: Throwable) {
        notifyOnGameFail(ex);
    }

    override fun onUpgradeFinish() {
        // Activation touches the page, so it is posted to the UI thread.
        notifyOnGameStateChanged(XBBCasinoSDKStatus.UPGRADE_FINISH)
        runOnUiThread {
            loadGame()
        }

    }

    override fun onUpgradeProgress(completeCount: Int, totalCount: Int) {
        notifyOnUpgrade(completeCount, totalCount)
    }

    override fun onUpgradeStart() {
        notifyOnGameStateChanged(XBBCasinoSDKStatus.UPGRADE_START)
    }

    fun removeGameListener(listener: XBBCasinoGameListener) {
        // Removes one occurrence, from both the shared list and the page.
        callbacks.remove(listener)
        gameView?.removeGameListener(listener);
    }
}
