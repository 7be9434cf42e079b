/*
 * Fetches session info, then asks the lobby repository to delete the product list for that user
 * ID, as a string, and sid. The delete starts only after the session info arrives.
 */
package app.lobby3

import io.reactivex.Single
import app.lobby.LobbyRepository
import app.login.LoginRepository

class LobbyListLoader(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository,
) {
    fun loadLobbyList(): Single<List<Long>> {
        return userRepo.fetchSessionInfo()
            .flatMap { userInfo ->
                lobbyInteractor.deleteProductList(
                    userInfo.userID.toString(),
                    userInfo.sid
                )
            }
    }
}
