/*
 * Saves push settings: the session's user ID and sid plus the given request go to the push
 * repository, whose setting response the returned Observable emits.
 */
package app.push.usecase

import app.login.LoginRepository
import app.push.PushRepository
import bbin.mobile.data.api.push.PushSettingRequest
import bbin.mobile.data.api.push.PushSettingResponse
import io.reactivex.Observable

class SetPushUseCase(private val userRepo: LoginRepository,
                     private val pushRepo: PushRepository) {

    fun setPush2(request: PushSettingRequest): Observable<PushSettingResponse> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { pushRepo!!.setPush(it.userID,it.sid, request) }
    }
}
