/*
 * Chains two repository calls: the session's userID and sid feed insertRecommend, whose Long
 * becomes the result, and a session failure skips the insert.
 */
package app.lobby.usecase

import io.reactivex.Single
import app.lobby.LobbyRepository
import app.login.LoginRepository

class LobbyIdFetcher(
    private val userRepo: LoginRepository,
    private val lobbyRepo: LobbyRepository
) {

    fun fetchLobbyId(): Single<Long> {
        return userRepo.fetchSessionInfo()
            .flatMap { lobbyRepo.insertRecommend(it.userID, it.sid) }
    }
}
