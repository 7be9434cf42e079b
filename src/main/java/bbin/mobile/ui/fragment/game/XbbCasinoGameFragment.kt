/*
 * Runs a casino game through the SDK's game view. The GameConfig and session id from the arguments
 * set the toolbar title with type GONE and start the game with activateGame; the session id and
 * externalID each default to an empty string. The fragment is the view's game listener, and only a
 * failure or the game's exit acts, both popping the screen. onDestroyView removes the listener,
 * force-destroys the game view and drops the binding.
 */
package bbin.mobile.ui.fragment.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.core.common.model.BundleKey
import app.databinding2.FragmentXbbCasinoGameBinding
import app.error.ErrorInfo
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.viewmodel.activity.MainViewModel
import com.brirotix.xbbcasinosdk.XBBCasinoGameConfig
import com.brirotix.xbbcasinosdk.callback.XBBCasinoGameListener
import com.brirotix.xbbcasinosdk.module.versionControl.XBBCasinoSDKStatus
import com.game6.`in`.r1.R

/**
 * The XBB casino SDK's game screen (xbbCasinoSDKGameFragment): plays the game of the arguments' GameConfig
 * (externalID) with the session id GameSDKSid in XBBCasinoGameView; the SDK checks its files first. Leaving the
 * game, or a failure, closes the screen.
 */
class XbbCasinoGameFragment : Fragment(), XBBCasinoGameListener {

    private var binding: FragmentXbbCasinoGameBinding? = null

    private val mainViewModel: MainViewModel by lazy { ViewModelProvider(requireActivity()).get(MainViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b: FragmentXbbCasinoGameBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_xbb_casino_game, container, false, DataBindingUtil.getDefaultComponent()
        )
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val config = requireArguments().getSerializable(BundleKey.GameConfig.name) as GameConfig
        // A missing session id becomes "", so the SDK config is always built with a string.
        val sid = requireArguments().getString(BundleKey.GameSDKSid.name).orEmpty()
        mainViewModel.setToolBarConfig(ToolBarConfig(config.titleName, ToolBarType.GONE))
        // The listener is added before activateGame, so events from the very start of the game
        // reach this fragment.
        binding!!.xbbCasinoGameView.addGameListener(this)
        binding!!.xbbCasinoGameView.activateGame(XBBCasinoGameConfig(sid, config.externalID.orEmpty()))
    }

    override fun onDestroyView() {
        binding?.xbbCasinoGameView?.removeGameListener(this)
        // The listener goes first, so no later game event reaches this fragment while its view is
        // torn down.
        binding?.xbbCasinoGameView?.forceDestroy()
        binding = null
        super.onDestroyView()
    }

    /**
     * Game state, upgrade counts, download progress and JS events are not shown on this screen.
     */
    override fun onGameStateChanged(status: XBBCasinoSDKStatus) {}

    override fun onUpgrade(completeCount: Int, totalCount: Int) {}

    override fun onDownloadProgress(progress: Int, fileName: String) {}

    override fun onGameFail(ex: Throwable) {
        // A failure that arrives after the fragment is detached is dropped and no error is posted.
        if (!isAdded) return
        // A null exception message becomes empty text. The error is posted to MainViewModel before
        // the pop, so it outlives this screen.
        mainViewModel.postErrorInfo(ErrorInfo(message = ex.message.orEmpty()))
        findNavController().popBackStack()
    }

    override fun onJsEvent(event: String) {}

    /**
     * Leaving the game pops this screen and posts no error.
     */
    override fun onGameExited() {
        if (isAdded) findNavController().popBackStack()
    }
}
