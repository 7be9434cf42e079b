/*
 * Builds the product-code list for the signed-in user from the local home config and saves it
 * through the lobby repository. That save call's Single becomes the caller's result. The session
 * lookup runs first because the save needs its userID and sid. refresh only clears the repository
 * cache and does not reload anything.
 */
package app.lobby2

import app.repository.home.HomeRepository
import app.lobby.LobbyRepository
import app.login.LoginRepository
import io.reactivex.Single

class GameOrderLoader(
    private val userRepo: LoginRepository,
    private val lobbyRepo: LobbyRepository,
    private val homeRepo: HomeRepository,
) {
    fun refresh() {
        lobbyRepo.clearCache()
    }

    fun loadGameOrder(): Single<List<Long>> {
        return userRepo
            .fetchSessionInfo()
            .flatMap {
                val homeConfig =
                    homeRepo
                        .getLocalConfig()
                // The casino order minus every "recommend" entry, kept mutable so "66" can be
                // appended. For example, ["recommend","a","b"] with CHESS containing "66" becomes
                // ["a","b","66"].
                val casinoOrders =
                    homeConfig
                        .configData
                        .order.CASINO.order
                        .filter {
                            it != "recommend"
                        }.toMutableList()
                val chessOrders =
                    homeConfig
                        .configData
                        .order.CHESS
                // CHESS 設定中有 "66" 時，一併加入清單
                val isEnableYFH = chessOrders.firstOrNull { it == "66" } != null
                if (isEnableYFH) {
                    casinoOrders.add("66")
                }
                // The codes keep the config's order, with any appended "66" last.
                lobbyRepo.saveProductCodes(it.userID, it.sid, casinoOrders)
            }
    }
}
