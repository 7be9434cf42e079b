/*
 * Validates one register-form text field and records the results in the shared RegisterViewModel.
 * Each edit runs through afterTextChanged in a fixed order. First it re-enables the currency
 * spinner for the intro field and hides the guide text. It then pushes compare values, runs the
 * required check and then the format check, stopping at the first failure. Only when both checks
 * pass does it install a focus listener, which calls sendValue and applyFlag to start the
 * server-side check. Two per-field flags live on the view model: the Valid flag, set through
 * setViewModelFlag, and the Verified flag, set through applyFlag. The `required` field is shared
 * state: checkRequired writes it, and every ErrorHelper call reads it, so checkRequired must run
 * first.
 */
package app.register.form

import android.text.Editable
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import app.navigation2.text.TextWatcherAdapter
import app.model.FieldValidators
import app.model.ResourceUtils
import app.localize.field.FieldKey
import bbin.mobile.viewmodel.login.RegisterViewModel
import com.game6.`in`.r1.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * Per-field validation of the register form:
 *  - Required check
 *  - Format check
 *  - Server-side check, sent when the field's focus changes
 */
class FieldWatcher(
    val layout: TextInputLayout,
    val editText: TextInputEditText,
    val viewModel: RegisterViewModel,
    private val compareEditText: TextInputEditText? = null,
    private val spCurrency: Spinner? = null,
    private val tvDescription: TextView? = null
) : TextWatcherAdapter() {

    /**
     * Last known required state of this field, starting false. checkRequired overwrites it from
     * formInfo only when the matching form item exists (account, password and check password
     * always), so for the other fields it keeps its earlier value when formInfo or the item is
     * null.
     */
    private var required: Boolean = false

    /**
     * Runs after every text change. Each failing step records a false Valid flag, marks the field
     * failed through ErrorHelper and returns, so the focus listener is only replaced by an edit
     * that passes both the required and format checks.
     */
    override fun afterTextChanged(editable: Editable?) {
        if (editText.id == R.id.etIntro) {
            // Only the intro field unlocks the currency spinner, and nothing in this class locks
            // it again.
            if (spCurrency != null && spCurrency.isEnabled == false) {
                spCurrency.isEnabled = true
            }
        }

        hideLabel(editText.id)

        // Account text is the compare value for the nickname and password rules, and password text
        // is the compare value for the check password rule, so they are pushed on every edit,
        // before any check can return early.
        if (editText.id == R.id.etAccount) {
            viewModel.updateCompareValue(FieldKey.NICKNAME, editable.toString())
            viewModel.updateCompareValue(FieldKey.PASSWORD, editable.toString())
        }
        if (editText.id == R.id.etPassword) {
            viewModel.updateCompareValue(FieldKey.CKPASSWORD, editable.toString())
        }
        // setViewModelFlag can run twice per edit: first with the required result, then with the
        // format result. The format result therefore decides the final Valid flag. For example, a
        // required account typed as an invalid value is set true here and then false at the format
        // step.
        val filled = checkRequired(editable.toString())
        setViewModelFlag(filled)
        if (!filled) {
            // For the id code field, a second call with false as the required argument follows, so
            // that field is left in the not-required error state.
            ErrorHelper.updateFieldState(editText, false, required)
            if (editText.id == R.id.etIdcode) {
                ErrorHelper.updateFieldState(editText, false, false)
            }
            return
        }
        // Reached when the text is empty but the field is not required, so filled is true. Empty
        // text then gets neither the format check nor the server check.
        if (editable.toString() == "") {
            ErrorHelper.updateFieldState(editText, false, required)
            if (editText.id == R.id.etIdcode) {
                ErrorHelper.updateFieldState(editText, false, false)
            }
            return
        }
        val formatValid = validateFormat(editable.toString())
        setViewModelFlag(formatValid)
        if (!formatValid) {
            ErrorHelper.updateFieldState(editText, false, required)
            if (editText.id == R.id.etIdcode) {
                ErrorHelper.updateFieldState(editText, false, false)
            }
            return
        }
        // If a later edit fails, the listener from an earlier passing edit stays on the view.
        // isFieldAvailable then reads the false Valid flag and returns before any server call.
        editText.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // setText fires this watcher again, so the trimmed country text goes back through
                // the required and format checks and installs a fresh listener.
                if (editText.id == R.id.etCountry) {
                    editText.setText(editable.toString().trim())
                }
                if (!isFieldAvailable()) {
                    return
                }
                // The Verified flag is cleared before sending, so a true value from an earlier
                // text does not survive while a new server check is pending.
                applyFlag(false)
                if (editable.toString().isEmpty() == true) {
                    return
                }
                // True means this field needs no server check, so it is marked verified and passed
                // at once. False means a request went through the view model, and both flags stay
                // false here until that request resolves elsewhere.
                val result = sendValue(editable.toString())
                applyFlag(result)
                if (result) {
                    ErrorHelper.updateFieldState(editText, true, required)
                    if (editText.id == R.id.etIdcode) {
                        ErrorHelper.updateFieldState(editText, true, false)
                    }
                }
                // The threshold matches validateFormat, where a strength below 2 fails the
                // password. This runs on the focus change of any field that passes the guards
                // above, whatever the server result.
                if (!hasFocus && viewModel.passwordStrength.value!! > 1) {
                    //隐藏提示语
                    viewModel.passwordHintVisible.value = false
                }
            }
        }
    }

    /**
     * Maps the field id to its Valid setter on the view model. An id not listed here changes
     * nothing.
     */
    private fun setViewModelFlag(flag: Boolean) {
        when (editText.id) {
            R.id.etAccount -> {
                viewModel.setAccountValid(flag)
            }
            R.id.etCGPayCode -> {
                viewModel.setCgPayCodeValid(flag)
            }
            R.id.etCGPayMail -> {
                viewModel.setCgPayMailValid(flag)
            }
            R.id.etCheckPassword -> {
                viewModel.setCheckPasswordValid(flag)
            }
            R.id.etCountry -> {
                viewModel.setCountryValid(flag)
            }
            R.id.etEmail -> {
                viewModel.setEmailValid(flag)
            }
            R.id.etEnglishName -> {
                viewModel.setEnglishNameValid(flag)
            }
            R.id.etIdcode -> {
                viewModel.setIdCodeValid(flag)
            }
            R.id.etIntro -> {
                viewModel.setIntroValid(flag)
            }
            R.id.etNickname -> {
                viewModel.setNicknameValid(flag)
            }
            R.id.etPassword -> {
                viewModel.setPasswordValid(flag)
            }
            R.id.etPhone -> {
                viewModel.setPhoneValid(flag)
            }
            R.id.etQQ -> {
                viewModel.setQqValid(flag)
            }
            R.id.etRealName -> {
                viewModel.setRealNameValid(flag)
            }
            R.id.etSecureCode -> {
                // When safeLobby's aliyunSwitch is exactly "Y", the secure code counts as valid
                // whatever the checks returned. A null safeLobby or any other value uses the flag
                // as given.
                if (viewModel.safeLobby?.value?.aliyunSwitch == "Y") {
                    viewModel.setSecureCodeValid(true)
                } else {
                    viewModel.setSecureCodeValid(flag)
                }
            }
            R.id.etWechat -> {
                viewModel.setWechatValid(flag)
            }
            R.id.etWithdrawalPwd -> {
                viewModel.setWithdrawalPwdValid(flag)
            }
        }
    }

    /**
     * Sends the value to the server-side check; returns false while such a check is pending.
     */
    private fun sendValue(editable: String): Boolean {
        // With a null formInfo, every branch gated by aGVerify skips its request and falls through
        // to return true. For example, an email field with no form data is treated as verified at
        // once.
        val data = viewModel.formInfo.value
        when (editText.id) {
            // Account, intro and nickname are always checked on the server, whatever aGVerify
            // says.
            R.id.etAccount -> {
                viewModel.checkAccount(editable)
                return false
            }
            R.id.etEmail -> {
                if (data?.email?.aGVerify == true) {
                    viewModel.verifyField(FieldKey.EMAIL, editable)
                    return false
                }
            }
            R.id.etIdcode -> {
                if (data?.idCode?.aGVerify == true) {
                    // The id code type picks the FieldKey: "id" to ID_CODE, "pp" to PASSPORT, "hc"
                    // to HEALTH, "ic" to INSURANCE and "dl" to DRIVER. Any other type sends
                    // nothing and returns true.
                    when (viewModel.idCodeType.toString()) {
                        "id" -> {
                            viewModel.verifyField(FieldKey.ID_CODE, editable)
                            return false
                        }
                        "pp" -> {
                            viewModel.verifyField(FieldKey.PASSPORT, editable)
                            return false
                        }
                        "hc" -> {
                            viewModel.verifyField(FieldKey.HEALTH, editable)
                            return false
                        }
                        "ic" -> {
                            viewModel.verifyField(FieldKey.INSURANCE, editable)
                            return false
                        }
                        "dl" -> {
                            viewModel.verifyField(FieldKey.DRIVER, editable)
                            return false
                        }
                    }
                }
            }

            R.id.etIntro -> {
                viewModel.checkIntro(editable)
                return false
            }
            R.id.etNickname -> {
                viewModel.checkNickname(editable)
                return false
            }
            R.id.etPhone -> {
                if (data?.tel?.aGVerify == true) {
                    viewModel.verifyField(FieldKey.PHONE, editable)
                    return false
                }
            }
            R.id.etRealName -> {
                if (data?.realName?.aGVerify == true) {
                    viewModel.verifyField(FieldKey.REAL_NAME, editable)
                    return false
                }
            }
            R.id.etWechat -> {
                if (data?.wechat?.aGVerify == true) {
                    viewModel.verifyField(FieldKey.WECHAT, editable)
                    return false
                }
            }
        }
        return true
    }

    /**
     * Sets the Verified flag for the eight fields that sendValue can send to the server. Any other
     * id is ignored, so only the Valid flag matters for it.
     */
    private fun applyFlag(agVerify: Boolean) {
        when (editText.id) {
            R.id.etAccount -> {
                viewModel.setAccountVerified(agVerify)
            }
            R.id.etEmail -> {
                viewModel.setEmailVerified(agVerify)
            }
            R.id.etIdcode -> {
                viewModel.setIdCodeVerified(agVerify)
            }
            R.id.etIntro -> {
                viewModel.setIntroVerified(agVerify)
            }
            R.id.etNickname -> {
                viewModel.setNicknameVerified(agVerify)
            }
            R.id.etPhone -> {
                viewModel.setPhoneVerified(agVerify)
            }
            R.id.etRealName -> {
                viewModel.setRealNameVerified(agVerify)
            }
            R.id.etWechat -> {
                viewModel.setWechatVerified(agVerify)
            }
        }
    }

    private fun isFieldAvailable(): Boolean {
        // Returns false only when the current field's own Valid flag is false. Each clause is
        // active only when the id matches, so a field not listed here always counts as available.
        return (editText.id != R.id.etIntro || viewModel.isIntroValid()) &&
                !(editText.id == R.id.etAccount && !viewModel.isAccountValid()) &&     // 帳號
                !(editText.id == R.id.etNickname && !viewModel.isNicknameValid()) &&   // 暱稱
                !(editText.id == R.id.etPassword && !viewModel.isPasswordValid()) &&   // 密碼
                !(editText.id == R.id.etCheckPassword && !viewModel.isCheckPasswordValid()) &&  // 確認密碼
                !(editText.id == R.id.etRealName && !viewModel.isRealNameValid()) &&   // 姓名
                !(editText.id == R.id.etEnglishName && !viewModel.isEnglishNameValid()) &&   // 姓名英文名
                !(editText.id == R.id.etCountry && !viewModel.isCountryValid()) &&     // 國籍
                !(editText.id == R.id.etIdcode && !viewModel.isIdCodeValid()) &&   // 證件號碼
                !(editText.id == R.id.etPhone && !viewModel.isPhoneValid()) &&      // 手機
                !(editText.id == R.id.etWithdrawalPwd && !viewModel.isWithdrawalPwdValid()) &&    // 提款驗證碼
                !(editText.id == R.id.etQQ && !viewModel.isQqValid()) &&         // QQ
                !(editText.id == R.id.etWechat && !viewModel.isWechatValid()) &&     // 微信
                !(editText.id == R.id.etEmail && !viewModel.isEmailValid()) &&      // Email
                !(editText.id == R.id.etSecureCode && !viewModel.isSecureCodeValid()) &&      // 安全碼
                !(editText.id == R.id.etCGPayMail && !viewModel.isCgPayMailValid()) &&   // CG pay Mail
                !(editText.id == R.id.etCGPayCode && !viewModel.isCgPayCodeValid())      // CG pay Code
    }

    private fun checkRequired(string: String): Boolean {
        // The same empty-field message is used for every field, and it is passed to showError
        // together with the filled result on every run.
        val requirErrError: String = ResourceUtils.getString(R.string.rex_empty_error)
        var filled: Boolean = true

        val data = viewModel.formInfo.value
        // With a null formInfo, no required state is read, and filled stays true even for empty
        // text.
        if (data != null) {
            // A missing form item keeps the previous required state
            when (editText.id) {
                R.id.etNickname -> {
                    data.nickname?.let { required = it.required }
                    // Only an exactly empty string counts as missing, so text made only of spaces
                    // passes the required check and goes on to the format check.
                    if (required && string == "") filled = false
                }

                R.id.etAccount -> {
                    // userName, password and passwd are read without a null check, while every
                    // other item goes through let and keeps the previous required value when it is
                    // absent.
                    required = data.userName.required
                    if (required && string == "") filled = false
                    // The compare values are pushed here as well as in afterTextChanged, so the
                    // same text is sent more than once per edit.
                    viewModel.updateCompareValue(FieldKey.NICKNAME, string)
                    viewModel.updateCompareValue(FieldKey.PASSWORD, string)
                }
                R.id.etPassword -> {
                    required = data.password.required
                    if (required && string == "") filled = false
                    viewModel.updateCompareValue(FieldKey.CKPASSWORD, string)
                }
                R.id.etCheckPassword -> {
                    required = data.passwd.required
                    if (required && string == "") filled = false
                }
                R.id.etEnglishName -> {
                    data.englishName?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etRealName -> {
                    data.realName?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etCountry -> {
                    data.country?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etIdcode -> {
                    data.idCode?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etEmail -> {
                    data.email?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etCGPayMail -> {
                    data.cgPayMail?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etCGPayCode -> {
                    data.cgPayCode?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etPhone -> {
                    data.tel?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etQQ -> {
                    data.qqNum?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etWechat -> {
                    data.wechat?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etSecureCode -> {
                    data.rmNum?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etWithdrawalPwd -> {
                    data.multiPwd?.let { required = it.required }
                    if (required && string == "") filled = false
                }
                R.id.etIntro -> {
                    data.intr?.let { required = it.required }
                    if (required && string == "") filled = false
                }
            }
        }
        ErrorHelper.showError(layout, filled, requirErrError)
        return filled
    }

    private fun validateFormat(string: String): Boolean {
        // Each branch can set errorText and valid. A later check overwrites an earlier message, so
        // only the last failing rule's message reaches showError.
        var errorText: String? = null
        var valid: Boolean = true

        when (editText.id) {
            R.id.etAccount -> {
                if (!FieldValidators.isValidAccount(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_account_error)
                    valid = false
                }
                viewModel.updateCompareValue(FieldKey.NICKNAME, string)
                viewModel.updateCompareValue(FieldKey.PASSWORD, string)
            }
            R.id.etNickname -> {
                // The compare field's current text is read on each call, so a change to the
                // compare field takes effect only at this field's next edit.
                val password = compareEditText?.text.toString()
                if (!FieldValidators.isValidNickname(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_nickname_error)
                    valid = false
                }
                // 不可與比對欄位相同
                if (string == password) {
                    // This overwrites the nickname format message. A nickname that is both badly
                    // formed and equal to the compare text shows only the "same" message.
                    errorText = ResourceUtils.getString(R.string.verify_account_nickname_same)
                    valid = false
                }
            }
            R.id.etPassword -> {
                val valid8to16 = FieldValidators.isValidPassword(string)
                // Strength is requested for every password, including ones that fail the length
                // rule. For those, strength is then forced to -1.
                viewModel.checkPasswordStrength(string)
                val nickName = compareEditText?.text.toString()
                if (!valid8to16) {
                    errorText = ResourceUtils.getString(R.string.rex_password_error)
                    valid = false
                    viewModel.passwordStrength.value = -1
                } else {
                    // 密碼強度不足
                    if (viewModel.passwordStrength.value!! < 2) {
                        // A one-space message is used instead of a worded one, so a weak but
                        // well-formed password is reported invalid without explanatory text from
                        // this field.
                        errorText = " "
                        valid = false
                    } else if (string.lowercase(Locale.US) == nickName.lowercase(Locale.US)) {
                        // 不可與比對欄位相同
                        viewModel.passwordStrength.value = -1
                        errorText = ResourceUtils.getString(R.string.verify_account_password_same)
                        valid = false
                    }
                }
                viewModel.updateCompareValue(FieldKey.CKPASSWORD, string)
            }
            R.id.etCheckPassword -> {
                val password = compareEditText?.text.toString()
                // The format error appears only when the text fails the password rule and the
                // compare field is empty. Otherwise only equality decides: "abc12345" against
                // "abc1234" gives the mismatch message.
                if (!FieldValidators.isValidPassword(string) && password.isEmpty()) {
                    errorText = ResourceUtils.getString(R.string.rex_password_error)
                    valid = false
                } else {
                    // 須與密碼一致
                    if (string != password) {
                        errorText = ResourceUtils.getString(R.string.rex_check_password_error)
                        valid = false
                    }
                }
            }
            R.id.etEnglishName -> {
                // Only the currency "RMB" uses its own English-name rule and message. Every other
                // currency uses the general one.
                if (viewModel.currency.toString() == "RMB") {
                    if (!FieldValidators.isValidRmbEnglishName(string)) {
                        errorText = ResourceUtils.getString(R.string.rex_englishnameRMB_error)
                        valid = false
                    }
                } else {
                    if (!FieldValidators.isValidEnglishName(string)) {
                        errorText = ResourceUtils.getString(R.string.rex_englishname_error)
                        valid = false
                    }
                }
            }
            R.id.etRealName -> {
                val localCurrency = viewModel.currency.toString()
                // The validator and the message are each chosen by currency with the same four
                // cases. For example, "THB" uses the THB rule and, on failure, the THB message.
                val isFormatValid = when (localCurrency) {
                    "RMB" -> FieldValidators.isValidRmbRealName(string)
                    "THB" -> FieldValidators.isValidThbRealName(string)
                    "VND" -> FieldValidators.isValidVndRealName(string)
                    else -> FieldValidators.isValidRealName(string)
                }

                if (!isFormatValid) {
                    errorText = when (viewModel.currency.toString()) {
                        "VND" -> ResourceUtils.getString(R.string.rex_realnameVDN_error)
                        "THB" -> ResourceUtils.getString(R.string.rex_realnameTHB_error)
                        "RMB" -> ResourceUtils.getString(R.string.rex_realnameRMB_error)
                        else -> ResourceUtils.getString(R.string.rex_realname_error)
                    }
                    valid = false
                }
            }

            R.id.etCountry -> {
                if (!FieldValidators.isValidCountry(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_country_error)
                    valid = false
                }
            }
            R.id.etIdcode -> {
                // The id code rule depends on both type and currency. Type "id" picks by currency
                // (VND, KRW, RMB or general). A non-"id" type with VND still uses the VND id rule.
                // Every other combination uses the general id rule.
                if (viewModel.idCodeType.toString() == "id") {
                    // 依幣別驗證身分證號
                    when (viewModel.currency.toString()) {
                        "VND" -> {
                            if (!FieldValidators.isValidVndIdCode(string)) {
                                errorText = ResourceUtils.getString(R.string.rex_idcode_vnd_error)
                                valid = false
                            }
                        }
                        "KRW" -> {
                            if (!FieldValidators.isValidKrwIdCode(string)) {
                                errorText = ResourceUtils.getString(R.string.rex_idcode_krw_error)
                                valid = false
                            }
                        }
                        "RMB" -> {
                            if (!FieldValidators.isValidRmbIdCode(string)) {
                                errorText = ResourceUtils.getString(R.string.rex_idcode_rmb_error)
                                valid = false
                            }
                        }
                        else -> {
                            if (!FieldValidators.isValidIdCode(string)) {
                                errorText = ResourceUtils.getString(R.string.rex_idcode_error)
                                valid = false
                            }
                        }
                    }
                } else if (viewModel.idCodeType.toString() != "id" && viewModel.currency.toString() == "VND") {
                    if (!FieldValidators.isValidVndIdCode(string)) {
                        errorText = ResourceUtils.getString(R.string.rex_idcode_vnd_error)
                        valid = false
                    }
                } else if (!FieldValidators.isValidIdCode(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_idcode_error)
                    valid = false
                }
            }
            R.id.etPhone -> {
                if (!FieldValidators.isValidPhone(string)) {
                    // 手機號碼格式錯誤
                    errorText = ResourceUtils.getString(R.string.rex_phone_error)
                    valid = false
                }
            }
            R.id.etWithdrawalPwd -> {
                if (!FieldValidators.isValidWithdrawalPwd(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_whithdrawal_error)
                    valid = false
                }
            }
            R.id.etQQ -> {
                if (!FieldValidators.isValidQQ(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_qq_error)
                    valid = false
                }
            }
            R.id.etWechat -> {
                if (!FieldValidators.isValidWechat(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_wechat_error)
                    valid = false
                }
            }
            R.id.etEmail -> {
                if (!FieldValidators.isValidEmail(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_email_error)
                    valid = false
                }
            }
            R.id.etIntro -> {
                if (!FieldValidators.isValidIntro(string)) {
                    errorText = ResourceUtils.getString(R.string.rex_intro_error)
                    valid = false
                }
            }
        }
        // Called once, with the final result and the last message set above. A valid field passes
        // null as the message.
        ErrorHelper.showError(layout, valid, errorText)
        return valid
    }

    /**
     * Hide guide text
     */
    private fun hideLabel(id: Int) {
        // The guide text is hidden on the first edit of the account, email, nickname, password,
        // phone or real name field. Other ids, or a null tvDescription, leave it unchanged.
        when (id) {
            R.id.etAccount -> {
                tvDescription?.visibility = View.GONE
            }
            R.id.etEmail -> {
                tvDescription?.visibility = View.GONE
            }
            R.id.etNickname -> {
                tvDescription?.visibility = View.GONE
            }
            R.id.etPassword -> {
                tvDescription?.visibility = View.GONE
            }
            R.id.etPhone -> {
                tvDescription?.visibility = View.GONE
            }
            R.id.etRealName -> {
                tvDescription?.visibility = View.GONE
            }
        }
    }
}
