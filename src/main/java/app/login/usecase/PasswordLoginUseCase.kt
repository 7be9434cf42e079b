/*
 * Logs in by password. It combines the current session, the remotely fetched user data and the
 * arguments into one request, then stores the level ID returned by each login response.
 */
package app.login.usecase

import io.reactivex.Observable
import app.login.LoginRepository
import bbin.mobile.data.api.login.password.LoginResponse
import bbin.mobile.data.api.login.password.RalleToLoginByPwdRequest
import bbin.mobile.data.source.local.SharedPreferenceDataSource

class PasswordLoginUseCase(
    private val userRepository: LoginRepository,
    private val sharedSource: SharedPreferenceDataSource
) {

    fun loginWithPassword(
        passwordLength: Int,
        account_coupon_code: Int,
        ralleToToken: String
    ): Observable<LoginResponse> {

        // The session is read once, when the method is called, so a later session change does not
        // affect this login.
        val sessionInfo = userRepository.sessionInfo()
        // sid goes both into the call's own arguments and into the request body. hallID is
        // converted to Int, and each response's levelId is saved to shared preferences before it
        // is emitted.
        return userRepository.fetchUserDataRemote().flatMap { userData ->
            userRepository.loginByPassword(
                sessionInfo.userID, sessionInfo.sid,
                RalleToLoginByPwdRequest(
                    userData.loginResult, sessionInfo.hallID.toInt(),
                    sessionInfo.sid,
                    passwordLength, account_coupon_code, ralleToToken
                )
            )
        }.doOnNext { sharedSource.levelId = it.levelId }
    }

}
