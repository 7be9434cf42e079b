package app.core.domain.register

import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.VerifyCodeResponse
import io.reactivex.Observable

/**
 * Fetches a verify code (SR, SS, TS) that seeds a captcha and goes with the form that uses it.
 */
class FetchVerifyCodeUseCase(
    private val registerApi: RegisterApi
) {

    fun execute(): Observable<VerifyCodeResponse> = registerApi.verifyCode()

    fun fetch(): Observable<VerifyCodeResponse> = execute()
}
