/*
 * Builds a ForgetPwdRequest from the eight arguments and sends it through the login repository.
 */
package app.login.usecase

import io.reactivex.Observable
import app.login.LoginRepository
import bbin.mobile.data.api.login.password.ForgetPwdRequest
import bbin.mobile.data.api.login.password.ForgetPwdResponse

class ForgetPasswordUseCase(private val userRepository: LoginRepository) {

    fun forgetPassword(
        SR: String,
        userName: String,
        password: String,
        rmNum: String,
        domainCode: String,
        cid: String,
        SS: String,
        TS: String
    ): Observable<ForgetPwdResponse> {
        // The constructor arguments are positional, so they must keep this order.
        return userRepository.forgetPassword(
            ForgetPwdRequest(
                SR,
                userName,
                password,
                rmNum,
                domainCode,
                cid,
                SS,
                TS
            )
        )
    }
}
