/*
 * Declares the member-account operations the app needs. They fall into two groups: calls that take
 * a userID and sid and return RxJava streams of server responses, and reads of locally stored data
 * keyed by userID, account or webKey. In the implementation below, several network calls also
 * write their result to local storage, so the local reads only return data after the matching
 * fetch has run. The same stored item can be read in several forms (LiveData, Observable, Single
 * or a plain value), so callers can choose lifecycle-aware observation, an Rx chain or a direct
 * call.
 */
package app.member.repository

import io.reactivex.Observable
import io.reactivex.Single

import androidx.lifecycle.LiveData

import bbin.mobile.data.api.member.user.CheckBankSetResponse
import bbin.mobile.data.api.member.user.CommonInfoResponse
import bbin.mobile.data.api.member.user.DeleteUserDeviceRequest
import bbin.mobile.data.api.member.user.DeleteUserDeviceResponse
import bbin.mobile.data.api.member.user.EMailRequest
import bbin.mobile.data.api.member.user.EditDeviceNameRequest
import bbin.mobile.data.api.member.user.EditDeviceNameResponse
import bbin.mobile.data.api.member.user.EditPwdRequest
import bbin.mobile.data.api.member.user.EditPwdResponse
import bbin.mobile.data.api.member.user.ExistenceResponse
import bbin.mobile.data.api.member.user.LoginLogRequest
import bbin.mobile.data.api.member.user.LoginLogResponse
import bbin.mobile.data.api.member.user.MemberResponse.MailStatus
import bbin.mobile.data.api.member.user.MemberUrlResponse
import bbin.mobile.data.api.member.user.ModifyPwdRequest
import bbin.mobile.data.api.member.user.ModifyPwdResponse
import bbin.mobile.data.api.member.user.NicknameRequest
import bbin.mobile.data.api.member.user.NicknameResponse
import bbin.mobile.data.api.member.user.SetBirthdayRequest
import bbin.mobile.data.api.member.user.SetBirthdayResponse
import bbin.mobile.data.api.member.user.UserAvatarResponse
import bbin.mobile.data.api.member.user.UserDeviceResponse
import bbin.mobile.data.source.local.basic.CommonInfoEntity
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.MemberUrlEntity

interface MemberRepository {

    /**
     * Streams the stored MemberEntity for an account. The entity is written by syncUserInfo and is
     * keyed by the account field of the server response, not by userID.
     */
    fun getBasicInfoObservable(account: String): Observable<MemberEntity>

    fun fetchCommonInfo(userID: String, sid: String): Single<CommonInfoResponse>

    /**
     * Emits the value returned by the local insert of the refreshed member record, not the record
     * itself. Read the record afterwards through getBasicInfo or getBasicInfoObservable.
     */
    fun syncUserInfo(userID: String, sid: String): Observable<Long>

    fun deleteUserDevice(
            userID: String,
            sid: String,
            request: DeleteUserDeviceRequest
    ): Observable<DeleteUserDeviceResponse>

    fun editPwd(
            userID: String,
            sid: String,
            request: EditPwdRequest
    ): Observable<EditPwdResponse>

    fun getCommonInfo(userID: String): LiveData<CommonInfoEntity>

    /**
     * Blocking read of the common info cached by fetchCommonInfo. The implementation fails with a
     * NullPointerException when nothing is stored for userID.
     */
    fun getCommonInfoDirectly(userID: String): CommonInfoEntity

    fun getCommonInfoSingle(userID: String): Single<CommonInfoEntity>

    fun getExistence(
            userID: String,
            sid: String
    ): Observable<ExistenceResponse>

    /**
     * Returns the mail status last saved locally by syncUserInfo or sendMail for this userID, not
     * a fresh server value.
     */
    fun getMailInfo(userID: String): Observable<MailStatus>

    /**
     * Reads the member URL cache filled by fetchMemberWebviewUrl; getMemberUrlInfoCount reports
     * how many entries that cache holds.
     */
    fun getMemberUrlInfo(webKey: String): Observable<MemberUrlEntity>

    fun getMemberUrlInfoCount(): Observable<Long>

    fun getUserAvatarInfo(
            userID: String,
            sid: String
    ): Observable<UserAvatarResponse>

    fun insertMemberUrlInfo(list: List<MemberUrlEntity>): List<Long>

    fun modifyPwd(
            userID: String,
            sid: String,
            request: ModifyPwdRequest
    ): Observable<ModifyPwdResponse>

    fun sendMail(
            userID: String,
            sid: String,
            request: EMailRequest
    ): Observable<MailStatus>

    fun setBirthday(
            userID: String,
            sid: String,
            request: SetBirthdayRequest
    ): Single<SetBirthdayResponse>

    fun setNickname(
            userID: String,
            sid: String,
            request: NicknameRequest
    ): Observable<NicknameResponse>

    fun getUserDevice(
            userID: String,
            sid: String
    ): Observable<UserDeviceResponse>

    fun getBasicInfo(account: String): LiveData<MemberEntity>

    fun fetchMemberWebviewUrl(): Observable<MemberUrlResponse>

    fun editDeviceName(
            userID: String,
            sid: String,
            request: EditDeviceNameRequest
    ): Observable<EditDeviceNameResponse>

    /**
     * The implementation does not send the request object itself, only its sort and order values.
     */
    fun getLoginLog(
            userID: String,
            sid: String,
            request: LoginLogRequest
    ): Observable<LoginLogResponse>

    fun getMemberBankSet(
            userID: String,
            sid: String
    ): Observable<CheckBankSetResponse>
}
