/*
 * Shows a game or web page in a GameWebView and fits the screen around it. loadGameConfig reads
 * the GameConfig from the fragment arguments, loads it into the web view, and sets the orientation
 * and, through applyGameConfig and updateToolBar, the toolbar. A change of orientation goes
 * through onConfigurationChanged and updateFullscreen, which store isFullscreen, rebuild the
 * toolbar and switch the immersive system UI flags. The web view calls back through the Callback
 * methods to report page progress, to hand JS traffic to jsBridge, to request navigation or logout
 * from the main view model, and to save images or show alerts in a MessageDialog.
 */
package app.ui.game

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import app.databinding2.FragmentGameBinding
import app.image2.Base64Image
import app.model.GameKindUtils
import app.model.ImageSaver
import app.model.Shortcut
import app.model.StorageKey
import app.navigation2.launchOnMain
import app.dialog2.MessageDialog
import app.ui.base.BaseFragment
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.ui.view.GameWebView
import bbin.mobile.viewmodel.game.GameViewModel
import com.game6.`in`.r1.R
import java.lang.ref.WeakReference

abstract class BaseGameFragment : BaseFragment<FragmentGameBinding, GameViewModel>(), GameWebView.Callback {

    /**
     * Receives every JS call, event and callback that the web view passes to onJsCall, onJsEvent
     * and onJsCallback.
     */
    protected val jsBridge = GameWebView.JsBridge()
    /**
     * Stays null until loadGameConfig runs. While it is null, onResume and refreshLayout skip
     * their toolbar work.
     */
    var gameConfig: GameConfig? = null

    private var title: String = ""
    /**
     * Becomes an empty string when the config has no kind. updateToolBar and updateFullscreen pass
     * it to GameKindUtils to decide whether the toolbar is hidden.
     */
    protected var gameKind: String = ""

    override fun onResume() {
        // Reapplies the config on each resume, so the title and toolbar are rebuilt after the
        // fragment returns to the foreground.
        gameConfig?.let { config ->
            applyGameConfig(config)
        }
        binding.wvGame.onResume()
        super.onResume()

        // Runs after super.onResume. A null fullscreenState counts as not fullscreen.
        updateFullscreen(viewModel.fullscreenState.value)
    }

    override fun onPause() {
        binding.wvGame.onPause()
        super.onPause()
    }

    override fun getViewModelClass(): Class<GameViewModel> = GameViewModel::class.java

    override fun getBindingVariable(): Int = 34

    override fun getLayoutId(): Int = R.layout.fragment_game

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, null)
        // The callback is registered before loadGameConfig starts the page, so progress and JS
        // callbacks from the first load reach this fragment. The web view holds the fragment only
        // through a WeakReference.
        binding.wvGame.setCallback(this)
        binding.wvGame.setFragment(WeakReference(this))
        loadGameConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A fragment restored from saved state removes itself from the back stack rather than
        // reloading the game.
        if (savedInstanceState != null) {
            navController()?.popBackStack()
        }

        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Teardown happens before super.onDestroyView, while binding is still valid. The clients
        // are cleared and the view is detached from gameContainer before destroy is called.
        binding.wvGame.apply {
            release()
            removeAllViews()
            setWebChromeClient(null)
            setWebViewClient(null)
            binding.gameContainer.removeView(this)
            destroy()
        }
        super.onDestroyView()
    }

    abstract fun setupToolBar()

    /**
     * A hidden-toolbar kind always gets GONE, whatever the flags. isActivity is checked before
     * isGame, so a config with both set gets COMMON style with toolBarType, or ONLY_BACK when
     * toolBarType is null. Any config with neither flag gets MEMBER style.
     */
    fun updateToolBar(config: GameConfig) {

        if (GameKindUtils.isHiddenToolBarKind(gameKind)) {
            setToolBarConfig(
                ToolBarConfig(title, ToolBarType.GONE)
            )
        } else {
            when {
                config.isActivity -> {
                    setToolBarConfig(
                        ToolBarConfig(
                            title, config.toolBarType ?: ToolBarType.ONLY_BACK,
                            ToolBarStyle.COMMON
                        )
                    )
                }

                config.isGame -> {
                    setToolBarConfig(
                        ToolBarConfig(
                            title,
                            ToolBarType.BACK_TITLE_FULLSCREEN,
                            ToolBarStyle.COMMON,
                            isFullscreen
                        )
                    )
                    // Runs after the game toolbar config is set, on every updateToolBar call for a
                    // game config, so it repeats on each resume and each rotation.
                    setupToolBar()
                }

                else -> {
                    setToolBarConfig(
                        ToolBarConfig(
                            title, config.toolBarType ?: ToolBarType.ONLY_BACK,
                            ToolBarStyle.MEMBER
                        )
                    )
                }
            }
        }
    }

    /**
     * requireArguments and the cast both throw if the arguments or the serialized GameConfig under
     * StorageKey.GameConfig.name are missing. The orientation is requested before the page starts
     * loading.
     */
    fun loadGameConfig() {
        @Suppress("DEPRECATION")
        val config =
            requireArguments().getSerializable(StorageKey.GameConfig.name) as GameConfig
        gameConfig = config
        applyOrientation(config)
        binding.wvGame.load(config)

        applyGameConfig(config)
    }

    /**
     * Sets title and gameKind first, because updateToolBar reads both of them.
     */
    open fun applyGameConfig(gameConfig: GameConfig) {
        title = gameConfig.titleName
        gameKind = gameConfig.gameKind.orEmpty()

        updateToolBar(gameConfig)
    }

    override fun updateProgress(progress: Int) {
        // Only exactly 100 hides the bars. For example, 42 shows both bars with the web view bar
        // at 42.
        if (progress != 100) {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressWebView.visibility = View.VISIBLE
            binding.progressWebView.progress = progress
        } else {
            binding.progressBar.visibility = View.GONE
            binding.progressWebView.visibility = View.GONE
        }
    }

    /**
     * Returns an empty string until applyGameConfig has run.
     */
    fun getTitle() = title

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 107: file chooser request
        val res =
            if (resultCode == Activity.RESULT_OK && requestCode == 107) {
                // Parses the chosen file only for request code 107 with RESULT_OK. A cancelled
                // chooser or any other request sends null to mUploadCallBack, if that callback is
                // set.
                GameWebView.parseUploadResult(data, context)
            } else null

        binding.wvGame.mUploadCallBack?.onReceiveValue(res)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun applyOrientation(config: GameConfig) {
        // Kind "3" locks the screen to portrait, and every other kind, null included, leaves
        // orientation unspecified.
        if (config.gameKind == "3") {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun goGameNotSupport() {
        // 不支持GLGAME, finish自己
        launchOnMain {
            // Pops the game screen first and then reports the event to the main view model, both
            // on the main thread.
            navController()?.popBackStack()
            getMainViewModel().handleAction("EVENT_WEBGL_NOTSUPPORT", null, null, null)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun goBankList() {
        // 直向 -> 設定參數進入首頁轉到銀行清單
        launchOnMain {
            // Portrait is requested before popping, so the screen shown next opens upright.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

            navController()?.popBackStack()
            getMainViewModel().handleAction("EVENT_BANK_DATA", null, null, null)
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun exitGame() {
        // Unlike the other navigation callbacks, this one runs on the calling thread without
        // launchOnMain.
        binding.wvGame.release()
        navController()?.popBackStack()
    }

    override fun goXBBLive() {
        launchOnMain {
            navController()?.popBackStack()
            getMainViewModel().handleAction(Shortcut.XBBLive.key, null, null, null)
        }
    }

    override fun goService() {
        // Passes needLogin as true. It neither pops this screen nor switches threads.
        getMainViewModel().handleAction(Shortcut.Service.key, null, true, null)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onLogout(api: String?, msg: String?) {
        // only SESSION_INVALIDATE need popup msg
        if(api == "SESSION_INVALIDATE" && msg != getString(R.string.online_deposite)) {
            // Only SESSION_INVALIDATE with a message other than the online_deposite text gets a
            // dialog. For example, a null msg differs from that text, so the dialog is shown.
            // Every other case logs out silently.
            launchOnMain {
                binding.wvGame.destroy()

                // With no context, the fragment cannot show a dialog, so it logs out directly.
                if(context != null) {
                    MessageDialog(requireActivity()).apply {
                        setMessage(getString(R.string.err50203))
                        setOnConfirm {
                            logoutWithoutMsg()
                        }
                        show()
                    }
                } else {
                    logoutWithoutMsg()
                }
            }
        } else {
            logoutWithoutMsg()
        }
    }

    fun logoutWithoutMsg() {
        launchOnMain {
            // Always posted to the main thread, whichever thread the logout request came from.
            getMainViewModel().onLogoutClicked()
        }
    }

    override fun onJsCall(id: Int?, api: String?, data: String?, jsonArgs: String?) {
        // The three JS entry points hand their arguments unchanged to the matching jsBridge
        // dispatcher.
        jsBridge.dispatchCall(id, api, data, jsonArgs)
    }

    override fun onJsEvent(api: String?, data: String?, jsonArgs: String?) {
        jsBridge.dispatchEvent(api, data, jsonArgs)
    }

    override fun onJsCallback(api: String?, callBackId: String?, jsonArgs: String?) {
        jsBridge.dispatchCallback(api, callBackId, jsonArgs)
    }

    override fun jump(shortCut: String?, extra: String?, needLogin: Boolean?, domain: String?) {
        launchOnMain {
            // Forwards all four arguments unchanged and keeps the game screen open, unlike
            // goXBBLive, which pops first.
            getMainViewModel().handleAction(shortCut, extra, needLogin, domain)
        }
    }

    override fun saveImage(base64: String?) {
        // A null string or a bitmap that fails to decode does nothing. The fragment must still be
        // attached when the decode callback runs, because requireActivity is called there.
        base64?.let {
            Base64Image.instance.loadBase64(base64) { bitmap ->
                bitmap?.apply {
                    // 保存图片
                    val activity = requireActivity()
                    val imageSaver = ImageSaver()
                    // The boolean result of save decides whether the success or the failure
                    // message is shown, each with a single button.
                    if (imageSaver.save(bitmap, activity)) {
                        // Success
                        MessageDialog(activity).apply {
                            setMessage(getString(R.string.imageSave_success))
                            setSingleButton()
                            show()
                        }
                    } else {
                        // Failed
                        MessageDialog(activity).apply {
                            setMessage(getString(R.string.imageSave_failed))
                            setSingleButton()
                            show()
                        }
                    }
                }
            }
        }
    }

    override fun onJsAlert(msg: String?, result: JsResult?) {
        // A null message shows no dialog and leaves result unconfirmed. Otherwise the alert is
        // confirmed only from the dialog's confirm action.
        msg?.let {
            MessageDialog(requireActivity()).apply {
                setMessage(msg)
                setOnConfirm {
                    result?.confirm()
                }
                show()
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // Only landscape counts as fullscreen. Portrait, square and undefined orientations all
        // take the non-fullscreen path.
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE

        // 使用它来判断所有分支逻辑
        updateFullscreen(isLandscape)

        super.onConfigurationChanged(newConfig)
    }

    fun updateFullscreen(c : Boolean?) {
        // The order is: store the flag and rebuild the toolbar, then set the system UI flags, then
        // pass the same flag to setLoading2.
        val isLandscape = c ?: false
        refreshLayout(isLandscape)

        applyFullscreenFlags(isLandscape)
        viewModel.setLoading2(isLandscape)

        if (GameKindUtils.isHiddenToolBarKind(gameKind)) {
            // 隐藏
            setToolBarConfig(
                ToolBarConfig(
                    title, ToolBarType.GONE
                )
            )
        }
    }

    fun refreshLayout(isFullscreen: Boolean) {
        // isFullscreen must be assigned before updateToolBar, because a game config's toolbar
        // reads it.
        this.isFullscreen = isFullscreen

        gameConfig?.let { config ->
            updateToolBar(config)
        }
    }

    fun applyFullscreenFlags(enabled: Boolean) {
        if (enabled) {
            // Hides both the status bar and the navigation bar. Layout extends under them, and
            // swipes reveal them only briefly.
            activity?.window?.decorView?.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else {
            // The assignment replaces the whole flag set, so every immersive flag is cleared and
            // only LAYOUT_STABLE remains.
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
