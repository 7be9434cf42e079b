package bbin.mobile.ui.common

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import app.core.common.model.BundleKey
import app.error.ErrorInfo
import app.model.Resource
import bbin.mobile.data.model.GameConfig
import bbin.mobile.viewmodel.activity.MainViewModel
import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.XBBCasinoGameManager
import com.brirotix.xbbcasinosdk.callback.XBBCasinoOnDownloadListener
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus
import com.game6.`in`.r1.R

/**
 * Starts an XBB casino SDK game (kind 76): without a session id ([launchParam]) it first asks for the game's
 * business sid (which comes back here with it); with one, the SDK downloads and unzips the game (externalID) and
 * the game screen opens through [onNavigate]. A failure shows as an error.
 */
class XbbCasinoLauncher(
    private val activity: Activity,
    private val manager: XBBCasinoGameManager,
    private val viewModel: MainViewModel,
    private val gameConfig: GameConfig,
    private val launchParam: String,
    private val onNavigate: (Int, Bundle) -> Unit
) {

    fun start() {
        if (launchParam.isEmpty()) {
            viewModel.loadBusinessSid(R.id.xbbCasinoSDKGameFragment, gameConfig)
            return
        }
        viewModel.setLoading(true)
        val config = XBBCasinoGameConfig(launchParam, gameConfig.externalID.orEmpty())
        manager.downloadGame(config, object : XBBCasinoOnDownloadListener {
            override fun onUpgrade(completeCount: Int, totalCount: Int) {}

            override fun onDownloadProgress(progress: Int, fileName: String) {}

            override fun onUpgradeFail(gameConfig: XBBCasinoGameConfig, ex: Throwable) {
                activity.runOnUiThread {
                    viewModel.loadingEvent.value = Resource(false)
                    viewModel.postErrorInfo(ErrorInfo(message = ex.message.orEmpty()))
                }
            }

            override fun onGameStateChanged(status: XBBCasinoSDKStatus) {
                if (status == XBBCasinoSDKStatus.UPGRADE_FINISH) {
                    activity.runOnUiThread {
                        viewModel.loadingEvent.value = Resource(false)
                        onNavigate(
                            R.id.xbbCasinoSDKGameFragment,
                            bundleOf(
                                BundleKey.GameConfig.name to this@XbbCasinoLauncher.gameConfig,
                                BundleKey.GameSDKSid.name to launchParam
                            )
                        )
                    }
                }
            }
        })
    }
}
