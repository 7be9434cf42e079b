package ralleto.usecase

import app.login.LoginRepository
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.ralleto.CheckVerifyRequest
import bbin.mobile.data.api.ralleto.CheckVerifyResponse
import io.reactivex.Observable

/** Sends the code the user typed for the RalleTo (UB auth) verify dialog, as the session's user. */
class CheckVerifyUseCase(
    private val userRepo: LoginRepository,
    private val ralleToRepo: RalleToRepository
) {
    fun checkVerify(verifyCode: String): Observable<CheckVerifyResponse> =
        userRepo.fetchSessionInfo()
            .flatMapObservable { ralleToRepo.checkVerify(it.userID, it.sid, CheckVerifyRequest(verifyCode)) }
}
