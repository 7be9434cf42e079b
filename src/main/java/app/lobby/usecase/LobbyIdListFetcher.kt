/*
 * Reads the session first, then passes its userID and sid to removeCasinoOrders and emits that
 * call's list of Longs unchanged.
 */
package app.lobby.usecase

import io.reactivex.Single
import app.lobby.LobbyRepository
import app.login.LoginRepository

class LobbyIdListFetcher(
        private val userRepo: LoginRepository,
        private val lobbyInteractor: LobbyRepository
) {

    fun fetchLobbyIdList() : Single<List<Long>> {
        return userRepo.fetchSessionInfo()
                .flatMap { lobbyInteractor.removeCasinoOrders(it.userID, it.sid) }
    }
}
