package bbin.mobile.ui.common

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.core.common.model.BundleKey
import app.game2.GameDataStatus
import app.game2.WebViewConfig
import bbin.mobile.data.model.GameConfig
import bbin.mobile.extension.view.clearOnDestroy
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.rd3.wvgamesdk.view.GamerActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rd3.game.sdk.Rd3GameManager

/**
 * Starts an RD3 SDK game: when its files are on the device (installed first, or updated, when needed) it plays in
 * GamerActivity; when the SDK can't play it (no such game, or the install fails) the game's web page opens
 * through [onNavigate] in the game screen.
 */
class Rd3GameLauncher(
    private val activity: AppCompatActivity,
    private val manager: Rd3GameManager,
    private val viewModel: MainViewModel,
    private val config: GameConfig,
    private val onNavigate: (Int, Bundle) -> Unit
) {

    private val gameType = config.gameType.orEmpty()

    fun start() {
        when (manager.getStatus(gameType)) {
            GameDataStatus.LocalReady -> play()
            GameDataStatus.UnInstall, GameDataStatus.NeedUpdate -> install()
            else -> openWebPage()
        }
    }

    private fun install() {
        viewModel.setLoading(true)
        val disposable = manager.install(gameType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.loadingEvent.value = app.model.Resource(false)
                play()
            }, {
                viewModel.loadingEvent.value = app.model.Resource(false)
                openWebPage()
            })
        clearOnDestroy(activity) { disposable.dispose() }
    }

    private fun play() {
        val screenMode = manager.game.find(gameType)?.screenMode?.toIntOrNull() ?: 1
        activity.startActivity(
            Intent(activity, GamerActivity::class.java)
                .putExtra("config", WebViewConfig(manager.gamePath(gameType), screenMode))
        )
    }

    private fun openWebPage() {
        onNavigate(R.id.gameFragment, bundleOf(BundleKey.GameConfig.name to config))
    }
}
