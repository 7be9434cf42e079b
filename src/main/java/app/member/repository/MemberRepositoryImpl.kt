/*
 * Backs the member repository with MemberApi for server calls and MemberDao for local storage.
 * Most methods pass straight through to one of the two. Some network streams also write their
 * result to the DAO as a side step inside the stream: common info, user info, mail status and
 * member URLs. Local reads therefore see that data only once those streams have emitted. Mail
 * status is written through a separate subscription run on the io scheduler, so the calling stream
 * neither waits for that write nor fails because of it. The mapper objects at the end convert
 * between API responses and stored entities.
 */
package app.member.repository

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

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
import bbin.mobile.data.api.member.user.MemberApi
import bbin.mobile.data.api.member.user.MemberResponse
import bbin.mobile.data.api.member.user.MemberResponse.MailData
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
import bbin.mobile.data.source.local.basic.MailEntity
import bbin.mobile.data.source.local.basic.MemberDao
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.MemberUrlEntity
import bbin.mobile.extension.exception.AIOException

class MemberRepositoryImpl(
    private val memberApi: MemberApi,
    private val basicDao: MemberDao
) : MemberRepository {

    override fun getBasicInfoObservable(account: String): Observable<MemberEntity> {
        return basicDao.getBasicInfoByObservable(account)
    }

    override fun fetchCommonInfo(
        userID: String,
        sid: String
    ): Single<CommonInfoResponse> {
        // The insert runs inside map on whatever thread the Single emits on, so the data is cached
        // before the caller receives it. If insertCommonInfo throws, RxJava turns that into an
        // error of the returned Single.
        return memberApi.getCommonInfo(userID, sid)
            .map {
                basicDao.insertCommonInfo(
                    CommonInfoEntity(
                        userID,
                        it
                    )
                )
                // The response itself is passed on unchanged, so caching does not alter what the
                // caller sees.
                it
            }
    }

    override fun syncUserInfo(
        userID: String,
        sid: String
    ): Observable<Long> {
        // Flow: response, then MemberEntity via MemberEntityMapper, then the mail status is saved,
        // then the entity is inserted. The caller receives only the insert's Long result.
        return memberApi.getUserInfo(userID, sid)
            .map(MemberEntityMapper)
            .doOnNext {
                // Mail status is copied out of the mapped entity's basicData and stored under
                // userID, not account, so that getMailInfo(userID) can find it.
                val mailEntity = MailEntity(
                    userID,
                    message = it.basicData.mailStatus.message,
                    status = it.basicData.mailStatus.status,
                    timeNow = it.basicData.mailStatus.timeNow,
                    maintain = it.basicData.mailStatus.maintain,
                    emailAddress = it.basicData.mailStatus.data.emailAddress,
                    emailStatus = it.basicData.mailStatus.data.emailStatus,
                    unfreezeTime = it.basicData.mailStatus.data.unfreezeTime,
                    dateTime = it.basicData.mailStatus.data.dateTime
                )
                // saveMailInfo subscribes on its own, so the basic-info insert below can start
                // before the mail write has finished.
                saveMailInfo(mailEntity)
            }
            .flatMap {
                // Each emitted entity becomes one DAO insert; toObservable adapts the insert's
                // result to this Observable chain.
                basicDao.insertBasicInfo(it).toObservable()
            }
    }

    override fun deleteUserDevice(
        userID: String,
        sid: String,
        request: DeleteUserDeviceRequest
    ): Observable<DeleteUserDeviceResponse> {
        return memberApi.deleteUserDevice(userID, sid, request)
    }

    override fun editPwd(
        userID: String,
        sid: String,
        request: EditPwdRequest
    ): Observable<EditPwdResponse> {
        return memberApi.editPwd(userID, sid, request)
    }

    override fun getCommonInfo(userID: String): LiveData<CommonInfoEntity> {
        return basicDao.getCommonInfo(userID)
    }

    override fun getCommonInfoDirectly(userID: String): CommonInfoEntity {
        // The !! makes this throw a NullPointerException when no row exists for userID, so
        // fetchCommonInfo must have stored one first.
        return basicDao.getCommonInfoDirectly(userID)!!
    }

    override fun getCommonInfoSingle(userID: String): Single<CommonInfoEntity> {
        // A null row becomes a NullPointerException thrown inside map, which reaches the
        // subscriber as onError instead of as a value.
        return basicDao.getCommonInfoSingle(userID).map { it!! }
    }

    override fun getExistence(
        userID: String,
        sid: String
    ): Observable<ExistenceResponse> {
        return memberApi.getExistence(userID, sid)
    }

    override fun getMailInfo(userID: String): Observable<MailStatus> {
        // Reads the stored MailEntity and rebuilds a MailStatus from it with MailStatusMapper. A
        // null entity fails the stream through the !!.
        return basicDao.getMailInfo(userID)
            .map { MailStatusMapper.apply(it!!) }
    }

    override fun getMemberUrlInfo(webKey: String): Observable<MemberUrlEntity> {
        return basicDao.getMemberUrlInfo(webKey)
    }

    override fun getMemberUrlInfoCount(): Observable<Long> {
        return basicDao.getMemberUrlInfoCount()
    }

    override fun getUserAvatarInfo(
        userID: String,
        sid: String
    ): Observable<UserAvatarResponse> {
        return memberApi.getUserAvatarInfo(userID, sid)
    }

    /**
     * Synchronous DAO insert; the returned Longs are whatever the DAO reports for the list.
     */
    override fun insertMemberUrlInfo(list: List<MemberUrlEntity>): List<Long> {
        return basicDao.insertMemberUrlInfo(list)
    }

    override fun modifyPwd(
        userID: String,
        sid: String,
        request: ModifyPwdRequest
    ): Observable<ModifyPwdResponse> {
        return memberApi.modifyPwd(userID, sid, request)
    }

    override fun sendMail(
        userID: String,
        sid: String,
        request: EMailRequest
    ): Observable<MailStatus> {
        return memberApi.sendMail(userID, sid, request)
            .map {
                // The server's reply is flattened into a MailEntity for this userID, the same
                // layout syncUserInfo writes, and it replaces what getMailInfo will return.
                val mailEntity = MailEntity(
                    userID,
                    message = it.message,
                    status = it.status,
                    timeNow = it.timeNow,
                    maintain = it.maintain,
                    emailAddress = it.data.emailAddress,
                    emailStatus = it.data.emailStatus,
                    unfreezeTime = it.data.unfreezeTime,
                    dateTime = it.data.dateTime
                )
                saveMailInfo(mailEntity)
                // The original server response is emitted, not the stored copy.
                it
            }
    }

    override fun setBirthday(
        userID: String,
        sid: String,
        request: SetBirthdayRequest
    ): Single<SetBirthdayResponse> {
        return memberApi.setBirthday(userID, sid, request)
    }

    override fun setNickname(
        userID: String,
        sid: String,
        request: NicknameRequest
    ): Observable<NicknameResponse> {
        return memberApi.setNickname(userID, sid, request)

    }

    override fun getUserDevice(
        userID: String,
        sid: String
    ): Observable<UserDeviceResponse> {
        // UserDeviceMapper returns its input, so this map does not change the response.
        return memberApi.getUserDevice(userID, sid)
            .map(UserDeviceMapper)
    }

    /**
     * Starts its own subscription whose Disposable is not kept. The write runs on the io scheduler
     * and its result is handled on the main thread, independently of whichever stream called this
     * method.
     */
    private fun saveMailInfo(mailEntity: MailEntity) {
        basicDao.insertMailInfo(mailEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // success
                },
                Consumer {
                    // The original error is dropped and replaced by an AIOException with a fixed
                    // message. Because it is thrown from an error consumer, RxJava passes it to
                    // its global error handler rather than to any caller's stream.
                    throw AIOException("saveMailEntity err")
                }
            )
    }

    override fun getBasicInfo(account: String): LiveData<MemberEntity> {
        return basicDao.getBasicInfo(account)
    }

    override fun fetchMemberWebviewUrl(): Observable<MemberUrlResponse> {
        return memberApi.getMemberWebviewUrl()
            .map {
                // apply returns its receiver, so the same response is emitted after the write
                // completes.
                it.apply {
                    basicDao.insertMemberUrlInfo(this)
                }
            }
    }

    override fun editDeviceName(
        userID: String,
        sid: String,
        request: EditDeviceNameRequest
    ): Observable<EditDeviceNameResponse> {
        // The API method is named editUserDevice; EditDeviceNameMapper passes its result through
        // unchanged.
        return memberApi.editUserDevice(userID, sid, request)
            .map(EditDeviceNameMapper)
    }

    override fun getLoginLog(
        userID: String,
        sid: String,
        request: LoginLogRequest
    ): Observable<LoginLogResponse> {
        // The request object is not sent; only its sort and order values go to the API as separate
        // arguments.
        return memberApi.getLoginLog(userID, sid, request.sort, request.order)
    }

    override fun getMemberBankSet(
        userID: String,
        sid: String
    ): Observable<CheckBankSetResponse> {
        return memberApi.getMemberBankSet(userID, sid)
    }

    /**
     * Keys the entity by the response's account and keeps the whole response inside it, which is
     * why basic info is read by account while mail status is read by userID.
     */
    object MemberEntityMapper : Function<MemberResponse, MemberEntity> {
        override fun apply(it: MemberResponse): MemberEntity {
            return MemberEntity(
                it.account,
                it
            )
        }

    }

    /**
     * Inverse of the field-by-field copy done in syncUserInfo and sendMail. Each MailEntity field
     * goes back into the matching MailStatus or MailData field, so a stored status reads back with
     * the same values.
     */
    object MailStatusMapper : Function<MailEntity, MailStatus> {
        override fun apply(it: MailEntity): MailStatus {
            return MailStatus(
                data = MailData(
                    emailAddress = it.emailAddress,
                    emailStatus = it.emailStatus,
                    unfreezeTime = it.unfreezeTime,
                    dateTime = it.dateTime
                ),
                message = it.message,
                status = it.status,
                timeNow = it.timeNow,
                maintain = it.maintain
            )
        }

    }

    /**
     * Identity mapper: returns the same instance it receives.
     */
    object UserDeviceMapper : Function<UserDeviceResponse, UserDeviceResponse> {
        override fun apply(it: UserDeviceResponse): UserDeviceResponse {
            return it
        }
    }

    /**
     * Identity mapper for device-name edits; it returns its argument as is.
     */
    object EditDeviceNameMapper : Function<EditDeviceNameResponse, EditDeviceNameResponse> {
        override fun apply(it: EditDeviceNameResponse): EditDeviceNameResponse {
            return it
        }

    }
}
