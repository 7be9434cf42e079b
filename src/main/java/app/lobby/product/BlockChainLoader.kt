/*
 * Loads block chain data for the current session, then rewrites its live game map so the live
 * sub-category entry carries the "all" game class before the response is emitted.
 */
package app.lobby.product

import app.login.LoginRepository
import app.lobby.LobbyRepository
import app.ui.model.game.GameClass
import bbin.mobile.data.api.lobby.BlockChainResponse
import io.reactivex.Single
import io.reactivex.functions.Function

class BlockChainLoader(
    private val userRepo: LoginRepository,
    private val lobbyRepo: LobbyRepository
) {

    fun fetchBlockChain(): Single<BlockChainResponse> =
        userRepo.getSessionInfoSingle().flatMap {
            lobbyRepo.fetchBlockChain(it.userID, it.sid)
        }.map(GameMapFilter.instance)

    class GameMapFilter : Function<BlockChainResponse, BlockChainResponse> {

        override fun apply(response: BlockChainResponse): BlockChainResponse {
            filterLiveGameMap(response)
            // The response is changed in place, and the same object is returned.
            return response
        }

        // Relabels the live sub-category entry as the "all" game class.
        private fun filterLiveGameMap(response: BlockChainResponse?) {
            // Only the first matching entry is relabeled; a null response, live section or game
            // map leaves everything as it is.
            response?.live?.gameMap?.find {
                it.gameClass == GameClass.ALL_LIVE_SUB_CATEGORY.value
            }?.apply {
                gameClass = GameClass.ALL.value
            }
        }

        companion object {
            val instance = GameMapFilter()
        }
    }
}
