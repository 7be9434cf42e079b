/*
 * Wraps two lobby calls that depend on the current session. One yields a list of ids and the other
 * yields a remind response for a preview id. Each fetches the session info first and passes its
 * userID and sid on to the repository.
 */
package app.lobby2

import app.lobby.LobbyRepository
import app.login.LoginRepository
import bbin.mobile.data.api.lobby.PreActivityRemindResponse
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import io.reactivex.Observable
import io.reactivex.Single

class PreActivityRemindUseCase(
    private val userRepo: LoginRepository,
    private val lobbyInteractor: LobbyRepository,
    private val sharedSource: SharedPreferenceDataSource,
) {
    fun fetchGameIds(): Single<List<Long>> {
        // The flag is read on every call, so the branch follows the stored value at call time.
        // When the flag is true, no session lookup or repository call happens at all.
        return if (sharedSource.isApiHallGroup) {
            // Hall Group 直接回傳 [0]
            Single
                .just(
                    listOf(0L),
                )
        } else {
            userRepo
                .fetchSessionInfo()
                .flatMap {
                    lobbyInteractor
                        .deleteRecommends(it.userID, it.sid)
                }
        }
    }

    fun fetchRemindResponse(previewId: Int): Observable<PreActivityRemindResponse> =
        userRepo
            .fetchSessionInfo()
            .flatMapObservable {
                lobbyInteractor
                    .checkPreActivityRemind(it.userID, it.sid, previewId)
            }
}
