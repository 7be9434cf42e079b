/*
 * Declares the login and session contract, covering password and gesture-pattern login, stored
 * user login records, session info, backend switches and startup data such as banners and default
 * data. State accessors such as the current user, login ID and password attempt count are plain
 * getters and setters. Network and storage work returns RxJava Single or Observable streams.
 * Session info is offered both directly and wrapped in a Single, so callers choose between
 * blocking and reactive access.
 */
package app.login

import io.reactivex.Observable
import io.reactivex.Single

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import bbin.mobile.data.api.home.BannerRequest
import bbin.mobile.data.api.home.BannerResponse
import bbin.mobile.data.api.login.BackendSetSwitch.BackendSetSwitchResponse
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.VerifyImageResponse
import bbin.mobile.data.api.login.VerifyTypeResponse
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.data.api.login.esbPlusInfo.EsbPlusInfoResponse
import bbin.mobile.data.api.login.gesture.GetSessionResponse
import bbin.mobile.data.api.login.gesture.PatternBindingResponse
import bbin.mobile.data.api.login.gesture.PatternLoginResponse
import bbin.mobile.data.api.login.gesture.RemoveBindingRequest
import bbin.mobile.data.api.login.gesture.RemoveBindingResponse
import bbin.mobile.data.api.login.gesture.RalleToLoginByPatternRequest
import bbin.mobile.data.api.login.password.ForgetPwdRequest
import bbin.mobile.data.api.login.password.ForgetPwdResponse
import bbin.mobile.data.api.login.password.LoginResponse
import bbin.mobile.data.api.login.password.RalleToLoginByPwdRequest
import bbin.mobile.data.api.login.pwdModTime.PwdModTimeResponse
import bbin.mobile.data.api.login.serverTime.ServerTimeResponse
import bbin.mobile.data.model.Captcha
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity
import bbin.mobile.data.source.local.login.UserLoginEntity

import app.model.LaunchAppInfo
import app.model.Resource

interface LoginRepository {
    /**
     * The parameter is named listener but is typed LaunchAppInfo; getLaunchAppInfo returns that
     * same type and may return null.
     */
    fun setSessionInfo(listener: LaunchAppInfo)

    fun setIsFirstLoginWeb(enabled: Boolean)

    fun getLaunchAppInfo(): LaunchAppInfo?

    fun getSessionToken(): String

    fun getLoginId(): String

    /**
     * Declared non-null, whereas getCurrentUserLiveData and getCurrentUserSingle carry UserData?,
     * so only those two paths can report that there is no user.
     */
    fun getCurrentUser(): UserData

    fun setCurrentUser(user: UserData)

    fun getLastLoginId(): String

    fun isRememberMe(): Boolean

    fun isCashUser(): Boolean

    fun isLoggedIn(): Boolean

    fun setSwitch(appInfoSwitch: Int)

    fun isFirstLogin(): Boolean

    /**
     * Stores a retry count that getPwdAttempts reads back; the interface sets no range, so zero or
     * negative values are not ruled out by the signature.
     */
    fun setPwdAttempts(retryCount: Int)

    fun getPwdAttempts(): Int

    fun setMessage(loginId: String)

    fun getSessionInfo(): SessionInfo

    fun getCurrentUserLiveData(): LiveData<UserData?>

    fun getTokenLiveData(): LiveData<Resource<String>>

    /**
     * Returns MutableLiveData rather than LiveData, so any caller holding it can set the login
     * state as well as observe it.
     */
    fun observeLoginState(): MutableLiveData<Boolean>

    fun getCurrentUserSingle(): Single<UserData?>

    fun updateHasPattern(userID: String): Single<UserData>

    fun fetchUserLogin(userID: String): Observable<UserLoginEntity>

    fun fetchUserLogins(userID: String): Observable<List<UserLoginEntity>>

    fun insertUserLoginInfo(userLogin: UserLoginEntity): Single<Long>

    fun deleteUserLogin(userLogin: UserLoginEntity): Single<Int>

    fun countUserLogin(userID: String): Single<Int>

    fun fetchSessionInfo(): Single<SessionInfo>

    fun clearLoginState()

    fun getAllUserLoginInfo(): Observable<List<UserLoginEntity>>

    fun getAllUserLoginInfoSingle(): Single<List<UserLoginEntity>>

    /**
     * Direct lookup that may return null; fetchUserLogin instead emits non-null entities on an
     * Observable.
     */
    fun getUserLoginInfoByIDDirectly(userID: String): UserLoginEntity?

    fun saveAllUserLogins(): Observable<List<Long>>

    fun clearCurrentUserPattern(): Single<Int>

    fun deletePatternLock()

    fun fetchBackendSwitch(): Observable<BackendSetSwitchResponse>

    fun fetchUserDataRemote(): Observable<UserData>

    fun uselessAllUserPattern(): Observable<Int>

    fun getPatternLockObservable(): Observable<String>

    fun fetchPwdModTime(userID: String): Observable<PwdModTimeResponse>

    fun disablePattern(userID: String): Observable<Int>

    fun login(user: UserData, captcha: Captcha): Observable<LoginResponse>

    fun getServerTime(): Single<ServerTimeResponse>

    fun disableAllUserPattern(): Observable<Int>

    /**
     * First of two loginByPattern overloads. They differ in parameter order, and the second also
     * takes a RalleToLoginByPatternRequest, so a call that passes the gesture first resolves to
     * this one.
     */
    fun loginByPattern(gesture: UserLoginEntity, userID: String): Observable<PatternLoginResponse>

    fun verifyType(user: String, sid: String): Observable<VerifyTypeResponse>

    fun fetchVerifyImage(user: String): Observable<VerifyImageResponse>

    fun bindPattern(userID: String, sid: String): Single<PatternBindingResponse>

    fun loginByPattern(
        userID: String,
        gesture: UserLoginEntity,
        request: RalleToLoginByPatternRequest
    ): Observable<PatternLoginResponse>

    /**
     * Password counterpart to the request-based pattern login; like login, it emits a
     * LoginResponse.
     */
    fun loginByPassword(userID: String, sid: String, request: RalleToLoginByPwdRequest): Observable<LoginResponse>

    fun forgetPassword(request: ForgetPwdRequest): Observable<ForgetPwdResponse>

    fun getGameNameMapping(): Observable<List<GameNameMappingEntity>>

    fun fetchGameNameMapping(): Observable<List<Long>>

    fun getDefaultData(): Observable<List<DefaultDataEntity>>

    fun getDefaultDataDirectly(): List<DefaultDataEntity>

    fun fetchBanner(bannerRequest: BannerRequest): Observable<BannerResponse>

    fun insertDefaultDataImg(imgEntity: DefaultDataImgEntity): Single<Long>

    fun removeBindingDevice(request: RemoveBindingRequest): Observable<RemoveBindingResponse>

    fun fetchAppInfo(): Single<AppInfoV2Response>

    fun fetchEsbPlusInfo(version: Int): Single<EsbPlusInfoResponse>

    fun getSession(session: String): Observable<GetSessionResponse>

    /**
     * Answers synchronously with a Boolean rather than a stream.
     */
    fun isSessionValid(): Boolean

    fun sessionInfo(): SessionInfo

    fun getUserSid(): SessionInfo

    /**
     * One of several SessionInfo accessors. getSessionInfo, sessionInfo, getUserSid and this one
     * return it directly, while fetchSessionInfo and getSessionInfoSingle wrap it in a Single.
     */
    fun getSessionInfoDirectly(): SessionInfo

    fun getSessionInfoSingle(): Single<SessionInfo>
}
