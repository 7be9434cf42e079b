/*
 * Renames a bound device: the session lookup supplies the userID and sid, and the member
 * repository receives them with an EditDeviceNameRequest.
 */
package app.core.domain.device

import app.login.LoginRepository
import app.member.repository.MemberRepository
import bbin.mobile.data.api.member.user.EditDeviceNameRequest
import bbin.mobile.data.api.member.user.EditDeviceNameResponse
import io.reactivex.Observable

/**
 * 編輯設備名稱
 */
class EditUserDeviceNameLoader(
    private val userRepo: LoginRepository,
    private val memberRepo: MemberRepository
) {
    /**
     * appId picks the device and name is the new label; neither is checked or trimmed here, so
     * blank values are sent as given.
     */
    fun editDeviceName(appId: String, name: String): Observable<EditDeviceNameResponse> {
        return userRepo.fetchSessionInfo()
            .flatMapObservable {
                // The request is built inside the lambda, only once the session info has arrived.
                memberRepo.editDeviceName(it.userID, it.sid, EditDeviceNameRequest(appId, name))
            }
    }
}
