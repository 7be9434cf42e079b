/*
 * Registers this device for push under the current session: the device UID, token and package name
 * are packed into a PushRequest and sent with the session's user ID and sid. The repository's
 * result is passed through untyped as Observable<Any>.
 */
package app.push.usecase

import app.login.LoginRepository
import app.push.PushRepository
import bbin.mobile.data.api.push.PushRequest
import io.reactivex.Observable

class UpdatePushUseCase (private val userRepo: LoginRepository,
                         private val pushRepo: PushRepository) {

    fun updatePush2(deviceUid: String, packageName: String, deviceToken: String): Observable<Any> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable {
                pushRepo!!.updatePush(it.userID,it.sid,
                    PushRequest(
                        deviceUid = deviceUid,
                        deviceToken = deviceToken,
                        packageName = packageName
                    )
                )
            }
    }
}
