package app.core.domain.register

import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.VerifyCodeResponse
import io.reactivex.Observable

/** A new verify code (SR, SS, TS) for a captcha-checked form. */
class FetchVerifyCodeUseCase(private val registerApi: RegisterApi) {

    fun execute(): Observable<VerifyCodeResponse> = registerApi.verifyCode()

    fun fetch(): Observable<VerifyCodeResponse> = execute()
}
