/*
 * Returns true only when the game kind is in a fixed set, any of three checkGame calls passes, and
 * kind "3" also has type "3001" and a non-null URL.
 */
package app.game.rd3

import app.game2.Game
import bbin.mobile.viewmodel.activity.MainViewModel

fun Game.isRD3SDKGame(
    viewModel: MainViewModel,
    gameKind: String,
    gameType: String,
    gameUrl: String?
): Boolean {
    return when (gameKind) {
        "3", "5", "30", "38",  -> true
        else -> false
    } && (checkGame(gameType, viewModel.getGameDomain("3"))
            || checkGame(gameType, viewModel.getGameDomain("3"), "2")
            || checkGame(gameType, viewModel.getGameDomain("5"))) &&
            (gameKind != "3" || (gameType == "3001" && gameUrl != null))
}
