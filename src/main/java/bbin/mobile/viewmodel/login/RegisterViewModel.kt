package bbin.mobile.viewmodel.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.usecase.register.RegisterUseCase
import app.di.AppConfig
import app.login.usecase.PasswordLoginUseCase2
import app.model.FieldValidators
import app.model.PatternBindState
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.login.AfterLoginEvent
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.register.RegisterInitResponse
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The register form: loads the tenant's form (currencies, agreement), checks the fields by the form rules,
 * registers, then either asks for the e-mail to be verified or logs the new account in and says which step
 * follows (as the password login does).
 */
class RegisterViewModel(
    private val registerUseCase: RegisterUseCase,
    private val passwordLoginUseCase: PasswordLoginUseCase2
) : BaseViewModel() {

    val account = MutableLiveData("")
    val password = MutableLiveData("")
    val checkPassword = MutableLiveData("")
    val email = MutableLiveData("")
    val currency = MutableLiveData("")

    private val mutableInit = MutableLiveData<RegisterInitResponse>()
    val registerInit: LiveData<RegisterInitResponse> = mutableInit

    private var treatyAgreed = false

    private val mutableMessage = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>> = mutableMessage

    private val mutableState = MutableLiveData<Resource<PatternBindState>>()
    val state: LiveData<Resource<PatternBindState>> = mutableState

    private val mutableAgreementEvent = MutableLiveData<Resource<Bundle>>()
    private val mutableUnicodeEvent = MutableLiveData<Resource<Unit>>()
    private val mutableEmailVerifyEvent = MutableLiveData<Resource<Bundle>>()

    fun agreementEvent(): LiveData<Resource<Bundle>> = mutableAgreementEvent
    fun unicodeEvent(): LiveData<Resource<Unit>> = mutableUnicodeEvent
    fun emailVerifyEvent(): LiveData<Resource<Bundle>> = mutableEmailVerifyEvent

    fun loadRegisterInit() {
        registerUseCase.loadRegisterInit()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableInit.value = it
                if (currency.value.isNullOrEmpty()) currency.value = it.basic.currency
            }, { mutableMessage.value = Resource(it.message ?: "") })
            .let { addDisposable(it) }
    }

    fun setTreatyAgreed(agreed: Boolean) {
        treatyAgreed = agreed
    }

    /** Shows the tenant's agreement (its first article). */
    fun openAgreement() {
        val article = mutableInit.value?.article?.jM0
        mutableAgreementEvent.value = Resource(bundleOf("title" to article?.name, "content" to article?.content))
    }

    /** The first rule the form breaks, as the message to show; null when it passes. */
    fun verifyForm(): String? {
        val account = account.value.orEmpty().trim()
        val password = password.value.orEmpty()
        val email = email.value.orEmpty().trim()
        return when {
            !FieldValidators.isValidAccount(account) -> ResourceUtils.getString(R.string.rex_account_error)
            !FieldValidators.isValidPassword(password) -> ResourceUtils.getString(R.string.rex_password_error)
            password.equals(account, ignoreCase = true) -> ResourceUtils.getString(R.string.verify_account_password_same)
            password != checkPassword.value -> ResourceUtils.getString(R.string.register_password_mismatch)
            email.isNotEmpty() && !FieldValidators.isValidEmail(email) -> ResourceUtils.getString(R.string.register_email_error)
            !treatyAgreed -> ResourceUtils.getString(R.string.register_agree_first)
            else -> null
        }
    }

    fun register() {
        verifyForm()?.let {
            mutableMessage.value = Resource(it)
            return
        }
        val account = account.value.orEmpty().trim()
        val password = password.value.orEmpty()
        val email = email.value.orEmpty().trim().ifEmpty { null }
        setLoading(true)
        registerUseCase.register(
            UserRegisterRequest(AppConfig.separator, null, account, password, currency.value.orEmpty(), null, email = email, k = "", cid = null)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.confirm_type == "email") {
                    setLoading(false)
                    mutableEmailVerifyEvent.value = Resource(bundleOf("account" to account, "email" to email))
                } else {
                    login(account, password)
                }
            }, {
                setLoading(false)
                mutableMessage.value = Resource(it.message ?: "")
            })
            .let { addDisposable(it) }
    }

    private fun login(account: String, password: String) {
        passwordLoginUseCase.loginWithPassword(UserData(account, password), Captcha())!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                setLoading(false)
                mutableState.value = Resource(when (holder.afterLoginEvent) {
                    AfterLoginEvent.Login -> PatternBindState.SUCCESS
                    AfterLoginEvent.BindPattern -> PatternBindState.BIND_PATTERN
                    AfterLoginEvent.BindWithExistPattern -> PatternBindState.BIND_WITH_EXIST_PATTERN
                    AfterLoginEvent.FAIL -> PatternBindState.FAIL
                })
            }, {
                setLoading(false)
                mutableMessage.value = Resource(it.message ?: "")
                mutableState.value = Resource(PatternBindState.FAIL)
            })
            .let { addDisposable(it) }
    }
}
