/*
 * Fetches the push setting for the current session: the session's user ID and sid feed the push
 * repository's setting request through flatMapObservable.
 */
package app.push.usecase

import app.login.LoginRepository
import app.push.PushRepository
import bbin.mobile.data.api.push.PushSettingResponse
import io.reactivex.Observable

class PushSettingUseCase(private val userRepo: LoginRepository,
                         private val pushRepo: PushRepository) {

    fun fetchPushSetting(): Observable<PushSettingResponse> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { pushRepo!!.getPushSetting(it.userID,it.sid) }
    }
}
