/*
 * Fetches the session info, then sends one saveCasinoOrder call for each preset amount and
 * completes when every call has finished.
 */
package app.lobby.session

import app.di.AppConfig
import app.login.LoginRepository
import app.lobby.LobbyRepository
import bbin.mobile.data.model.SessionInfo
import io.reactivex.Completable
import io.reactivex.rxkotlin.mergeDelayError

class SessionExitHandler(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository
) {

    fun cancelAllSessions(): Completable =
        userRepo.fetchSessionInfo().flatMapCompletable {
            cancelSession(it)
        }

    fun cancelSession(info: SessionInfo): Completable =
        Completable.fromObservable(
            AppConfig.PRESET_AMOUNT.map { amount ->
                lobbyInteractor.saveCasinoOrder(info.userID, info.sid, amount).toObservable()
            }.mergeDelayError()
        )
}
