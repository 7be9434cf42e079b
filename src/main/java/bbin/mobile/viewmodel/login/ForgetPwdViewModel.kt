/*
 * Runs a forgot-password flow that needs a server challenge before it can submit. loadVerifyCode
 * fetches the SR, SS and TS tokens into fields and then calls loadVerifyImage with SR, which
 * publishes the image as base64 and keeps its PHPSESSID. submitForgetPwd sends those stored values
 * together with the account, phone number and typed code. On failure it flags the code as wrong
 * and restarts the challenge chain, so the user gets a new image. Every subscription is passed to
 * addDisposable.
 */
package bbin.mobile.viewmodel.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.di.AppConfig
import app.login.usecase.ForgetPasswordUseCase
import app.login.usecase.VerifyImageUseCase
import app.core.domain.register.FetchVerifyCodeUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.login.password.ForgetPwdResponse
import bbin.mobile.data.api.register.VerifyCodeResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

class ForgetPwdViewModel(
    private val createVerifyImageUseCase: VerifyImageUseCase,
    private val forgetPasswordUseCase: ForgetPasswordUseCase,
    private val fetchVerifyCodeUseCase: FetchVerifyCodeUseCase,
) : BaseViewModel() {

    private val mutableLoading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Resource<Boolean>> = mutableLoading
    private val mutableSending = MutableLiveData<Resource<Boolean>>()

    private val mutableForgetPwdResponse = MutableLiveData<ForgetPwdResponse>()
    val forgetPwdResponse: LiveData<ForgetPwdResponse> = mutableForgetPwdResponse

    private val mutableVerifyCodeResponse = MutableLiveData<VerifyCodeResponse>()

    private val mutableErrorMessage = MutableLiveData<Resource<String>>()

    //驗證碼輸入錯誤狀態
    private val mutableCodeFailed = MutableLiveData<Resource<Boolean>>()
    val codeFailed: LiveData<Resource<Boolean>> = mutableCodeFailed

    private val mutableVerifyImageBase64 = MutableLiveData<String>()
    val verifyImageBase64: LiveData<String> = mutableVerifyImageBase64

    /**
     * sr, ss and ts are written only by loadVerifyCode and read by submitForgetPwd, so a submit
     * before that fetch finishes sends them unset.
     */
    private var sr: String? = null
    private var ss: String? = null
    private var ts: String? = null
    private var account: String? = null
    var phoneNumber: String? = null

    /**
     * Set only when loadVerifyImage succeeds, and sent back with the form in submitForgetPwd.
     */
    private var phpSessionId: String? = null
    var verifyCode: String? = null

    /**
     * A public read/write view of the private account field: both the getter and the setter go
     * straight to account.
     */
    var account2: String?
        set(value) {
            account = value
        }
        get() = account

    val mutableAccountEnabled = MutableLiveData(false)
    val mutablePhoneEnabled = MutableLiveData(false)
    val mutableCodeEnabled = MutableLiveData(false)

    fun submitForgetPwd() {
        loadingState.value = Resource(true)
        // Calling toString on a null String? field passes the literal text "null", not an empty
        // value.
        forgetPasswordUseCase.forgetPassword(
            sr.toString(), account.toString(), phoneNumber.toString(),
            verifyCode.toString(), AppConfig.separator,
            phpSessionId.toString(), ss.toString(), ts.toString()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ forgetPwdResponse ->
                loadingState.value = Resource(false)
                mutableForgetPwdResponse.value = forgetPwdResponse
            }, { throwable ->
                loadingState.value = Resource(false)
                // The code-failed flag and the fresh challenge request are issued before the
                // rethrow, because nothing after the throw would run.
                mutableCodeFailed.value = Resource(true)//顯示驗證碼失敗
                loadVerifyCode() //請求新的驗證碼
                throw throwable
            }).let {
                addDisposable(it)
            }
    }

    fun loadVerifyImage(sr: String) {
        // The parameter sr shadows the field, so the image is requested for whatever SR the caller
        // passes.
        createVerifyImageUseCase.fetchVerifyImage(sr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableVerifyImageBase64.value = it.base64
                phpSessionId = it.PHPSESSID
            }, {
                mutableErrorMessage.value = Resource(it.toString())
            }, ForgetPwdEmptyAction)
            .let {
                addDisposable(it)
            }
    }

    fun loadVerifyCode() {
        fetchVerifyCodeUseCase.fetch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response is stored in the LiveData first, and SR, SS and TS are then read
                // back from it; on the main thread this is the same object as it.
                mutableVerifyCodeResponse.value = it
                sr = mutableVerifyCodeResponse.value?.SR
                ss = mutableVerifyCodeResponse.value?.SS
                ts = mutableVerifyCodeResponse.value?.TS
                val sr = sr
                // A missing SR becomes an empty string, so the image request is still made.
                loadVerifyImage(sr.orEmpty())
            }, { throwable ->
                loadingState.value = Resource(false)
                throw throwable
            }).let {
                addDisposable(it)
            }
    }

    /**
     * A shared no-op completion callback, so that the three-argument subscribe can be used.
     */
    object ForgetPwdEmptyAction : Action {
        override fun run() {
        }
    }
}
