/*
 * Fetches the push switch entity for the current user: only the session's user ID, not its sid, is
 * passed to the push repository.
 */
package app.push.usecase

import app.login.LoginRepository
import app.push.PushRepository
import bbin.mobile.data.source.local.basic.PushSwitchEntity
import io.reactivex.Observable

class PushSwitchUseCase (private val userRepo: LoginRepository,
                         private val pushRepo: PushRepository) {

    fun fetchPushSwitch(): Observable<PushSwitchEntity> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { pushRepo!!.getPushSwitch(it.userID) }
    }
}
