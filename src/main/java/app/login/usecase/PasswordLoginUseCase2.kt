/*
 * Runs a password login and picks the next step: a plain login, binding a new pattern, or binding
 * with an existing one. The login reply, refreshed session info and RalleTo flags go into local
 * variables captured by the stream's lambdas. Later operators read those variables, so the
 * doOnNext step must run before the RalleTo check and the entry lookup. The RalleTo check runs
 * only for users whose switch is on and who are not yet bound; other users get a placeholder
 * response.
 */
package app.login.usecase

import android.annotation.SuppressLint
import app.login.LoginRepository
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.login.PwdLoginHolder
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.password.LoginResponse
import bbin.mobile.data.api.ralleto.CheckRalleToResponse
import bbin.mobile.data.model.Captcha
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PasswordLoginUseCase2(private val userRepository: LoginRepository,private val ralleToInteractor: RalleToRepository,
                            private val sharedSource: SharedPreferenceDataSource
) {
    @SuppressLint("CheckResult")
    fun loginWithPassword(data: UserData, captcha: Captcha): Observable<PwdLoginHolder>? {
        // Read before the login call, so the later decision sees the token as it was before this
        // login ran.
        val token = userRepository.getSessionToken()
        var sessionInfo: SessionInfo? =
            userRepository.getSessionInfo()?:null
        var loginResponse: LoginResponse? = null
        var alreadyBind = false
        var ralleToSwitch = false
        // The repository call and every later operator run on the IO scheduler, so the repository
        // reads in doOnNext happen off the calling thread.
        return userRepository.login(data, captcha)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .doOnNext { loginRequest ->
                loginResponse = loginRequest
                // Re-read after the login so the RalleTo check and the entry lookup use this
                // login's user id and sid. A null here fails the stream at the !! uses.
                sessionInfo = userRepository.getSessionInfo()
                alreadyBind = userRepository.getCurrentUser().ralleToAlreadyBind
                ralleToSwitch = userRepository.getCurrentUser().ralleToSwitch
                sharedSource.levelId = loginRequest.levelId
            }
            .flatMap {
                // The next step ignores what this flatMap emits. It only needs one emission to go
                // on, so the placeholder's contents are never read.
                if (!alreadyBind && ralleToSwitch)
                    ralleToInteractor.checkRalleTo(
                        sessionInfo!!.userID,
                        sessionInfo!!.sid
                    )
                else Observable.create { emitter ->
                    val userAlreadyBind = CheckRalleToResponse(
                        false, "", "", "", "", ""
                    )
                    emitter.onNext(userAlreadyBind)
                }
            }
            // the stored login entry once: the query emits again whenever the table changes (as the RalleTo login's
            // second reply saves it), which would repeat this login's outcome
            .flatMap { userRepository.fetchUserLogin(sessionInfo!!.userID).take(1) }
            .map { userResponse ->
                if (userResponse.cancelAskPattern == true) {
                    PwdLoginHolder(
                        AfterLoginEvent.Login,
                        loginResponse!!,
                        alreadyBind
                    )
                } else {
                    // For example, with no token before the login and cancelAskPattern not true,
                    // the result is BindPattern even when the entry already has a pattern.
                    if (token.isNullOrEmpty()) {
                        PwdLoginHolder(
                            AfterLoginEvent.BindPattern,
                            loginResponse!!,
                            alreadyBind
                        )
                    } else if (userResponse.hasPattern) {
                        PwdLoginHolder(
                            AfterLoginEvent.Login,
                            loginResponse!!,
                            alreadyBind
                        )
                    } else {
                        PwdLoginHolder(
                            AfterLoginEvent.BindWithExistPattern,
                            loginResponse!!,
                            alreadyBind
                        )
                    }
                }
            }
    }
}
