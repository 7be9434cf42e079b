package app.core.domain.maintain

import app.login.LoginRepository
import app.maintain.MaintainRepository
import bbin.mobile.data.api.member.maintain.GMEmergencyMaintainResponse
import io.reactivex.Observable

/**
 * Emergency maintenance check for the session's user; requestType names what is checked (the
 * member page and the dispensing page both ask with 4).
 */
class GetEmergencyMaintainUseCase(
    private val userRepo: LoginRepository,
    private val maintainRepo: MaintainRepository
) {
    fun getEmergencyMaintain(requestType: Int): Observable<GMEmergencyMaintainResponse> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable { maintainRepo.checkGMEmergencyMaintain(it.userID, it.sid, requestType) }
    }

    fun execute(requestType: Int): Observable<GMEmergencyMaintainResponse> = getEmergencyMaintain(requestType)
}
