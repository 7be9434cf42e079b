/*
 * Handles account sign-in and keeps the session state for the app. Password login, pattern login
 * and session lookup each call LoginApi. Each then merges a UserLoginEntity into Room through
 * saveUserLoginEntity. After that it switches to the main thread to fill the in-memory fields
 * (sessionId, userId, hallId, lobby flags, loggedInLiveData) and saves the UserData held in
 * SharedPreferenceDataSource. These fields start with guest values and clearLoginState puts them
 * back. Calls that send userId and sessionId (disablePattern, bindPattern, fetchBanner,
 * removeBindingDevice, fetchUserLogins, fetchPwdModTime) use whatever values the last completed
 * login left. Most other members pass straight through to a DAO, an API or shared preferences.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.EmptyResultSetException
import app.crypto.StringHasher
import app.di.AppConfig
import app.model.DeviceIdProvider
import app.model.LaunchAppInfo
import app.model.Resource
import app.model.VersionChecker
import app.model.ResourceUtils.getContext
import app.model.toApiBoolean
import app.navigation.promotion.AnalyticsTracker
import app.navigation2.launchOnMainImmediate
import app.otp.CodeProvider
import bbin.mobile.data.api.home.BannerRequest
import bbin.mobile.data.api.home.BannerResponse
import bbin.mobile.data.api.home.HomeApi
import bbin.mobile.data.api.login.BackendSetSwitch.BackendSetSwitchResponse
import bbin.mobile.data.api.login.LoginApi
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.VerifyImageResponse
import bbin.mobile.data.api.login.VerifyTypeResponse
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.data.api.login.convertServerTimetoDate
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.esbPlusInfo.EsbPlusInfoResponse
import bbin.mobile.data.api.login.gesture.GetSessionResponse
import bbin.mobile.data.api.login.gesture.PatternBindingRequest
import bbin.mobile.data.api.login.gesture.PatternBindingResponse
import bbin.mobile.data.api.login.gesture.PatternDisableRequest
import bbin.mobile.data.api.login.gesture.PatternLoginRequest
import bbin.mobile.data.api.login.gesture.PatternLoginResponse
import bbin.mobile.data.api.login.gesture.RemoveBindingRequest
import bbin.mobile.data.api.login.gesture.RemoveBindingResponse
import bbin.mobile.data.api.login.gesture.RalleToLoginByPatternRequest
import bbin.mobile.data.api.login.gesture.VerifyPatternRequest
import bbin.mobile.data.api.login.password.ForgetPwdRequest
import bbin.mobile.data.api.login.password.ForgetPwdResponse
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.login.password.LoginRequest
import bbin.mobile.data.api.login.password.LoginResponse
import bbin.mobile.data.api.login.password.RalleToLoginByPwdRequest
import bbin.mobile.data.api.login.pwdModTime.PwdModTimeResponse
import bbin.mobile.data.api.login.serverTime.ServerTimeResponse
import bbin.mobile.data.model.Captcha
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.repository.login.GetLibStringUtil
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.defaultData.DefaultDataDao
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgDao
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingDao
import bbin.mobile.data.source.local.gameNameMapping.GameNameMappingEntity
import bbin.mobile.data.source.local.login.UserLoginDao
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.extension.exception.AIOException
import bbin.mobile.extension.exception.PatternLoginException
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.Locale

/**
 * Implements LoginRepository. Remote calls go through loginApi and homeApi, Room rows go through
 * the three DAOs, and the current UserData, pattern lock and flags live in sharedPreferenceSource.
 */
class UserRepository(
    private val loginApi: LoginApi,
    private val homeApi: HomeApi,
    private val userLoginDao: UserLoginDao,
    private val gameNameMappingDao: GameNameMappingDao,
    private val sharedPreferenceSource: SharedPreferenceDataSource,
    private val uidHandler: DeviceIdProvider,
    private val defaultDataDao: DefaultDataDao,
    private val defaultDataImgDao: DefaultDataImgDao,
    private val appVersionUtils: VersionChecker
) : LoginRepository {

    /**
     * Only setSessionInfo writes this and only getLaunchAppInfo reads it. No login flow here
     * touches it.
     */
    private var listener: LaunchAppInfo? = null
    /**
     * sessionId and userId start as "guest". fetchSessionInfo treats a userId of "guest" as logged
     * out, and clearLoginState sets both back to it.
     */
    private var sessionId: String = "guest"
    private var userId: String = "guest"
    /**
     * Starts as false and is only ever set to true or false, so the `!!` reads in getLastLoginId
     * and isCashUser do not meet null. Writes go through value=, which LiveData only accepts on
     * the main thread. That is why every save*LoginState call comes after observeOn(mainThread).
     */
    private var loggedInLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private var userDataLiveData: MutableLiveData<UserData?> = MutableLiveData()
    /**
     * Stays empty until a login fills it. fetchSessionInfo needs it non-empty before it reports a
     * real session.
     */
    private var hallId: String = ""
    /**
     * Both lobby flags default to true, go back to true in clearLoginState, and are overwritten
     * from the login response's lobbySwitch. isRememberMe returns lobby30Enabled and
     * isSessionValid returns lobby38Enabled.
     */
    private var lobby30Enabled = true
    private var lobby38Enabled = true

    init {
        // Runs once per instance, when the repository is constructed and before any login flow can
        // be called.
        bbin.mobile.data.repository.login.LibAIO6.load() // stand-in for System.loadLibrary("libAIO6")
    }

    /**
     * setMessage writes to it and getTokenLiveData exposes it. Because setMessage uses value=, it
     * must be called on the main thread.
     */
    private var messageLiveData: MutableLiveData<Resource<String>> = MutableLiveData()

    fun savePatternLock(pattern: String) {
        // The stored pattern lock is read back by getSessionToken, getPatternLockObservable,
        // fetchUserLogins and loginByPattern, which sends it for verification.
        sharedPreferenceSource.patternLock = pattern
    }

    /**
     * Returns the stored pattern lock from shared preferences. fetchUserLogins tests whether it is
     * empty to decide if any server call is needed.
     */
    override fun getSessionToken() = sharedPreferenceSource.patternLock

    override fun getLoginId(): String = userId

    override fun uselessAllUserPattern(): Observable<Int> {
        return userLoginDao.uselessDBAllUserPattern().toObservable()
    }

    override fun getCurrentUser(): UserData = sharedPreferenceSource.userData

    override fun fetchEsbPlusInfo(id: Int): Single<EsbPlusInfoResponse> {
        return loginApi.fetchEsbPlusInfo(id)
    }

    /**
     * Downloads the mapping list, then inserts it into Room. The stream emits the insert's
     * List<Long> result, not the mapping itself.
     */
    override fun fetchGameNameMapping(): Observable<List<Long>> {
        return loginApi.fetchGameNameMapping()
            .flatMap {
                gameNameMappingDao.insertGameNameMapping(it.list).toObservable()
            }
    }

    override fun getAllUserLoginInfo(): Observable<List<UserLoginEntity>> {
        return userLoginDao.getAllUserLoginInfo()
    }

    override fun getAllUserLoginInfoSingle(): Single<List<UserLoginEntity>> {
        return userLoginDao.getAllUserLoginInfoSingle()
    }

    override fun getDefaultData(): Observable<List<DefaultDataEntity>> {
        return defaultDataDao.getDefaultData()
    }

    override fun getDefaultDataDirectly(): List<DefaultDataEntity> {
        return defaultDataDao.getDefaultDataDirectly()
    }

    override fun getGameNameMapping(): Observable<List<GameNameMappingEntity>> {
        return gameNameMappingDao.getGameNameMapping()
    }

    override fun getServerTime(): Single<ServerTimeResponse> {
        return loginApi.getServerTime()
    }

    override fun getUserLoginInfoByIDDirectly(userID: String): UserLoginEntity? {
        return userLoginDao.getUserLoginInfoByIDDirectly(userID)
    }

    override fun insertDefaultDataImg(entity: DefaultDataImgEntity): Single<Long> {
        return defaultDataImgDao.insertDefaultDataImgList(entity)
    }

    /**
     * Writes gestureLoginErrTimes, the same preference that getPwdAttempts returns.
     */
    override fun setPwdAttempts(i: Int) {
        sharedPreferenceSource.gestureLoginErrTimes = i
    }

    override fun verifyType(strDomainCode: String, strUserName: String): Observable<VerifyTypeResponse> {
        return loginApi.fetchLoginVerifyType(
            mapOf("domainCode" to strDomainCode, "username" to strUserName)
        )
    }

    override fun setMessage(msg: String) {
        // value= needs the main thread; calling this from a background thread fails in LiveData.
        messageLiveData.value = Resource(msg)
    }

    /**
     * Looks up an existing session by sid. The map step records the user locally, and then the
     * main-thread step makes that session the current login.
     */
    override fun getSession(sid: String): Observable<GetSessionResponse> {
        return loginApi.getSession("5566", sid)
            .map {
                // the domain code check is switched off: both sides are the same constant
                if ("@@@" != "@@@" && it.user?.login_code != "@@@") {
                    throw AIOException("DOMAIN_CODE_ERROR")
                }
                // Takes the server's login_code as the domain code when present and otherwise
                // keeps the current one. The entity below and later requests read
                // AppConfig.separator, so they use this value.
                AppConfig.separator = it.user?.login_code ?: AppConfig.separator
                // isApiHallGroup is passed as false. In saveUserLoginEntity that always keeps the
                // stored pattern flags and cancelAskPattern of a known user. If user or state is
                // null, the `!!` throws inside map and the subscriber gets onError. A non-numeric
                // domain makes toInt throw the same way.
                saveUserLoginEntity(
                    UserLoginEntity(
                        it.user?.id ?: "guest",
                        it.user?.username ?: "",
                        it.user?.domain?.toInt() ?: 0,
                        if (it.user?.state!!.isBankrupt) "Y" else "N",
                        false,
                        false,
                        usePattern = false,
                        domainCode = AppConfig.separator
                    ),
                    false
                )
                // Passes the response on unchanged so the later doOnNext can store the session
                // from it.
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { saveSessionLoginState(it) }
    }

    override fun fetchPwdModTime(username: String): Observable<PwdModTimeResponse> {
        // Before any login, userId is still "guest", so that value is what gets sent.
        return loginApi.pwdModTime(userId, username) //如果已有登入者使用已登入的userId
    }

    override fun countUserLogin(userID: String): Single<Int> {
        // Calls updateCancelBindPattern with true for the given user and emits the DAO's Int
        // result.
        return userLoginDao.updateCancelBindPattern(userID, true)
    }

    override fun clearLoginState() {
        // Only the preference reset and the LiveData write go through launchOnMainImmediate. The
        // field resets below run directly on the calling thread.
        launchOnMainImmediate {
            sharedPreferenceSource.isApiHallGroup = false
            loggedInLiveData.value = false
        }
        userId = "guest"
        sessionId = "guest"
        hallId = ""
        lobby30Enabled = true
        lobby38Enabled = true
    }

    override fun fetchVerifyImage(sr: String): Observable<VerifyImageResponse> {
        return loginApi.verifyImage(sr)
    }

    override fun getCurrentUserLiveData(): LiveData<UserData?> {
        // Reloads from preferences on every call, so a new observer first sees the UserData stored
        // at that moment. The value= write needs the main thread.
        userDataLiveData.value = sharedPreferenceSource.userData
        return userDataLiveData
    }


    override fun disablePattern(appId: String): Observable<Int> {
        // Local pattern rows are removed only after the server call emits. If the server call
        // fails, the DAO step never runs.
        return loginApi.disablePattern(userId, sessionId, PatternDisableRequest(appId))
            .flatMap { userLoginDao.removeAllUserPattern().toObservable() }
    }

    override fun getCurrentUserSingle(): Single<UserData?> {
        // Reads preferences when subscribed, not when this method is called.
        return Single.create<UserData?> { emitter->
            emitter.onSuccess(sharedPreferenceSource.userData)
        }

    }

    override fun getLastLoginId(): String {
        // Gives an empty string while logged out, otherwise the account stored in preferences.
        return if (loggedInLiveData.value!!) sharedPreferenceSource.userData.account else ""
    }

    override fun getLaunchAppInfo(): LaunchAppInfo? = listener

    override fun fetchUserLogins(appId: String): Observable<List<UserLoginEntity>> {
        // With no stored pattern lock, emits an empty list and makes no network call.
        return if (getSessionToken().isEmpty()){
            Observable.just(emptyList())
        } else {
            loginApi.verifyPatternCode(VerifyPatternRequest(appId,getSessionToken()))
                .map {
                    // Turns an empty access_token into an error, so the binding lookup never runs
                    // with an empty token.
                    if (it.access_token.isEmpty()) {
                        throw AIOException("get access_token fail")
                    }
                    it.access_token
                }
                .flatMap {
                    loginApi.getAllBindingUserByDevice(
                        userId,
                        sessionId,
                        mapOf(
                            "app_id" to appId,
                            "access_token" to it,
                            "lang" to AppCtrlUtils.appCtrlGetLanguage()
                        )
                    )
                }.map {bindingList ->
                    userLoginDao.getAllUserLoginInfoDirectly().map { entity ->
                        entity.apply {
                            hasPattern =
                                bindingList.any {
                                    it.userID == this.userID
                                }
                            if (!hasPattern) {
                                usePattern = false
                                isPing = false
                            }
                        }
                    }.also {
                        userLoginDao.insertUserLoginDao(it)
                    }
                }
        }
    }

    override fun getPatternLockObservable(): Observable<String> {
        // Emits the current pattern lock once and never completes.
        return Observable.create<String> { it.onNext(sharedPreferenceSource.patternLock) }
    }

    override fun getTokenLiveData(): LiveData<Resource<String>> = messageLiveData

    override fun getPwdAttempts() = sharedPreferenceSource.gestureLoginErrTimes

    override fun saveAllUserLogins(): Observable<List<Long>> {
        // The params ask for Android default data with lobby "f". The result goes into
        // defaultDataDao, not the user login table.
        val paramsMap = mapOf("platform" to "Android", "lobby" to "f")
        return loginApi.fetchDefaultData(paramsMap)
            .map {
                // Replaces a null img with an empty list before insertion, so stored default data
                // never holds a null image list.
                it.forEach { defaultData ->
                    if(defaultData.img == null){
                        defaultData.img = ArrayList()
                    }
                }
                return@map it
            }
            .flatMap {
                // Tracking happens before the Room insert, so it runs even if the insert then
                // fails.
                AnalyticsTracker.GameTracker.trackGetDefaultData(it)
                defaultDataDao.insertDefaultDataList(it).toObservable()
            }
    }

    override fun fetchSessionInfo(): Single<SessionInfo> {
        return Single.create<SessionInfo> { emitter->
            if (sessionId.isNotEmpty() && userId != "guest" && hallId.isNotEmpty()) {
                emitter.onSuccess(SessionInfo(sessionId, userId, hallId))
            } else {
                emitter.onSuccess(SessionInfo("guest", "guest", ""))
            }
        }
    }

    override fun fetchUserDataRemote(): Observable<UserData> {
        // Reads UserData from shared preferences, emits it once and never completes.
        return Observable.create<UserData> { it.onNext(sharedPreferenceSource.userData) }
    }

    override fun updateHasPattern(pattern: String): Single<UserData> {
        //update db
        savePatternLock(pattern)
        return userLoginDao.updateUserHasPattern(userId,true)
            .flatMap {
                Single.just(sharedPreferenceSource.userData)
            }
    }
    override fun fetchBackendSwitch(): Observable<BackendSetSwitchResponse> {
        return loginApi.fetchBackendSetSwitch(
            appVersion = appVersionUtils.getVersionName()
        )
    }

    override fun bindPattern(pattern: String, appId: String): Single<PatternBindingResponse> {
        // retry(2) re-subscribes to the token call on error, giving at most three attempts. The
        // binding call itself is not retried.
        return loginApi.getBindingToken(userId, sessionId)
            .retry(2)
            .map { it.bindingToken }
            .map { token -> PatternBindingRequest(appId, pattern, token) }
            .flatMap { bindingRequest ->
                loginApi.bindingPatternWithDevice(
                    userId,
                    sessionId,
                    bindingRequest)
            }
    }

    override fun disableAllUserPattern(): Observable<Int> {
        return userLoginDao.disableAllUserPattern().toObservable()
    }

    override fun clearCurrentUserPattern(): Single<Int> {
        // For an API hall group user, only hasPattern is cleared. Otherwise the row goes through
        // updateUserLoginInfo with the flags false, true, false.
        return if (sharedPreferenceSource.isApiHallGroup) {
            userLoginDao.updateUserHasPattern(userId, false)
        }else {
            userLoginDao.updateUserLoginInfo(userId,false,true,false)
        }
    }

    override fun isCashUser(): Boolean {
        // Logged out counts as a cash user. Logged in compares the stored payWay with "cash".
        return if (loggedInLiveData.value!!) sharedPreferenceSource.userData.payWay == "cash" else true
    }

    override fun isRememberMe(): Boolean = lobby30Enabled

    override fun isFirstLogin(): Boolean = sharedPreferenceSource.isFirstLogin

    override fun fetchAppInfo(): Single<AppInfoV2Response> {
        // The domain code is read at call time, so it reflects the latest value set by getSession
        // or a login.
        val paramsMap = mapOf(
            "platform" to "Android",
            "domainCode" to AppConfig.separator,
            "lang" to AppCtrlUtils.appCtrlGetLanguage()
        )
        return loginApi.getAppInfoV2(paramsMap)
    }

    override fun isSessionValid(): Boolean = lobby38Enabled

    override fun sessionInfo(): SessionInfo {
        return SessionInfo(
            sessionId,
            userId,
            hallId
        )
    }

    /**
     * getSessionInfo, getUserSid and getSessionInfoDirectly all return the raw current fields,
     * guest values included.
     */
    override fun getSessionInfo(): SessionInfo = sessionInfo()

    override fun getUserSid(): SessionInfo = sessionInfo()

    override fun getSessionInfoDirectly(): SessionInfo = sessionInfo()

    /**
     * Unlike the direct getters, this one emits the guest triple whenever the session is
     * incomplete.
     */
    override fun getSessionInfoSingle(): Single<SessionInfo> = fetchSessionInfo()

    /**
     * Comparing with == true keeps a null LiveData value from counting as logged in.
     */
    override fun isLoggedIn(): Boolean = loggedInLiveData.value == true

    override fun setCurrentUser(userData: UserData) {
        sharedPreferenceSource.userData = userData
    }

    override fun setIsFirstLoginWeb(value: Boolean) {
        sharedPreferenceSource.isFirstLogin = value
    }

    /**
     * Only stores the listener; the session fields are not changed.
     */
    override fun setSessionInfo(listener: LaunchAppInfo) {
        this.listener = listener
    }

    override fun observeLoginState(): MutableLiveData<Boolean> {
        return loggedInLiveData
    }


    override fun deletePatternLock() {
        sharedPreferenceSource.delPatternLock()
    }

    override fun login(userData: UserData, captcha: Captcha): Observable<LoginResponse> {
        // Password login: password-change check, server time, key and request building, login,
        // then saving state. The check uses userId from any earlier login, or "guest".
        return loginApi.pwdModTime(userId, userData.account)
            .map {
                // When laterThenOnline is false, the password is lowercased with the default
                // locale. The lowered value is then saved and sent.
                if (!it.laterThenOnline) {
                    userData.password = userData.password.lowercase(Locale.getDefault())
                }
                setCurrentUser(userData)
            }
            .flatMapSingle { getServerTime() }
            .map {
                // The server's GMT time, not the device clock, drives the opcode here and the key,
                // OTP code and encryption in createLoginRequest.
                val date = it.serverTimeGMT.convertServerTimetoDate()
                // The opcode from this new CodeProvider picks the lib string that loginApi.login
                // receives beside the request.
                val opcode = CodeProvider().getNextCode("", date)
                val context = getContext()
                Pair(
                    GetLibStringUtil.getLibString(context, opcode),
                    Pair(LoginKeyGenerator.getKey(userData.account, date), date)
                )
            }
            .map { (libString, keyAndDate) ->
                val (key, date) = keyAndDate
                // Keeps the lib string next to the built request so the next step can pass both to
                // loginApi.login.
                Pair(libString, createLoginRequest(userData.account, userData.password, key, date, captcha))
            }
            .flatMap { (libString, request) ->
                loginApi.login(libString, request)
            }
            .doOnNext { response ->
                saveUserLoginEntity(
                    UserLoginEntity(
                        response.userID,
                        response.userName,
                        response.hallID.toInt(),
                        response.state.toString(),
                        false,
                        false,
                        usePattern = false,
                        domainCode = AppConfig.separator
                    ),
                    response.isApiHallGroup
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                timber.log.Timber.d("userID = " + response.userID)
                timber.log.Timber.d("HallID = " + response.hallID)
            }
            .doOnNext {
                // Both run on the main thread, which loggedInLiveData.value needs. saveLoginState
                // saves userData first. saveRalleToInfo then adds the UB auth fields to the same
                // object and saves it again.
                saveLoginState(it, userData)
                saveRalleToInfo(it, userData)
            }
    }

    /**
     * Pattern login first verifies the stored pattern lock for this device. It then logs in with
     * the returned access token and the user's name@domain.
     */
    override fun loginByPattern(userLoginEntity: UserLoginEntity, deviceId: String): Observable<PatternLoginResponse> {
        val request = VerifyPatternRequest(deviceId, sharedPreferenceSource.patternLock)
        return loginApi.verifyPatternCode(request)
            .map {
                // An empty token becomes a PatternLoginException carrying err_num. Example:
                // err_num 1 appends 2 to the message.
                if (it.access_token.isEmpty()) {
                    // "\u624b\u52e2\u932f\u8aa4\uff0c\u9084\u5269" is followed by the attempts left out of 3
                    throw PatternLoginException(
                        "\u624b\u52e2\u932f\u8aa4\uff0c\u9084\u5269" + (3 - it.err_num),
                        it.err_num
                    )
                }
                it.access_token
            }
            .map { accessToken ->
                PatternLoginRequest(
                    userLoginEntity.userName + "@" + userLoginEntity.domainCode,
                    deviceId,
                    sharedPreferenceSource.patternLock,
                    accessToken,
                    device_uid = uidHandler.getInstallId()
                )
            }
            .flatMap { loginApi.loginWithPattern(it) }
            .doOnNext { response -> saveUserLoginEntity(patternLoginEntity(response), response.isApiHallGroup) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // savePatternLoginState saves UserData first. savePatternRalleToInfo then reads it
                // back from preferences, so its UB auth fields are added on top of the new login
                // data.
                savePatternLoginState(it)
                savePatternRalleToInfo(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun fetchUserLogin(userID: String): Observable<UserLoginEntity> {
        return userLoginDao.findUserLoginInfoById(userID)
    }

    override fun deleteUserLogin(userLoginEntity: UserLoginEntity): Single<Int> {
        // Writes the opposite of the entity's current isPing, toggling that row's flag.
        return userLoginDao.pingUserLoginInfo(userLoginEntity.userID, !userLoginEntity.isPing)
    }

    override fun insertUserLoginInfo(entity: UserLoginEntity): Single<Long> {
        return userLoginDao.insertUserLoginDaoReplace(entity)
    }

    override fun removeBindingDevice(request: RemoveBindingRequest): Observable<RemoveBindingResponse> {
        return loginApi.removeBindingDevice(userId, sessionId, request)
    }

    override fun loginByPassword(
        userID: String,
        sid: String,
        loginByPwdRequest: RalleToLoginByPwdRequest
    ): Observable<LoginResponse> {
        // UserData is read from preferences when this method is called, not when the stream runs.
        // saveLoginState fills that copy. This path does not call saveRalleToInfo.
        val userData = sharedPreferenceSource.userData
        return loginApi.loginRalleToWithPwd(userID, sid, loginByPwdRequest)
            .doOnNext { response ->
                saveUserLoginEntity(
                    UserLoginEntity(
                        response.userID,
                        response.userName,
                        response.hallID.toInt(),
                        response.state.toString(),
                        false,
                        false,
                        usePattern = false,
                        domainCode = AppConfig.separator
                    ),
                    response.isApiHallGroup
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { saveLoginState(it, userData) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun loginByPattern(
        sid: String,
        userLoginEntity: UserLoginEntity,
        loginByPatternRequest: RalleToLoginByPatternRequest
    ): Observable<PatternLoginResponse> {
        // Unlike the other loginByPattern, this path skips savePatternRalleToInfo, so stored UB
        // auth fields stay as they were.
        return loginApi.loginRalleToWithPattern(userLoginEntity.userID, sid, loginByPatternRequest)
            .doOnNext { response -> saveUserLoginEntity(patternLoginEntity(response), response.isApiHallGroup) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { savePatternLoginState(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }

    override fun forgetPassword(forgetPwdRequest: ForgetPwdRequest): Observable<ForgetPwdResponse> {
        return loginApi.loginForgetPwd(forgetPwdRequest)
    }

    override fun fetchBanner(bannerRequest: BannerRequest): Observable<BannerResponse> {
        // Sends the current userId and sessionId, which are "guest" values when no one is logged
        // in.
        return homeApi.getBannerInfo(userId, sessionId)
    }

    override fun setSwitch(state: Int) {
        // Read, change, write: any other change saved to UserData between these lines is
        // overwritten.
        val userData = sharedPreferenceSource.userData
        userData.ignorePwdChgState = state
        setCurrentUser(userData)
    }

    private fun patternLoginEntity(response: PatternLoginResponse): UserLoginEntity {
        // With no loginUser, the entity gets id "guest", an empty name and domain -1.
        return UserLoginEntity(
            response.loginUser?.id?.toString() ?: "guest",
            response.loginUser?.username ?: "",
            response.loginUser?.domain ?: -1,
            response.state.toString(),
            false,
            false,
            usePattern = false,
            domainCode = AppConfig.separator
        )
    }

    private fun insertUserLoginEntity(entity: UserLoginEntity) {
        // Subscribes on its own: it runs on io, ignores the result and does not block the caller.
        // insertUserLoginEntity handles the not-found case and replaceUserLoginEntity handles the
        // found case.
        userLoginDao.insertUserLoginDao(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { throw AIOException("saveUserLoginEntity err") })
    }

    private fun replaceUserLoginEntity(entity: UserLoginEntity) {
        userLoginDao.insertUserLoginDaoReplace(entity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { throw AIOException("saveUserLoginEntity err") })
    }

    // keeps the stored pattern flags of a known user, inserts an unknown one
    private fun saveUserLoginEntity(entity: UserLoginEntity, isApiHallGroup: Boolean) {
        // Room emits EmptyResultSetException from a Single query that finds no row, so that error
        // means a new user. Any other error throws AIOException instead of inserting.
        userLoginDao.getUserLoginInfoByID(entity.userID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dbEntity ->
                entity.hasPattern = dbEntity.hasPattern
                entity.usePattern = dbEntity.usePattern
                entity.isPing = dbEntity.isPing
                // && binds before ||. Example: isApiHallGroup true with stored hasPattern true and
                // usePattern false takes the else branch, clearing cancelAskPattern, hasPattern
                // and usePattern while isPing stays. When isApiHallGroup is false, the stored
                // cancelAskPattern is always kept.
                if (dbEntity.hasPattern && dbEntity.usePattern || !isApiHallGroup) {
                    entity.cancelAskPattern = dbEntity.cancelAskPattern
                } else {
                    entity.cancelAskPattern = false
                    entity.hasPattern = false
                    entity.usePattern = false
                }
                replaceUserLoginEntity(entity)
            }, { error ->
                if (error !is EmptyResultSetException) {
                    throw AIOException("saveUserLoginEntity err")
                }
                insertUserLoginEntity(entity)
            })
    }

    private fun saveRalleToInfo(response: LoginResponse, userData: UserData) {
        // Only non-null response fields overwrite UserData; the other fields keep their earlier
        // values. A non-numeric ralleToID makes toInt throw.
        response.deviceID?.let { userData.deviceID = it }
        response.ralleToID?.let { userData.ralleToID = it.toInt() }
        response.token?.let { userData.ralleToToken = it }
        response.wsURL?.let {
            userData.wsURL = (if (it.hasSSL) "wss://" else "ws://") + it.domain + ":" + it.port
        }
        // A missing hallData or userRalleTo counts as all false, which makes both switch flags
        // false.
        val hallData = response.hallData
        val userRalleTo = response.userRalleTo
        setRalleToState(
            userData,
            hallData?.memberVerifyRalleTo ?: false,
            hallData?.specificMemberRalleTo ?: false,
            userRalleTo?.hidden ?: false,
            userRalleTo?.enable ?: false,
            userRalleTo?.binding ?: false
        )
        // Records the domain code used for this login before saving the whole object.
        userData.strLastDomainCode = AppConfig.separator
        setCurrentUser(userData)
    }

    private fun savePatternRalleToInfo(response: PatternLoginResponse) {
        // Same steps as saveRalleToInfo, but it reads loginUser from a pattern response and loads
        // UserData from preferences.
        val userData = sharedPreferenceSource.userData
        response.loginUser?.device_id?.let { userData.deviceID = it }
        response.loginUser?.ub_auth_id?.let { userData.ralleToID = it.toInt() }
        response.loginUser?.token?.let { userData.ralleToToken = it }
        response.loginUser?.ws_url?.let {
            userData.wsURL = (if (it.hasSSL) "wss://" else "ws://") + it.domain + ":" + it.port
        }
        val hallData = response.hallData
        val userRalleTo = response.userRalleTo
        setRalleToState(
            userData,
            hallData?.memberVerifyRalleTo ?: false,
            hallData?.specificMemberRalleTo ?: false,
            userRalleTo?.hidden ?: false,
            userRalleTo?.enable ?: false,
            userRalleTo?.binding ?: false
        )
        userData.strLastDomainCode = AppConfig.separator
        setCurrentUser(userData)
    }

    private fun saveLoginState(response: LoginResponse, userData: UserData) {
        // Must run on the main thread because of the LiveData write. A non-numeric hallID gives
        // AppConfig.hallId -1.
        sessionId = response.sessionToken
        userId = response.userID
        loggedInLiveData.value = true
        hallId = response.hallID
        AppConfig.hallId = response.hallID.toIntOrNull() ?: -1
        userData.userID = response.userID
        userData.currency = response.currency
        userData.balance = response.balance
        userData.hallID = response.hallID
        userData.isApiHallGroup = response.isApiHallGroup
        userData.payWay = response.payway
        userData.loginResult = response.loginResult
        userData.state = response.state.toString()
        userData.isTestAcc = response.testAcc
        // The Crashlytics user id is account@domainCode, using the domain code current at this
        // moment.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userData.account + "@" + AppConfig.separator)
        setCurrentUser(userData)
        // The lobby flags are set after UserData is saved. A missing lobbySwitch or entry leaves
        // them true.
        lobby30Enabled = response.lobbySwitch?.Lobby30?.toApiBoolean() ?: true
        lobby38Enabled = response.lobbySwitch?.Lobby38?.toApiBoolean() ?: true
    }

    private fun savePatternLoginState(response: PatternLoginResponse) {
        val userData = sharedPreferenceSource.userData
        // With no loginUser, the session fields and loggedInLiveData keep their old values, but
        // the steps below still overwrite and save UserData.
        response.loginUser?.let { loginUser ->
            sessionId = loginUser.session_id ?: ""
            userId = loginUser.id.toString()
            loggedInLiveData.value = true
            hallId = loginUser.domain.toString()
            AppConfig.hallId = loginUser.domain
            userData.userID = loginUser.id.toString()
            userData.hallID = loginUser.domain.toString()
            userData.account = loginUser.username ?: ""
            userData.isTestAcc = loginUser.testAcc
            loginUser.currency?.let { userData.currency = it }
            loginUser.last_login?.let { userData.lastLoginTime = it }
            lobby30Enabled = loginUser.lobbySwitch?.Lobby30?.toApiBoolean() ?: true
            lobby38Enabled = loginUser.lobbySwitch?.Lobby38?.toApiBoolean() ?: true
        }
        // Balance is always cleared here because this response does not supply one. A null payway
        // becomes an empty string.
        userData.balance = ""
        userData.isApiHallGroup = response.isApiHallGroup
        userData.payWay = response.payway ?: ""
        userData.loginResult = response.loginResult
        userData.state = response.state.toString()
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setUserId(userData.account + "@" + AppConfig.separator)
        setCurrentUser(userData)
    }

    private fun saveSessionLoginState(response: GetSessionResponse) {
        sessionId = response.session?.id ?: ""
        userId = response.user?.id ?: "guest"
        loggedInLiveData.value = true
        hallId = response.user?.domain ?: ""
        val username = response.user?.username ?: ""
        // A null user or state makes `!!` throw here on the main thread.
        val state = response.user?.state!!
        // Replaces the stored UserData with a new object, so fields set by earlier logins, such as
        // the UB auth values, are dropped.
        setCurrentUser(
            UserData(
                username,
                "",
                false,
                userId,
                hallID = hallId,
                state = if (state.isBankrupt) "Y" else "N"
            )
        )
    }

    // the UB auth switch needs the hall to require verification and the user to have it enabled
    private fun setRalleToState(
        userData: UserData,
        memberVerifyRalleTo: Boolean,
        specificMemberRalleTo: Boolean,
        hidden: Boolean,
        enable: Boolean,
        binding: Boolean
    ) {
        // ralleToAlreadyBind is ralleToSwitch with binding also required. Example: memberVerify
        // true, specific false, enable true, binding false gives switch true and alreadyBind
        // false. When specific is true, hidden must also be true for either flag.
        userData.ralleToAlreadyBind = memberVerifyRalleTo && specificMemberRalleTo && hidden && enable && binding ||
            memberVerifyRalleTo && !specificMemberRalleTo && enable && binding
        // Example: memberVerifyRalleTo false gives both flags false, whatever the other inputs
        // are.
        userData.ralleToSwitch = memberVerifyRalleTo && specificMemberRalleTo && hidden && enable ||
            memberVerifyRalleTo && !specificMemberRalleTo && enable
    }

    private fun createLoginRequest(
        account: String,
        password: String,
        key: String,
        date: Date,
        captcha: Captcha
    ): LoginRequest {
        // checkCode joins two hashes with "@". The first hashes account, domain code and password
        // in that order, for example "a" + "x" + "p" as "axp". The second hashes the install id.
        val checkCode = StringHasher.hash(account + AppConfig.separator + password).toString() + "@" +
            StringHasher.hash(uidHandler.getInstallId()).toString()
        // Password, check code and OTP code are each AES-encrypted with the key derived from the
        // account and server date. The domain code goes out unencrypted.
        val encryptedPassword = password.encryptByAES(key)
        val domainCode = AppConfig.separator
        val encryptedCheckCode = checkCode.encryptByAES(key)
        // A new CodeProvider is used, given the same server date as the opcode in login.
        val otpCode = CodeProvider().getNextCode("", date)
        val encryptedOtpCode = otpCode.encryptByAES(key)
        // Every captcha field is copied through unchanged, nulls included.
        return LoginRequest(
            account,
            encryptedPassword,
            domainCode,
            appName = "AIO6com.game6.in.r1",
            checkCode = encryptedCheckCode,
            otpCode = encryptedOtpCode,
            realName = captcha.realName,
            strBank = captcha.strBank,
            accessKey = captcha.accessKey,
            accessSecret = captcha.accessSecret,
            sessionId = captcha.sessionId,
            token = captcha.token,
            sig = captcha.sig,
            appKey = captcha.appKey,
            scene = captcha.scene,
            verify = captcha.verify,
            ticket = captcha.ticket,
            randStr = captcha.randStr,
            puzzleAppId = captcha.puzzleAppId,
            vId = captcha.vId,
            validate = captcha.validate
        )
    }

    companion object

}
