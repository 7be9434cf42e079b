/*
 * Drives login from a scanned QR code. getAppInfo checks the app version, then handleQrCodeUrl
 * validates and decodes the URL and checks server time. Next, getBindingList fetches the device's
 * login list, or first disables the DB login pattern on two error codes. loginByQrCode then signs
 * in, and handleSession completes a pattern login, sometimes against a temporarily switched
 * Retrofit global domain. That login either waits on a websocket authorisation (pendingLogin, then
 * webSocket) or goes to handleAfterLoginEvent, which posts bindingList and then the final
 * loginStep. userLoginEntity and afterLoginEvent carry state between steps, so loginByPatternCode
 * only acts after handleSession has built the entity.
 */
package bbin.mobile.viewmodel.login

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.login.decodeQrCodeLoginData
import bbin.mobile.data.api.login.getQueryBy
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.data.api.login.gesture.GetSessionResponse
import bbin.mobile.data.api.ralleto.WebSocketHolder
import bbin.mobile.data.api.ralleto.WsRalleToEvent
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.extension.exception.AIOException
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.utils.AppCtrlUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ThreadUtils
import com.game6.`in`.r1.R
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import app.di.AppConfig
import app.login.usecase.AppVersionCheckUseCase
import app.login.usecase.PatternLoginUseCase
import app.login.usecase.QrCodeLoginUseCase
import app.core.domain.login.UbAuthLoginByPatternUseCase
import app.login.usecase.UserLoginListUseCase
import app.login.usecase.UserSessionManager
import app.core.domain.pattern.DisableDBLoginPatternUseCase
import app.core.domain.esb.EsbPlusUseCase
import ralleto.usecase.PomeloAuthFlow
import bbin.mobile.common.helper.GameTracker
import app.model.PatternBindState
import app.model.ResourceUtils.getString
import app.model.DeviceIdProvider
import app.model.Resource
import app.viewmodel.BaseViewModel
import java.io.IOException
import java.util.Locale

@SuppressLint("StaticFieldLeak")
class LoginQRScanViewModel(
    private val context: Context,
    private val uidHandler: DeviceIdProvider,
    private val loginByQrCodeUseCase: QrCodeLoginUseCase,
    private val loginByPatternUseCase: PatternLoginUseCase,
    private val fetchAllBindingListUseCase: UserLoginListUseCase,
    private val disableDBLoginPatternUseCase: DisableDBLoginPatternUseCase,
    private val ralleToLoginByPatternUseCase: UbAuthLoginByPatternUseCase,
    private val connectToWebSocketUseCase: PomeloAuthFlow,
    private val getUserDataUseCase: UserSessionManager,
    private val fetchAppInfoV2UseCase: AppVersionCheckUseCase,
    private val esbPlusUseCase: EsbPlusUseCase
) : BaseViewModel() {

    /**
     * Built only by handleSession from the session's user data. While it is null,
     * loginByPatternCode returns without sending a request.
     */
    private var userLoginEntity: UserLoginEntity? = null
    /**
     * Set by loginByQrCode and overwritten by handleSession's login result. Reading it before
     * either has run throws UninitializedPropertyAccessException.
     */
    private lateinit var afterLoginEvent: AfterLoginEvent

    private val loadingData = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>>
        get() = loadingData

    private val loginStepData = MutableLiveData<Resource<PatternBindState>>()
    /**
     * Exposed as MutableLiveData, unlike the other outputs, and the view model writes the
     * bind-pattern steps through this getter.
     */
    val loginStep: MutableLiveData<Resource<PatternBindState>>
        get() = loginStepData

    /**
     * The only value any method here writes is 1, and it is written on each failed login step.
     */
    private val errorCodeData = MutableLiveData<Int>()

    val errorCode: LiveData<Int>
        get() = errorCodeData

    private val pendingLoginData = MutableLiveData<Resource<Boolean>>()
    val pendingLogin: LiveData<Resource<Boolean>>
        get() = pendingLoginData

    private val ralleToLoginData = MutableLiveData<Resource<Boolean>>()
    val ralleToLogin: LiveData<Resource<Boolean>>
        get() = ralleToLoginData

    private val webSocketData = MutableLiveData<Resource<WebSocketHolder>>()
    val webSocket: LiveData<Resource<WebSocketHolder>>
        get() = webSocketData

    private val messageData = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>>
        get() = messageData

    private val appInfoData = MutableLiveData<Resource<Pair<Boolean,AppInfoV2Response>>>()
    val appInfo: LiveData<Resource<Pair<Boolean,AppInfoV2Response>>>
        get() = appInfoData

    private val bindingListData = MutableLiveData<Resource<List<String>>>()
    val bindingList: LiveData<Resource<List<String>>>
        get() = bindingListData

    /**
     * Takes only the first emission. A throw inside the success callback is routed by RxJava to
     * the error callback below, so a null response lands there as AIOException("GetSessionResponse
     * Err").
     */
    private fun loginByQrCode(code: String) {
        addDisposable(
            loginByQrCodeUseCase.loginWithQrCode(code)!!
                .take(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        afterLoginEvent = it.afterLoginEvent
                        val response = it.response
                        if (response == null) {
                            loadingState.value = Resource(false)
                            throw AIOException("GetSessionResponse Err")
                        }
                        GameTracker.setLoginType("qrcode")
                        // BindPattern and BindWithExistPattern stop here and ask the UI for a
                        // pattern. Any other event goes on to the pattern login in handleSession.
                        when (afterLoginEvent) {
                            AfterLoginEvent.BindPattern -> {
                                loadingState.value = Resource(false)
                                loginStep.value = Resource(PatternBindState.BIND_PATTERN)
                            }

                            AfterLoginEvent.BindWithExistPattern -> {
                                loadingState.value = Resource(false)
                                loginStep.value =
                                    Resource(PatternBindState.BIND_WITH_EXIST_PATTERN)
                            }

                            else -> {
                                handleSession(response)
                            }
                        }
                    },
                    {
                        // A domain code error only shows the hall-error message and returns. The
                        // error-code and session resets below are skipped in that case.
                        if (it is AIOException && it.message == "DOMAIN_CODE_ERROR") {
                            postStringResource(R.string.qrcode_hall_error)
                            return@subscribe
                        }

                        loadingState.value = Resource(false)
                        errorCodeData.value = 1
                        // The stored session is cleared before the specific error is checked, so
                        // every other failure leaves no session behind.
                        getUserDataUseCase.saveSession(null)
                        // Only this exact status, errorCode and code combination maps to "session
                        // not found". Any other error is rethrown to RxJava's global error
                        // handling.
                        if (it is APIException &&
                            it.response.status == "504" &&
                            it.response.errorCode == "02" &&
                            it.response.code == "150330001"
                        ) {
                            postStringResource(R.string.qrcode_session_not_found)
                            return@subscribe
                        }
                        throw it
                    }
                )
        )
    }

    /**
     * Any exception thrown synchronously while parsing is caught below and shown as qrcode_wrong.
     * This includes a missing "s" query parameter, which fails on the !! assertion.
     */
    fun handleQrCodeUrl(str: String) {
        try {
            if (!RegexUtils.isURL(str)) {
                postStringResource(R.string.qrcode_wrong)
                return
            }
            val sParamValue = str.getQueryBy("s")
            val qrCodeData = sParamValue!!.decodeQrCodeLoginData()
            // Destructured by position: the first component is the login code passed on to
            // getBindingList, and the second is the device id sent to checkServerTime.
            val (code, deviceId) = qrCodeData

            addDisposable(
                loginByQrCodeUseCase.checkServerTime(deviceId)
                    .subscribeOn(
                        io.reactivex.schedulers.Schedulers.io()
                    )
                    .observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                    )
                    .subscribe(
                        {
                            // A true result means the server-time check passed and the flow
                            // continues with the decoded code. False shows the session-expired
                            // text.
                            if (it) {
                                getBindingList(code)
                            } else {
                                postStringResource(R.string.qrcode_session_expired)
                            }
                        },
                        {
                            // An AIOException with a non-empty message has that message shown
                            // as-is. Any other error, or one without a message, is rethrown.
                            val errorNonNullableCode = (it as? AIOException)?.message
                            if (errorNonNullableCode.isNullOrEmpty()) throw it
                            postMessage(errorNonNullableCode)
                        }
                    )
            )
        } catch (e: Exception) {
            postStringResource(R.string.qrcode_wrong)
        }
    }

    /**
     * Entry point for a scan. When a forced update is needed, the response is posted to appInfo
     * and the QR string is not processed at all.
     */
    fun getAppInfo(qrcodeStr: String) {
        val compareAppVersion =
            fetchAppInfoV2UseCase.checkAppVersion()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { (_, isNeedForceUpdate, appInfoV2Response) ->
                        if (isNeedForceUpdate) {
                            // The Pair's first value is always true here, because this branch runs
                            // only for a forced update.
                            appInfoData.value = Resource(Pair(isNeedForceUpdate, appInfoV2Response))
                        } else {
                            handleQrCodeUrl(qrcodeStr)
                        }
                    },
                    {
                        throw it
                    }
                )

        addDisposable(
            compareAppVersion
        )
    }

    /**
     * The sid is the decoded QR login code. The emitted login list is ignored: any emission simply
     * triggers loginByQrCode.
     */
    fun getBindingList(sid: String) {
        loadingState.value = Resource(true)
        addDisposable(
            fetchAllBindingListUseCase.getUserLogins(
                uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loginByQrCode(sid)
                    },
                    {
                        var needDbLoginPattern = false
                        if (it is APIException) {
                            // Either of these two API codes first disables the DB login pattern,
                            // and disableDbLoginPattern then continues to loginByQrCode. Every
                            // other error ends the flow with errorCode 1.
                            if (it.response.code == "150790045" || it.response.code == "150790017") {
                                needDbLoginPattern = true
                                disableDbLoginPattern(sid)
                            }
                        }
                        if (!needDbLoginPattern) {
                            errorCodeData.value = 1
                            loadingState.value = Resource(false)
                            throw it
                        }
                    },
                    {}
                )
        )
    }

    /**
     * The parameter name aside, callers pass error text here, which is shown verbatim.
     */
    private fun postMessage(qrCode: String) {
        messageData.value = Resource(qrCode)
    }

    private fun postStringResource(stringResource: Int) {
        messageData.value = Resource(getString(stringResource))
    }

    /**
     * The uid argument is the QR login code handed on from getBindingList, and it is reused
     * unchanged for loginByQrCode once disabling succeeds.
     */
    private fun disableDbLoginPattern(uid: String) {
        addDisposable(
            disableDBLoginPatternUseCase
                .disableDBLoginPattern()
                .subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()
                )
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        loginByQrCode(uid)
                    },
                    {
                        errorCodeData.value = 1
                        loadingState.value = Resource(false)
                        throw it
                    },
                    {}
                )
        )
    }

    /**
     * Called with the user's pattern after a bind step. It logs in with userLoginEntity and two
     * zero arguments, then reuses the stored afterLoginEvent.
     */
    fun loginByPatternCode(code: String) {
        loadingState.value = Resource(true)
        val tempUserLoginEntity = userLoginEntity ?: return

        val b = ralleToLoginByPatternUseCase.loginByPattern(tempUserLoginEntity, 0, 0, code)
            .subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            )
            .observeOn(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )
            .subscribe(
                {
                    loadingState.value = Resource(false)
                    val loginUser = it.loginUser

                    // Success requires a non-empty session_id. A missing user or an empty id is
                    // reported as ralleToLogin false, without touching the stored session.
                    if (!loginUser?.session_id.isNullOrEmpty()) {
                        ralleToLoginData.value = Resource(true)
                        handleAfterLoginEvent(afterLoginEvent)
                    } else {
                        ralleToLoginData.value = Resource(false)
                    }
                },
                {
                    // Any error is reported as ralleToLogin false and clears the stored session.
                    // Nothing is rethrown here.
                    loadingState.value = Resource(false)
                    ralleToLoginData.value = Resource(false)
                    getUserDataUseCase.saveSession(null)
                },
                {}
            )


        addDisposable(
            b
        )
    }

    /**
     * Converts the QR session's user into a UserLoginEntity and runs the pattern login. The
     * Retrofit global domain may be switched for the duration of that call.
     */
    private fun handleSession(response: GetSessionResponse) {

        // Missing id or username fall back to "guest" and "", but state is asserted with !!. A
        // user or state of null therefore throws NullPointerException here.
        val uid = response.user?.id ?: "guest"
        val user = response.user?.username ?: ""
        val isBankrupt = if (response.user?.state!!.isBankrupt) "Y" else "N"
        // The domain string is parsed with toInt, so a non-numeric value throws
        // NumberFormatException. A null domain becomes 0.
        val domain = response.user.domain?.toInt() ?: 0
        val loginCode = response.user.login_code ?: AppConfig.getSeparator()
        userLoginEntity =
            UserLoginEntity(uid, user, domain, isBankrupt, false, false, null, false, loginCode)

        // The current global domain is captured before any switch, so both result paths can put it
        // back.
        val originGlobalDomainFirst = RetrofitUrlManager.getInstance().globalDomain.toString()

        // accounts with domain code "bin" log in through a separate API domain
        val separateCode = if(userLoginEntity?.domainCode?.lowercase(Locale.US) == "bin"){
            "https://mobapi.example"
        } else {
            null
        }

        if (separateCode != null) {
            RetrofitUrlManager.getInstance()
                .setGlobalDomain(separateCode)
        }
        // The key matches the one used in getBindingList: the Android id concatenated with the
        // bundle ID.
        addDisposable(
            loginByPatternUseCase.loginWithPattern(
                userLoginEntity!!,
                uidHandler.getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
            )
                .subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()
                )
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        // The original domain is restored first, so later requests do not keep
                        // using the separate domain.
                        RetrofitUrlManager.getInstance()
                            .setGlobalDomain(originGlobalDomainFirst)
                        loadingState.value = Resource(false)
                        afterLoginEvent = it.afterLoginEvent
                        it.response ?: throw AIOException("LoginResponse Err")

                        // When ralleToLogin is true, the final step arrives through the websocket
                        // callbacks rather than handleAfterLoginEvent, and pendingLogin marks the
                        // wait.
                        if (it.ralleToLogin == true) {
                            requestPomeloAuthFlow()
                            pendingLoginData.value = Resource(true)
                        } else {
                            handleAfterLoginEvent(afterLoginEvent)
                        }
                    },
                    {
                        // Reads the domain that was active when the request failed, before
                        // restoring it. The check below can then tell whether the failure happened
                        // on the separate domain.
                        val originGlobalDomainSecond = RetrofitUrlManager.getInstance().globalDomain.toString()
                        RetrofitUrlManager.getInstance()
                            .setGlobalDomain(originGlobalDomainFirst)
                        errorCodeData.value = 1
                        loadingState.value = Resource(false)
                        getUserDataUseCase.saveSession(null)
                        // A network IOException on the separate domain, with app mode 2 or higher,
                        // shows the bin_no_service warning instead of rethrowing. For example, a
                        // timeout while mode is 1 is still rethrown.
                        if(it is IOException
                            && originGlobalDomainSecond.contains("https://mobapi.example")
                            && AppConfig.getAppMode() >= 2
                        ){
                            mutableWarningEvent.postValue(mapOf("content" to context.getString(R.string.bin_no_service)))
                        } else {
                            throw it
                        }
                    },
                    {
                        // The completion path only clears loading and does not restore the global
                        // domain.
                        loadingState.value = Resource(false)
                    }
                )
        )
    }

    /**
     * Both callbacks hop to the UI thread because LiveData.setValue must run on the main thread,
     * and each clears pendingLogin. The first wraps the callback's value in an OnAuth holder; the
     * second posts OnReject with no payload.
     */
    private fun requestPomeloAuthFlow() {
        val title = getString(R.string.ralleto_somebody_try_use_account)
        val body = getString(R.string.ralleto_somebody_try_login)
        connectToWebSocketUseCase.requestPomeloAuth(title, body,{
            ThreadUtils.runOnUiThread {
                pendingLoginData.value = Resource(false)
                webSocketData.value = Resource(WebSocketHolder(WsRalleToEvent.OnAuth, it))
            }

        }, {
            ThreadUtils.runOnUiThread {
                pendingLoginData.value = Resource(false)
                webSocketData.value = Resource(WebSocketHolder(WsRalleToEvent.OnReject))
            }
        })
    }

    /**
     * The parameter shadows the field, so the step is chosen from the value passed in. Each
     * emitted list goes to bindingList.
     */
    private fun handleAfterLoginEvent(afterLoginEvent: AfterLoginEvent) {
        loadingState.value = Resource(false)
        addDisposable(
            esbPlusUseCase.fetchEsbPlusList()
                .subscribeOn(
                    io.reactivex.schedulers.Schedulers.io()
                )
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(
                    {
                        bindingListData.value = Resource(it)
                    },
                    {
                        timber.log.Timber.w(it)
                        // The error is logged and rethrown, and loginStep is never set because the
                        // step is decided only on completion.
                        throw it
                    },
                    {
                        // BindPattern and BindWithExistPattern map to their bind states, and every
                        // other event maps to SUCCESS.
                        when (afterLoginEvent) {
                            AfterLoginEvent.BindPattern ->
                                loginStep.value = Resource(PatternBindState.BIND_PATTERN)
                            AfterLoginEvent.BindWithExistPattern ->
                                loginStep.value = Resource(PatternBindState.BIND_WITH_EXIST_PATTERN)
                            else ->
                                loginStep.value = Resource(PatternBindState.SUCCESS)
                        }
                    }
                )
        )
    }

    /**
     * Writes loadingData, which backs loading, whereas the login steps above update loadingState.
     */
    fun showLoading() {
        loadingData.value = Resource(true)
    }

    companion object
}
