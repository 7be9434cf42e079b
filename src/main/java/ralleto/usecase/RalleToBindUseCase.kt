package ralleto.usecase

import app.login.LoginRepository
import app.ralleto.RalleToRepository
import bbin.mobile.data.api.ralleto.CheckRalleToResponse
import bbin.mobile.data.api.ralleto.GetRalleToAccountResponse
import bbin.mobile.data.api.ralleto.GetRalleToSwitchResponse
import io.reactivex.Observable

/**
 * The binding page's calls, as the session's user: the member's RalleTo state (GetUBAuthSwitch), the bound
 * authenticator's account (GetUBAuthAccount) and, while not bound, the bind code to scan (Device/CheckUBAuth).
 */
class RalleToBindUseCase(
    private val userRepo: LoginRepository,
    private val ralleToRepo: RalleToRepository
) {
    fun fetchBindState(): Observable<GetRalleToSwitchResponse.Data> =
        userRepo.fetchSessionInfo().flatMapObservable { ralleToRepo.getRalleToSwitch(it.userID, it.sid) }
            .map { it.first() }

    fun fetchAccount(): Observable<GetRalleToAccountResponse> =
        userRepo.fetchSessionInfo().flatMapObservable { ralleToRepo.getRalleToAccount(it.userID, it.sid) }

    fun fetchBindCode(): Observable<CheckRalleToResponse> =
        userRepo.fetchSessionInfo().flatMapObservable { ralleToRepo.checkRalleTo(it.userID, it.sid) }

    /** The stored user is bound now (the bind prompt of the main tab no longer shows). */
    fun saveBound() {
        userRepo.setCurrentUser(userRepo.getCurrentUser().apply { ralleToAlreadyBind = true })
    }
}
