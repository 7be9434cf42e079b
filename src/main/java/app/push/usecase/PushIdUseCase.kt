/*
 * Turns the session from the login repository into the push repository's switch-sync stream,
 * chaining the two calls with flatMapObservable.
 */
package app.push.usecase

import app.login.LoginRepository
import app.push.PushRepository
import io.reactivex.Observable

class PushIdUseCase(private val userRepo: LoginRepository,
                    private val pushRepo: PushRepository) {

    fun fetchPushId(): Observable<Long> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { pushRepo!!.syncPushSwitch(it.userID,it.sid) }
    }
}
