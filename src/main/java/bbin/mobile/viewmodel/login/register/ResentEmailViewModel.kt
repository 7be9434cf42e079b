/*
 * Drives a screen that resends a verification email behind a captcha. On creation it fetches a
 * verify code, and that response's SR value is then used to fetch the captcha image and a session
 * id. resendEmail sends the code's SR, SS and TS with the account, email, secure code and session
 * id. A result of ALREADY_SENT produces a navigation action back to login. Any other result code
 * loads a new code and image and raises a warning with a message for that code. resendEmail needs
 * a completed loadVerifyCode first and does nothing before one.
 */
package bbin.mobile.viewmodel.login.register

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lobby.secure.SecureCodeError as ResendResultCode
import app.core.usecase.register.MailCheckResendUseCase
import app.core.domain.register.FetchVerifyCodeUseCase as VerifyCodeUseCase
import app.login.usecase.VerifyImageUseCase
import app.model.NaviAction
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.register.VerifyCodeResponse
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResentEmailViewModel(private val fetchVerifyImageUseCase: VerifyImageUseCase,
    private val mailCheckResendUseCase: MailCheckResendUseCase, private val fetchVerifyCodeUseCase: VerifyCodeUseCase
) : BaseViewModel() {

    /**
     * Only the ALREADY_SENT result sets a value here; failures go through the warning event.
     */
    private val _resendResult = MutableLiveData<Resource<NaviAction>>()
    val resendResultLiveData: LiveData<Resource<NaviAction>> = _resendResult

    private val _verifyImageBase64 = MutableLiveData<String>()
    val verifyImageBase64LiveData: LiveData<String> = _verifyImageBase64
    /** The captcha image (base64) the layout shows. */
    val image: LiveData<String> get() = _verifyImageBase64

    private val _loadingState = MutableLiveData<Resource<Boolean>>()
    val loadingStateLiveData: LiveData<Resource<Boolean>> = _loadingState

    /**
     * These three flags start false, and nothing in this class writes them, so whatever binds to
     * them decides when they change.
     */
    val resendEnabled = MutableLiveData(false)
    val submitEnabled = MutableLiveData(false)
    val backEnabled = MutableLiveData(false)

    /**
     * Null until the first verify-code response arrives, and every later loadVerifyCode replaces
     * it.
     */
    var mVerifyCodeResponse: VerifyCodeResponse? = null
    /**
     * Set only by the image response and replaced on each captcha refresh.
     */
    var mSessionId: String? = null

    /**
     * These inputs may stay null, and resendEmail sends an empty string for each null one.
     */
    var account: String? = null
    var email: String? = null
    var secureCode: String? = null

    init {
        // The verify-code fetch starts as soon as the ViewModel is constructed, so the captcha
        // begins loading before any user action.
        loadVerifyCode()
    }

    fun resendEmail() {
        // When no code response has arrived yet, the call returns without sending anything or
        // changing the loading state.
        mVerifyCodeResponse?.let { response ->
            loadingState.value = Resource(true)
            mailCheckResendUseCase.execute(response.SR, response.SS, response.TS, account ?: "", email ?: "", secureCode ?: "", mSessionId ?: "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rs ->
                        loadingState.value = Resource(false)
                        // A null result clears loading but gives no navigation, warning or captcha
                        // reload.
                        rs.result?.let {
                            when (it) {
                                ResendResultCode.ALREADY_SENT.code -> {
                                    // Return to login with the password tab selected
                                    val bundle = bundleOf("selectTab" to "pwd")
                                    _resendResult.value = Resource(NaviAction(R.id.action_resentEmailFragment_to_loginFragment, bundle))
                                }
                                else -> {
                                    // Each known failure code maps to a string resource, and a
                                    // code outside these five is shown as the literal text
                                    // "unknown result".
                                    val result = when (it) {
                                        ResendResultCode.ACCOUNT_ERR.code -> ResourceUtils.getString(R.string.resentemail_account_err)
                                        ResendResultCode.EMAIL_ERR.code -> ResourceUtils.getString(R.string.resentemail_email_err)
                                        ResendResultCode.SECURE_CODE_ERR.code -> ResourceUtils.getString(R.string.resentemail_secure_code_err)
                                        ResendResultCode.SECURE_CODE_INVALID.code -> ResourceUtils.getString(R.string.resentemail_secure_code_invalid)
                                        ResendResultCode.OTHER_ERROR.code -> ResourceUtils.getString(R.string.resentemail_other_err)
                                        else -> "unknown result"
                                    }
                                    // A failed attempt always refreshes the code and image, so the
                                    // next try carries a new SR, SS and TS and later a new session
                                    // id.
                                    loadVerifyCode()
                                    _loadingState.value = Resource(false)
                                    // The warning is delivered as a map whose "content" key holds
                                    // the message chosen above.
                                    mutableWarningEvent.value = mapOf("content" to result)
                                }
                            }
                        }
                    }, {
                        loadingState.value = Resource(false)
                        _loadingState.value = Resource(false)
                        // A stream error also refreshes the captcha before the error is rethrown.
                        loadVerifyCode()
                        throw it
                    }, {}).also { addDisposable(it) }
        }
    }

    fun loadVerifyCode() {
        fetchVerifyCodeUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mVerifyCodeResponse = it
                    // The image request needs sr, so it can only start after the code response.
                    // mSessionId comes from the image response, so a resend before it arrives
                    // sends the session id of the image still on screen (empty before the first).
                    loadVerifyImage(it.SR)
                }, { throw it }, {}).also { addDisposable(it) }
    }

    /** A tap on the captcha image fetches a new code and image. */
    fun onImageClick() = loadVerifyCode()

    /**
     * This is only reached from loadVerifyCode's success path, so it always runs after
     * mVerifyCodeResponse has been updated.
     */
    private fun loadVerifyImage(sessionSR: String) {
        fetchVerifyImageUseCase.fetchVerifyImage(sessionSR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _verifyImageBase64.value = it.base64
                    mSessionId = it.PHPSESSID
                }, { throw it }, {})
                .also { addDisposable(it) }
    }
}
