/*
 * Removes a device binding for the session user by handing the caller's request, with the
 * session's userID and sid, to the member repository.
 */
package app.core.domain.device

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.DeleteUserDeviceRequest
import bbin.mobile.data.api.member.user.DeleteUserDeviceResponse
import io.reactivex.Observable

/**
 * 刪除綁定設備
 */
class DeleteUserDeviceLoader(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    /**
     * The response is passed on unchanged; the caller judges whether the delete worked.
     */
    fun delete(request: DeleteUserDeviceRequest): Observable<DeleteUserDeviceResponse> {
        // The session is looked up first, so the delete waits for it and is skipped if the lookup
        // fails.
        return userRepo.fetchSessionInfo()
            .flatMapObservable { memberRepo.deleteUserDevice(it.userID, it.sid, request) }
    }
}
