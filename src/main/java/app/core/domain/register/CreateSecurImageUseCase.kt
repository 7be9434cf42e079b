package app.core.domain.register

import app.di.AppConfig
import bbin.mobile.data.api.register.RegisterApi
import bbin.mobile.data.api.register.RegisterInitRequest
import bbin.mobile.data.api.register.SecurimageResponse
import io.reactivex.Observable

/**
 * Asks for a captcha image for this domain; the answer pairs the image (base64) with its PHPSESSID.
 */
class CreateSecurImageUseCase(
    private val registerApi: RegisterApi
) {

    fun execute(): Observable<SecurimageResponse> =
        registerApi.securImage(RegisterInitRequest(AppConfig.separator))
}
