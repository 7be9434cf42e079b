package bbin.mobile.viewmodel.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.domain.esb.EsbPlusUseCase
import app.home.VipCountdownFetcher
import app.di.AppConfig
import app.login.usecase.PasswordLoginUseCase
import app.login.usecase.PasswordLoginUseCase2
import app.login.usecase.VerifyTypeUseCase
import app.model.CaptchaType
import app.model.FieldValidators
import app.model.PatternBindState
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.model.Captcha
import com.blankj.utilcode.util.ThreadUtils
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ralleto.usecase.PomeloAuthFlow

/**
 * The account-and-password login tab: checks the form, logs in (with the captcha result, when one
 * was asked for) and says which step follows; also offers the ESB-Plus domains.
 */
class LoginPasswordTabViewModel(
    private val passwordLoginUseCase: PasswordLoginUseCase2,
    private val esbPlusUseCase: EsbPlusUseCase,
    private val vipCountdownFetcher: VipCountdownFetcher,
    private val verifyTypeUseCase: VerifyTypeUseCase,
    private val ralleToLoginUseCase: PasswordLoginUseCase,
    private val pomeloAuthFlow: PomeloAuthFlow
) : BaseViewModel() {

    val account = MutableLiveData("")
    val password = MutableLiveData("")
    var captcha = Captcha()

    private val mutableListState = MutableLiveData<Resource<List<String>>>()
    val listStateLiveData: LiveData<Resource<List<String>>> = mutableListState

    private val mutableLoginResult = MutableLiveData<Resource<PatternBindState>>()
    val loginResult: LiveData<Resource<PatternBindState>> = mutableLoginResult

    private val mutableMessage = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>> = mutableMessage

    /** The captcha the tenant asks for before this login (LoginVerifyType); the screen shows its dialog. */
    private val mutableCaptchaRequest = MutableLiveData<Resource<CaptchaType>>()
    val captchaRequest: LiveData<Resource<CaptchaType>> = mutableCaptchaRequest

    /** True while the login waits for the approval on the member's RalleTo authenticator. */
    private val mutablePendingLogin = MutableLiveData<Resource<Boolean>>()
    val pendingLogin: LiveData<Resource<Boolean>> = mutablePendingLogin

    private val mutableVipCountdown = MutableLiveData<Resource<VipCountdownResponse>>()
    val vipCountdown: LiveData<Resource<VipCountdownResponse>> = mutableVipCountdown

    init {
        // the ESB-Plus sites the tenant moved its members to are offered as soon as the tab shows (none: no move)
        esbPlusUseCase.fetchEsbPlusList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isNotEmpty()) mutableListState.value = Resource(it) }, { timber.log.Timber.w(it) })
            .let { addDisposable(it) }
    }

    /** Logs in when the account and password pass the field rules; else says what is wrong. */
    fun validateLoginForm() {
        val account = account.value.orEmpty().trim()
        val password = password.value.orEmpty()
        if (!FieldValidators.isValidAccount(account)) {
            mutableMessage.value = Resource(ResourceUtils.getString(R.string.rex_account_error))
            return
        }
        if (FieldValidators.isInvalid(password)) {
            mutableMessage.value = Resource(ResourceUtils.getString(R.string.rex_password_error))
            return
        }
        setLoading(true)
        verifyTypeUseCase.fetchVerifyType(AppConfig.separator, account)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ type ->
                val captchaType = CaptchaType.values().find { it.value == type.iTypeCaptcha }
                if (captchaType == null) {
                    login(account, password)
                } else {
                    setLoading(false)
                    mutableCaptchaRequest.value = Resource(captchaType)
                }
            }, {
                setLoading(false)
                mutableMessage.value = Resource(it.message ?: "")
            })
            .let { addDisposable(it) }
    }

    /** The captcha dialog's answer: the login goes on with it. */
    fun onCaptchaPassed(result: Captcha) {
        captcha = result
        setLoading(true)
        login(account.value.orEmpty().trim(), password.value.orEmpty())
    }

    private fun login(account: String, password: String) {
        passwordLoginUseCase.loginWithPassword(UserData(account, password), captcha)!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                setLoading(false)
                if (holder.ralleToLogin == true) {
                    awaitRalleToApproval(holder.afterLoginEvent, password.length)
                    return@subscribe
                }
                mutableLoginResult.value = Resource(stateOf(holder.afterLoginEvent))
            }, {
                setLoading(false)
                mutableMessage.value = Resource(it.message ?: "")
                mutableLoginResult.value = Resource(PatternBindState.FAIL)
            })
            .let { addDisposable(it) }
    }

    private fun stateOf(event: AfterLoginEvent) = when (event) {
        AfterLoginEvent.Login -> PatternBindState.SUCCESS
        AfterLoginEvent.BindPattern -> PatternBindState.BIND_PATTERN
        AfterLoginEvent.BindWithExistPattern -> PatternBindState.BIND_WITH_EXIST_PATTERN
        AfterLoginEvent.FAIL -> PatternBindState.FAIL
    }

    /**
     * A member bound to RalleTo (PwdLoginHolder.ralleToLogin): the login waits for the approval on the member's
     * authenticator (the auth socket, as the QR login does); approved, it goes on with the approval's token
     * (Mobile/UBAuth/Login), refused, it fails. The socket's callbacks come off the main thread.
     */
    private fun awaitRalleToApproval(event: AfterLoginEvent, passwordLength: Int) {
        mutablePendingLogin.value = Resource(true)
        pomeloAuthFlow.requestPomeloAuth(
            ResourceUtils.getString(R.string.ralleto_somebody_try_use_account),
            ResourceUtils.getString(R.string.ralleto_somebody_try_login),
            { token ->
                ThreadUtils.runOnUiThread {
                    mutablePendingLogin.value = Resource(false)
                    setLoading(true)
                    ralleToLoginUseCase.loginWithPassword(passwordLength, 0, token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            setLoading(false)
                            mutableLoginResult.value = Resource(stateOf(event))
                        }, {
                            setLoading(false)
                            mutableMessage.value = Resource(it.message ?: "")
                            mutableLoginResult.value = Resource(PatternBindState.FAIL)
                        })
                        .let { addDisposable(it) }
                }
            },
            {
                ThreadUtils.runOnUiThread {
                    mutablePendingLogin.value = Resource(false)
                    mutableMessage.value = Resource(ResourceUtils.getString(R.string.ralleto_login_rejected))
                }
            }
        )
    }

    /** Whether the VIP countdown of the member is already at hand. */
    fun hasConfig(): Boolean = mutableVipCountdown.value != null

    /** Fetches the member's VIP countdown (UserManage/VipCountdown); the screen hands it on to be counted down. */
    fun startCountdown() {
        vipCountdownFetcher.loadVipCountdown()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mutableVipCountdown.value = Resource(it) }, { timber.log.Timber.w(it) })
            .let { addDisposable(it) }
    }
}
