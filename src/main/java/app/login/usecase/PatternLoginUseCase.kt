/*
 * Logs in with a stored pattern entry and a device id, and always reports AfterLoginEvent.Login
 * with the pattern reply and the RalleTo bind flag. Like the password flow, it keeps the reply,
 * session info and bind flags in captured variables and saves the level id. It then runs the
 * RalleTo check only for unbound users whose switch is on.
 */
package app.login.usecase

import app.di.AppConfig
import app.login.LoginRepository
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.login.PatternLoginHolder
import bbin.mobile.data.api.login.gesture.PatternLoginResponse
import bbin.mobile.data.api.ralleto.CheckRalleToResponse
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Observable

class PatternLoginUseCase(private val userRepository: LoginRepository,private val ralleToInteractor: RalleToRepository,private val sharedSource: SharedPreferenceDataSource) {
    fun loginWithPattern(
        userLoginEntity: UserLoginEntity,
        deviceId: String
    ): Observable<PatternLoginHolder> {
        var sessionInfo: SessionInfo? = userRepository.getSessionInfo()
        var loginResponse: PatternLoginResponse? = null
        var alreadyBind = false
        var ralleToSwitch = false
        // Set when the stream is created, not when it is subscribed. The entry's domain code
        // therefore becomes the separator even if the returned Observable is never subscribed.
        AppConfig.setSeparator(userLoginEntity.domainCode)
        // No schedulers are applied here, so the work runs wherever the caller subscribes and
        // observes.
        return userRepository.loginByPattern(userLoginEntity, deviceId)
            .doOnNext { patternResponse ->
                loginResponse = patternResponse
                sessionInfo = userRepository.getSessionInfo()
                alreadyBind = userRepository.getCurrentUser().ralleToAlreadyBind
                ralleToSwitch = userRepository.getCurrentUser().ralleToSwitch
                sharedSource.levelId = patternResponse.levelId
            }
            .flatMap {
                if (!alreadyBind && ralleToSwitch)
                    ralleToInteractor.checkRalleTo(sessionInfo!!.userID, sessionInfo!!.sid)
                else Observable.create { emitter ->
                    val userAlreadyBind = CheckRalleToResponse(
                        false, "", "", "", "", ""
                    )
                    emitter.onNext(userAlreadyBind)
                }
            }
            .map { PatternLoginHolder(AfterLoginEvent.Login, loginResponse!!,alreadyBind) }
    }
}
