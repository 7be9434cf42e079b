package app.core.usecase.register

import app.di.AppConfig
import bbin.mobile.data.api.register.CheckResponse
import bbin.mobile.data.api.register.MailRequest
import bbin.mobile.data.api.register.RegisterApi
import io.reactivex.Observable

/**
 * Asks the server to send the account's check e-mail again, with the verify code (sr, ss, ts), the
 * captcha the user typed and the captcha's session id.
 */
class MailCheckResendUseCase(private val registerApi: RegisterApi) {

    fun execute(sr: String, ss: String, ts: String, account: String, email: String, secureCode: String,
                sessionId: String): Observable<CheckResponse> =
        registerApi.mailCheckResend(
            MailRequest(
                mailSR = sr,
                userName = account,
                email = email,
                rmNum = secureCode,
                domainCode = AppConfig.getDomainCode(),
                mailSS = ss,
                mailTS = ts,
                cid = sessionId
            )
        )
}
