/*
 * Fetches the session info, then submits a casino order request for one game kind using the user
 * id and session id, and emits the list of ids the repository returns.
 */
package app.lobby.casino

import app.di.AppConfig
import app.login.LoginRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.api.lobby.CasinoOrderRequest
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Single

class CasinoOrderLoader(
    private val userRepo: LoginRepository,
    private val lobbyRepo: LobbyRepository
) {

    fun fetchOrderIds(gameKind: String): Single<List<Long>> {
        // If the session lookup fails, the Single fails and no order is submitted.
        return userRepo.fetchSessionInfo().flatMap {
            lobbyRepo.submitCasinoOrder(
                it.userID,
                it.sid,
                CasinoOrderRequest(
                    AppConfig.SEPARATOR,
                    gameKind,
                    AppCtrlUtils.appCtrlGetLanguage()
                )
            )
        }
    }
}
