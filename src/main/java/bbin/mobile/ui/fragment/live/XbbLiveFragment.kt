/*
 * Hosts a live game hall from XbbGameManager as a child fragment tagged "XBBGame". onCreate reads
 * the game config, session id and url from the arguments and an optional table passed through the
 * activity, then registers this fragment as the connection listener. onViewCreated builds and adds
 * the hall. onDestroyView unregisters the listener, releases the connection and removes the child.
 * Errors reported through GameListener pop the back stack.
 */
package bbin.mobile.ui.fragment.live

import android.os.Bundle
import android.view.View

import app.model.StorageKey
import app.di.AppConfig
import service.api.client.base.app.net.Environment as Environment2
import core.app.sdk.xbb.hall.game.GameListener
import core.app.sdk.xbb.hall.game.XbbGameManager
import core.app.ui.fragment.game.BaseGameFragment
import app.lobby4.LobbyViewModel

import bbin.mobile.data.api.lobby.BlockChainResponse
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.model.ToolBarStyle
import bbin.mobile.data.model.ToolBarType
import bbin.mobile.ui.activity.BaseMainActivity

import com.game6.`in`.r1.R

import xbb.LaunchConfig

/**
 * 現場直播
 */
class XbbLiveFragment : BaseGameFragment(), GameListener {
	private lateinit var gameConfig: GameConfig
	private lateinit var sid: String
	private lateinit var url: String
	private var tableId: Int? = null

	override fun getViewModelClass() = LobbyViewModel::class.java
	override fun getVariableId(): Int = 100
	override fun getLayoutId(): Int = R.layout.fragment_xbb_live

	override fun onCreate(savedInstanceState: Bundle?) {
		// On restore from saved state the back stack is popped instead of resuming the game.
		if (savedInstanceState != null) navController?.popBackStack()
		super.onCreate(savedInstanceState)
		gameConfig = requireArguments().getSerializable(StorageKey.GameConfig.name) as GameConfig
		// The session id is required and throws if absent; a missing url becomes an empty string.
		sid = requireArguments().getString(StorageKey.GameSDKSid.name)!!
		url = requireArguments().getString(StorageKey.GameSDKUrl.name) ?: ""
		val table = (activity as BaseMainActivity).getDataPassed() as? BlockChainResponse.Table
		table?.run {
			// The table id is parsed as a number, so "12" becomes 12 and a non-numeric id gives
			// null, which loads the hall without a table.
			tableId = this.id.toIntOrNull()
			(activity as BaseMainActivity).setDataPassed()
		}
		XbbGameManager.connectionState.setListener(this)
	}

	override fun onDestroyView() {
		// Runs before super so the listener is cleared and the connection released while the child
		// fragment is still attached; commitAllowingStateLoss lets removal proceed after state is
		// saved.
		removeGameFragment()
		super.onDestroyView()
	}

	override fun onError(message: String) {
		super<GameListener>.onError(message)
		navController?.popBackStack()
	}

	override fun onResume() {
		super.onResume()
		updateToolbar()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		loadGame(sid, url, tableId)
	}

	private fun removeGameFragment() {
		XbbGameManager.connectionState.setListener(null)
		XbbGameManager.connectionState.release()
		val transaction = childFragmentManager.beginTransaction()
		childFragmentManager.findFragmentByTag("XBBGame")?.let {
			transaction.remove(it).commitAllowingStateLoss()
		}
	}

	private fun updateToolbar() {
		val gameName = mainViewModel.getGameName(gameConfig.gameKind ?: "")
		// Falls back to the raw gameKind when no name is found; if both are missing the title is
		// empty.
		val title = if (gameName.isEmpty()) gameConfig.gameKind ?: "" else gameName
		setToolBarConfig(
			ToolBarConfig(title, ToolBarType.BACK_TITLE_FULLSCREEN, ToolBarStyle.COMMON, isFullScreen())
		)
	}

	private fun loadGame(sid: String, url: String, tableId: Int?) {
		val transaction = childFragmentManager.beginTransaction()
		// Any existing hall child is removed in the same transaction, so only one "XBBGame"
		// fragment exists.
		childFragmentManager.findFragmentByTag("XBBGame")?.let {
			transaction.remove(it)
		}
		val launchConfig = LaunchConfig(url)
		// levels below 2 connect to the QA environment
		val environment = if (AppConfig.environmentLevel() < 2) Environment2.QA else Environment2.PROD
		// Both branches create the hall the same way; a table id is first set on the launch
		// config.
		val hallFragment = tableId?.let {
			launchConfig.setTableId(it)
			XbbGameManager.connectionState.createHallFragment(environment, sid, launchConfig, this)
		} ?: XbbGameManager.connectionState.createHallFragment(environment, sid, launchConfig, this)
		transaction.add(R.id.xbbLive, hallFragment, "XBBGame").commit()
	}
}
