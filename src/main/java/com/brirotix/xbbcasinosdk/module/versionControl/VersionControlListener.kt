/*
 * Callback interface for upgrade stages, download progress and retries, overall completion counts
 * and errors.
 */
package com.brirotix.xbbcasinosdk.module.versionControl

import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig

interface VersionControlListener {
    fun onUpgradeStart()
    fun onCheckingUpgrade()
    fun onDownloadStart()
    fun onDownloadProgress(percent: Int, fileName: String)
    fun onDownloadRetry(retryCount: Int, maxRetryCount: Int, fileName: String)
    fun onUnzipFile()

    fun onUpgradeProgress(completeCount: Int, totalCount: Int)
    fun onUpgradeFinish()

    /**
     * Hands over the config of the failing game along with the cause.
     */
    fun onUpgradeError(gameConfig: XBBCasinoGameConfig, ex: Throwable)
}
