/*
 * Hosts a web-based chess game. The GameConfig from the arguments sets a toolbar with its title
 * and type GONE. Each cookie is set for the game url before the url loads, and the fragment
 * listens to the game view as its WebViewCallback. Page callbacks close the screen, return to the
 * main tab, or start the deposit or login shortcut through MainViewModel. Outside links open in a
 * browser and JavaScript alerts show in a MessageDialog. The binding lives only from onCreateView
 * to onDestroyView.
 */
package bbin.mobile.ui.fragment.game

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.core.common.model.BundleKey
import app.databinding2.FragmentChessGameBinding
import app.dialog2.MessageDialog
import app.model.Shortcut
import app.webview.NavigationTarget
import app.webview.WebViewCallback
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import timber.log.Timber

/**
 * The chess SDK's game screen (chessSDKGameFragment): the arguments' GameConfig url plays in ChessGameView with
 * its cookies; the page's close, home, deposit and login requests lead back into the app.
 */
class ChessGameFragment : Fragment(), WebViewCallback {

    private var binding: FragmentChessGameBinding? = null

    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: FragmentChessGameBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_chess_game, container, false, DataBindingUtil.getDefaultComponent()
        )
        // Kept nullable so onDestroyView can drop it while the fragment itself lives on.
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val config = requireArguments().getSerializable(BundleKey.GameConfig.name) as GameConfig
        mainViewModel.setToolBarConfig(ToolBarConfig(config.titleName, ToolBarType.GONE))
        binding!!.chessGameView.apply {
            // Cookies are set before loadGame, so the page's first request for the url already
            // carries them. Each one is written as name=value.
            config.cookies.forEach { (name, value) -> setCookie(config.url, "$name=$value") }
            addListener(this@ChessGameFragment)
            loadGame(config.url)
        }
    }

    override fun onDestroyView() {
        // The listener is removed before the web view is released, so no callback reaches this
        // fragment after its view is gone. The binding is then nulled so the view is not held.
        binding?.chessGameView?.removeListener(this)
        binding?.chessGameView?.releaseWebView()
        binding = null
        super.onDestroyView()
    }

    /**
     * Retry and back requests from the game view do nothing on this screen.
     */
    override fun onRetry() {}

    override fun onBackPressed() {}

    override fun onClose() {
        // The isAdded check skips callbacks that arrive after the fragment has left its activity,
        // when there is no navigation host to pop.
        if (isAdded) findNavController().popBackStack()
    }

    /** A link the page opens outside goes to the browser. */
    override fun onUrlChanged(url: String) {
        try {
            // Any failure to open the link, such as no app able to view the url, is only logged.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onNavigate(target: NavigationTarget) {
        if (!isAdded) return
        when (target) {
            // Passing inclusive false pops back to mainTabFragment and keeps it on the stack.
            NavigationTarget.HOME -> findNavController().popBackStack(R.id.mainTabFragment, false)
            // Deposit and both kinds of login go through the app's shortcut handling, with no
            // link, extra or title.
            NavigationTarget.DEPOSIT -> mainViewModel.handleAction(Shortcut.Deposit.key, null, null, null)
            NavigationTarget.LOGIN, NavigationTarget.THIRDPARTY_LOGIN ->
                mainViewModel.handleAction(Shortcut.Login.key, null, null, null)
        }
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?) {
        // A null message or a detached fragment shows no dialog. Otherwise confirming the dialog
        // confirms the page's alert through its JsResult.
        if (message == null || !isAdded) return
        MessageDialog(requireActivity()).apply {
            setMessage(message)
            setOnConfirm { result?.confirm() }
            show()
        }
    }
}
