package bbin.mobile.common.game

import app.game.rd3.isRD3SDKGame
import bbin.mobile.viewmodel.activity.MainViewModel
import rd3.game.sdk.Rd3GameManager

/**
 * Whether a game opens in the RD3 web-game SDK (GamerActivity) rather than in the web view. The SDK learns the
 * games of the RD3 domains (kinds 3 and 5) when the home page stores them (HomeViewModel.loadIndependentData); a
 * domain whose list could not be read then is read again here, and its games open as web pages until it is.
 */
object Rd3GameHelper {

    fun isRd3Game(
        manager: Rd3GameManager,
        viewModel: MainViewModel,
        gameKind: String,
        gameType: String,
        gameTag: String?
    ): Boolean {
        manager.prepare(listOf(viewModel.getGameDomain("3"), viewModel.getGameDomain("5")))
        return manager.game.isRD3SDKGame(viewModel, gameKind, gameType, gameTag)
    }
}
