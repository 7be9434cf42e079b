package com.brirotix.xbbcasinosdk.callback

import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus

import org.json.JSONException

/**
 * Callbacks for one game session. Only onDownloadRetry has a default empty body, so every other
 * method must be overridden. onJsEvent may throw JSONException, so callers must handle it.
 */
interface XBBCasinoGameListener {
    /**
     * 游戏 状态 更新时触发
     *
     * @param status 游戏 状态
     */
    fun onGameStateChanged(status: XBBCasinoSDKStatus)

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
     * 游戏 失败
     *
     * @param ex     异常信息
     */
    fun onGameFail(ex: Throwable)

    /**
     * 收到 js 事件时触发
     *
     * @param event js 事件内容
     * @throws JSONException 事件解析失败
     */
    @Throws(JSONException::class)
    fun onJsEvent(event:String)

    /**
     * 游戏 退出时触发
     */
    fun onGameExited()

    /**
     * 资源下载失败重新尝试
     */
    fun onDownloadRetry(
        retryCount: Int, maxRetryCount: Int, fileName: String
    ) {
    }
}
