package com.brirotix.xbbcasinosdk.callback

import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus

/**
 * Download-only counterpart of XBBCasinoGameListener, with no JS or exit callbacks. Failures
 * arrive through onUpgradeFail together with the game config. Only onDownloadRetry has a default
 * body.
 */
interface XBBCasinoOnDownloadListener {
    /**
     * 游戏 资源 升级时触发
     *
     * @param completeCount  当前已下载完成数量(已完成资源数量)
     * @param totalCount     所有待下载资源总数量(总资源数量)
     */
    fun onUpgrade(completeCount: Int, totalCount: Int)

    /**
     * 游戏 资源 下载进度
     *
     * @param progress 下载进度
     * @param fileName 文件名
     */
    fun onDownloadProgress(progress: Int, fileName: String)

    /**
     * 游戏 资源 升级失败
     *
     * @param gameConfig   游戏 配置
     * @param ex     异常信息
     */
    fun onUpgradeFail(gameConfig: XBBCasinoGameConfig, ex: Throwable)

    /**
     * 游戏 状态 更新时触发
     *
     * @param status 游戏 状态
     */
    fun onGameStateChanged(status: XBBCasinoSDKStatus)

    /**
     * 资源下载失败重新尝试
     */
    fun onDownloadRetry(retryCount: Int, maxRetryCount: Int, fileName: String) {}
}
