/*
 * Keeps the state of a register form and sends it. loadRegisterInit stores the tenant's init
 * response. Assigning currency then picks that currency's FormInfo, so currency only yields a form
 * once init has arrived. The binding and field watchers push raw values and valid, formatValid and
 * verified flags into one Field object per input. The check methods clear a field's verified flag
 * when the tenant refuses the value. register runs verifyForm first. It then either raises the
 * e-mail verification event or logs the new account in and maps the login outcome to a
 * PatternBindState.
 */
package bbin.mobile.viewmodel.login

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.core.usecase.register.RegisterUseCase
import app.di.AppConfig
import app.login.usecase.PasswordLoginUseCase2
import app.localize.field.FieldKey
import app.model.FieldValidators
import app.model.PasswordValidator
import bbin.mobile.data.api.register.CheckCGPayResponse
import bbin.mobile.data.api.register.CheckResponse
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

    /**
     * These four are two-way bound; verifyForm and register read account and email trimmed and the
     * password exactly as typed.
     */
    val account = MutableLiveData("")
    val password = MutableLiveData("")
    val checkPassword = MutableLiveData("")
    val email = MutableLiveData("")
    /** The currency chosen; its form (formInfo) says which fields the tenant asks for. */
    var currency: String? = null
        set(value) {
            // Storing first matters: the form lookup below reads the new value through the
            // parameter and leaves the stored field for other readers.
            field = value
            // formInfo becomes null when init is not loaded yet, when the currency is null, or
            // when formOf has no form for the code, e.g. "VND/1000" maps to form.VND1000 while an
            // unknown code gives null.
            mutableFormInfo.value = mutableInit.value?.form?.let { form -> value?.let { formOf(form, it) } }
        }

    /** The kind of identity document the id-code field holds ("id", "pp", "hc", "ic", "dl"). */
    var idCodeType: String? = null

    /**
     * Holds the last init response; the currency setter and openAgreement read it, so before
     * loadRegisterInit succeeds they see null.
     */
    private val mutableInit = MutableLiveData<RegisterInitResponse>()
    val registerInit: LiveData<RegisterInitResponse> = mutableInit

    private val mutableFormInfo = MutableLiveData<RegisterInitResponse.FormInfo?>()
    val formInfo: LiveData<RegisterInitResponse.FormInfo?> = mutableFormInfo

    private val mutableSafeLobby = MutableLiveData<RegisterInitResponse.SafeLobby>()
    val safeLobby: LiveData<RegisterInitResponse.SafeLobby>? = mutableSafeLobby

    /** The password's strength level (PasswordValidator: -1 not valid, 0 bad length, 1 weak, 2 fair, 3 strong). */
    val passwordStrength = MutableLiveData(-1)

    /** Whether the password rules' hint shows. */
    val passwordHintVisible = MutableLiveData(true)

    /**
     * The validator keeps the level of its last validate call, which checkPasswordStrength reads
     * right after calling it.
     */
    private val passwordValidator = PasswordValidator()

    /** What a field must differ from, by the field (the account for nickname and password, the password for its check). */
    private val compareValues = mutableMapOf<FieldKey, String>()

    /**
     * One field of the form beyond the four the binding fills: its value, whether it is filled as required
     * (valid) and of the right format, and whether the tenant's check of it passed (verified).
     */
    private class Field {
        // value stays null until its setter runs and is then sent as null in the register request.
        var value: String? = null
        // All three flags start true, so a field that is never shown or checked never stops
        // verifyForm.
        var valid = true
        var formatValid = true
        var verified = true
    }

    private val accountField = Field()
    private val passwordField = Field()
    private val checkPasswordField = Field()
    private val emailField = Field()
    private val idCode = Field()
    /**
     * Only stored by setIdCodeConfirm; it is not a Field and is not in fields, so verifyForm does
     * not look at it.
     */
    private var idCodeConfirm: String? = null
    private val birthday = Field()
    private val withdrawalPwd = Field()
    private val phone = Field()
    private val realName = Field()
    private val intro = Field()
    private val secureCode = Field()
    private val nickname = Field()
    private val wechat = Field()
    private val qq = Field()
    private val englishName = Field()
    private val country = Field()
    private val cgPayCode = Field()
    private val cgPayMail = Field()

    /**
     * Every Field declared above is listed here; verifyForm scans only this list, so a new Field
     * must be added here to block the form.
     */
    private val fields = listOf(
        accountField, passwordField, checkPasswordField, emailField, idCode, birthday, withdrawalPwd, phone, realName,
        intro, secureCode, nickname, wechat, qq, englishName, country, cgPayCode, cgPayMail
    )

    /**
     * Starts false, so verifyForm refuses the form until setTreatyAgreed(true) is called.
     */
    private var treatyAgreed = false

    private val mutableMessage = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>> = mutableMessage

    private val mutableState = MutableLiveData<Resource<PatternBindState>>()
    val state: LiveData<Resource<PatternBindState>> = mutableState

    /**
     * One-off screen events wrapped in Resource, exposed read-only through the three functions
     * below.
     */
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
                // Init is stored before currency is assigned, because the currency setter derives
                // formInfo from it.
                mutableInit.value = it
                mutableSafeLobby.value = it.safeLobby
                // A non-empty currency chosen earlier is kept; otherwise the tenant's basic
                // currency is used, e.g. currency null and basic "RMB" gives "RMB" and formInfo
                // form.RMB.
                currency = currency?.takeIf { c -> c.isNotEmpty() } ?: it.basic.currency
            }, { mutableMessage.value = Resource(it.message ?: "") })
            .let { addDisposable(it) }
    }

    fun setTreatyAgreed(agreed: Boolean) {
        treatyAgreed = agreed
    }

    /** Shows the tenant's agreement (its first article). */
    fun openAgreement() {
        // With no init or no article, the bundle carries null title and content.
        val article = mutableInit.value?.article?.jM0
        mutableAgreementEvent.value = Resource(bundleOf("title" to article?.name, "content" to article?.content))
    }

    /** The first rule the form breaks, as the message to show; null when it passes. */
    fun verifyForm(): String? {
        val account = account.value.orEmpty().trim()
        val password = password.value.orEmpty()
        val email = email.value.orEmpty().trim()
        // Rules are tried in order and only the first broken one is reported; later fields are not
        // looked at once one fails.
        return when {
            !FieldValidators.isValidAccount(account) -> ResourceUtils.getString(R.string.rex_account_error)
            !FieldValidators.isValidPassword(password) -> ResourceUtils.getString(R.string.rex_password_error)
            // Case is ignored, so password "Abc123" with account "abc123" is refused.
            password.equals(account, ignoreCase = true) -> ResourceUtils.getString(R.string.verify_account_password_same)
            // The confirmation is compared exactly; a null confirmation never matches.
            password != checkPassword.value -> ResourceUtils.getString(R.string.register_password_mismatch)
            // An empty e-mail is allowed; only a non-empty one must have a valid format.
            email.isNotEmpty() && !FieldValidators.isValidEmail(email) -> ResourceUtils.getString(R.string.register_email_error)
            // Blocks when any Field was marked not filled as required (valid) or refused by the
            // tenant (verified).
            fields.any { !it.valid || !it.verified } -> ResourceUtils.getString(R.string.register_fields_to_correct)
            !treatyAgreed -> ResourceUtils.getString(R.string.register_agree_first)
            else -> null
        }
    }

    fun register() {
        // A broken rule is shown and nothing is sent.
        verifyForm()?.let {
            mutableMessage.value = Resource(it)
            return
        }
        val account = account.value.orEmpty().trim()
        val password = password.value.orEmpty()
        // An empty e-mail becomes null, both in the request and in the verification bundle.
        val email = email.value.orEmpty().trim().ifEmpty { null }
        // Loading stays on through the follow-up login and is cleared only by its result or by an
        // error here.
        setLoading(true)
        registerUseCase.register(
            UserRegisterRequest(
                AppConfig.separator, intro.value, account, password, currency.orEmpty(), secureCode.value,
                realName = realName.value, nickName = nickname.value, englishName = englishName.value, country = country.value,
                birthday = birthday.value, idCode = idCode.value, idOpt = idCodeType, tel = phone.value, email = email,
                multiPwd = withdrawalPwd.value, qqNum = qq.value, weChat = wechat.value, k = "", cid = null
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only confirm_type "email" stops here and hands account and e-mail to the
                // verification screen; any other value logs the account in at once.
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
        // Always logs in with a fresh Captcha, with no captcha step.
        passwordLoginUseCase.loginWithPassword(UserData(account, password), Captcha())!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                setLoading(false)
                // Each AfterLoginEvent maps to the PatternBindState of the same meaning, so the
                // screen picks the next step from state.
                mutableState.value = Resource(when (holder.afterLoginEvent) {
                    AfterLoginEvent.Login -> PatternBindState.SUCCESS
                    AfterLoginEvent.BindPattern -> PatternBindState.BIND_PATTERN
                    AfterLoginEvent.BindWithExistPattern -> PatternBindState.BIND_WITH_EXIST_PATTERN
                    AfterLoginEvent.FAIL -> PatternBindState.FAIL
                })
            }, {
                setLoading(false)
                mutableMessage.value = Resource(it.message ?: "")
                // A failed login posts its message and also FAIL, so the screen can leave the
                // pending state.
                mutableState.value = Resource(PatternBindState.FAIL)
            })
            .let { addDisposable(it) }
    }

    // --- the form's fields, as FieldWatcher and RegisterBindingAdapters set and read them ---

    fun setIdCode(value: String?) { idCode.value = value }
    /**
     * The setters below only store raw values; setEmail writes the bound email LiveData, not
     * emailField.
     */
    fun setIdCodeConfirm(value: String?) { idCodeConfirm = value }
    fun setBirthday(value: String?) { birthday.value = value }
    fun setWithdrawalPwd(value: String?) { withdrawalPwd.value = value }
    fun setPhone(value: String?) { phone.value = value }
    fun setRealName(value: String?) { realName.value = value }
    fun setIntro(value: String?) { intro.value = value }
    fun setSecureCode(value: String?) { secureCode.value = value }
    fun setEmail(value: String?) { email.value = value }
    fun setNickname(value: String?) { nickname.value = value }
    fun setWechat(value: String?) { wechat.value = value }
    fun setQQ(value: String?) { qq.value = value }
    fun setEnglishName(value: String?) { englishName.value = value }
    fun setCountry(value: String?) { country.value = value }
    fun setCGPayCode(value: String?) { cgPayCode.value = value }
    fun setCGPayMail(value: String?) { cgPayMail.value = value }

    /**
     * The valid flags say whether a field is filled as the form requires; verifyForm blocks on any
     * false one.
     */
    fun setAccountValid(valid: Boolean) { accountField.valid = valid }
    fun isAccountValid() = accountField.valid
    fun setPasswordValid(valid: Boolean) { passwordField.valid = valid }
    fun isPasswordValid() = passwordField.valid
    fun setCheckPasswordValid(valid: Boolean) { checkPasswordField.valid = valid }
    fun isCheckPasswordValid() = checkPasswordField.valid
    fun setEmailValid(valid: Boolean) { emailField.valid = valid }
    fun isEmailValid() = emailField.valid
    fun setIdCodeValid(valid: Boolean) { idCode.valid = valid }
    fun isIdCodeValid() = idCode.valid
    fun setBirthdayValid(valid: Boolean) { birthday.valid = valid }
    fun setWithdrawalPwdValid(valid: Boolean) { withdrawalPwd.valid = valid }
    fun isWithdrawalPwdValid() = withdrawalPwd.valid
    fun setPhoneValid(valid: Boolean) { phone.valid = valid }
    fun isPhoneValid() = phone.valid
    fun setRealNameValid(valid: Boolean) { realName.valid = valid }
    fun isRealNameValid() = realName.valid
    fun setIntroValid(valid: Boolean) { intro.valid = valid }
    fun isIntroValid() = intro.valid
    fun setSecureCodeValid(valid: Boolean) { secureCode.valid = valid }
    fun isSecureCodeValid() = secureCode.valid
    fun setNicknameValid(valid: Boolean) { nickname.valid = valid }
    fun isNicknameValid() = nickname.valid
    fun setWechatValid(valid: Boolean) { wechat.valid = valid }
    fun isWechatValid() = wechat.valid
    fun setQqValid(valid: Boolean) { qq.valid = valid }
    /**
     * This spelling delegates to setQqValid, and likewise for the two CGPay ones below, so both
     * spellings set the same flag.
     */
    fun setQQValid(valid: Boolean) = setQqValid(valid)
    fun isQqValid() = qq.valid
    fun setEnglishNameValid(valid: Boolean) { englishName.valid = valid }
    fun isEnglishNameValid() = englishName.valid
    fun setCountryValid(valid: Boolean) { country.valid = valid }
    fun isCountryValid() = country.valid
    fun setCgPayCodeValid(valid: Boolean) { cgPayCode.valid = valid }
    fun setCGPayCodeValid(valid: Boolean) = setCgPayCodeValid(valid)
    fun isCgPayCodeValid() = cgPayCode.valid
    fun setCgPayMailValid(valid: Boolean) { cgPayMail.valid = valid }
    fun setCGPayMailValid(valid: Boolean) = setCgPayMailValid(valid)
    fun isCgPayMailValid() = cgPayMail.valid

    /**
     * The format flags are stored per field, next to valid and verified.
     */
    fun setIdCodeFormatValid(valid: Boolean) { idCode.formatValid = valid }
    fun setPhoneFormatValid(valid: Boolean) { phone.formatValid = valid }
    fun setRealNameFormatValid(valid: Boolean) { realName.formatValid = valid }
    fun setIntroFormatValid(valid: Boolean) { intro.formatValid = valid }
    fun setEmailFormatValid(valid: Boolean) { emailField.formatValid = valid }
    fun setNicknameFormatValid(valid: Boolean) { nickname.formatValid = valid }
    fun setWechatFormatValid(valid: Boolean) { wechat.formatValid = valid }

    /**
     * Verified flags are also set by check and verifyField after the tenant answers.
     */
    fun setAccountVerified(verified: Boolean) { accountField.verified = verified }
    fun setEmailVerified(verified: Boolean) { emailField.verified = verified }
    fun setIdCodeVerified(verified: Boolean) { idCode.verified = verified }
    fun setIntroVerified(verified: Boolean) { intro.verified = verified }
    fun setNicknameVerified(verified: Boolean) { nickname.verified = verified }
    fun setPhoneVerified(verified: Boolean) { phone.verified = verified }
    fun setRealNameVerified(verified: Boolean) { realName.verified = verified }
    fun setWechatVerified(verified: Boolean) { wechat.verified = verified }

    fun updateCompareValue(key: FieldKey, value: String) {
        // A later call for the same key replaces the earlier value.
        compareValues[key] = value
    }

    /** Rates [password] at once (passwordStrength), against the account it must differ from. */
    fun checkPasswordStrength(password: String) {
        // With no value stored for PASSWORD, the password is compared against an empty string.
        passwordValidator.validate(password, compareValues[FieldKey.PASSWORD].orEmpty())
        passwordStrength.value = passwordValidator.level
    }

    /** The CGPay account bound at register: no error came back for it. */
    fun isCGPayBindSuccess(bindResult: CheckCGPayResponse.Data?): Boolean = bindResult != null && bindResult.error.isEmpty()

    /** The tenant's check that the account is free (RegisterUserAccount); a refusal shows its reason. */
    fun checkAccount(account: String) {
        // The answer lands in setAccountVerified, so a refused account blocks verifyForm until a
        // later check passes.
        check(registerUseCase.checkAccount(account), ::setAccountVerified)
    }

    /** The tenant's check that the nickname is free (CheckNickName). */
    fun checkNickname(nickname: String) {
        check(registerUseCase.checkNickname(nickname), ::setNicknameVerified)
    }

    /** The tenant's check of the referrer (RegisterCheckIntr). */
    fun checkIntro(intro: String) {
        check(registerUseCase.checkIntro(intro), ::setIntroVerified)
    }

    /** The tenant's check that no member holds this value yet (CheckRegisterData). */
    fun verifyField(key: FieldKey, value: String) {
        // The five identity-document keys share the single idCode field; any other key returns
        // here before loading starts, so nothing is sent.
        val field = when (key) {
            FieldKey.EMAIL -> emailField
            FieldKey.ID_CODE, FieldKey.PASSPORT, FieldKey.HEALTH, FieldKey.INSURANCE, FieldKey.DRIVER -> idCode
            FieldKey.PHONE -> phone
            FieldKey.REAL_NAME -> realName
            FieldKey.WECHAT -> wechat
            else -> return
        }
        // doFinally clears loading on success, on error and on dispose alike.
        setLoading(true)
        registerUseCase.checkRegisterData(key, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { setLoading(false) }
            .subscribe({
                // A taken value marks the field unverified, so verifyForm blocks, and a unique one
                // clears an earlier refusal.
                field.verified = it.unique
                if (!it.unique) mutableMessage.value = Resource(ResourceUtils.getString(R.string.register_value_taken))
            }, { mutableMessage.value = Resource(it.message ?: "") })
            .let { addDisposable(it) }
    }

    /** Runs the tenant's check of a field (loading while it runs); [verified] gets whether it passed. */
    private fun check(request: io.reactivex.Observable<CheckResponse>, verified: (Boolean) -> Unit) {
        // Shared by the account, nickname and referrer checks; each passes its own setter as
        // verified.
        setLoading(true)
        request
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { setLoading(false) }
            .subscribe({
                // Only an exact "Y" passes; any other result, null included, fails and shows the
                // tenant's msg, or an empty message when it has none.
                val passed = it.result == "Y"
                verified(passed)
                if (!passed) mutableMessage.value = Resource(it.msg.orEmpty())
            }, { mutableMessage.value = Resource(it.message ?: "") })
            .let { addDisposable(it) }
    }

    /**
     * Maps the currency code to the form's field of that name, e.g. "USDT" to form.USDT; a code
     * not listed gives null.
     */
    private fun formOf(form: RegisterInitResponse.Form, currency: String): RegisterInitResponse.FormInfo? = when (currency) {
        "DGC" -> form.DGC
        "EUR" -> form.EUR
        "GBP" -> form.GBP
        "HKD" -> form.HKD
        "IDR" -> form.IDR
        "JPY" -> form.JPY
        "KRW" -> form.KRW
        "MYR" -> form.MYR
        "RMB" -> form.RMB
        "SGD" -> form.SGD
        "THB" -> form.THB
        "TWD" -> form.TWD
        "USD" -> form.USD
        "VND" -> form.VND
        "INR" -> form.INR
        "VND/1000" -> form.VND1000
        "USDT" -> form.USDT
        else -> null
    }
}
