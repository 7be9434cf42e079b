package app.core.domain.login

import app.login.LoginRepository
import bbin.mobile.data.api.login.gesture.PatternLoginResponse
import bbin.mobile.data.api.login.gesture.RalleToLoginByPatternRequest
import bbin.mobile.data.source.local.login.UserLoginEntity
import io.reactivex.Observable

class UbAuthLoginByPatternUseCase(private val loginRepository: LoginRepository) {

    /** The RalleTo (UB auth) step of a pattern login for [userLoginEntity] in the current session, with the [token] the user entered. */
    fun loginByPattern(
        userLoginEntity: UserLoginEntity,
        passwordLength: Int,
        accountCouponCode: Int,
        token: String
    ): Observable<PatternLoginResponse> = loginRepository.loginByPattern(
        loginRepository.getSessionInfo().sid,
        userLoginEntity,
        RalleToLoginByPatternRequest(passwordLength, accountCouponCode, token)
    )
}
