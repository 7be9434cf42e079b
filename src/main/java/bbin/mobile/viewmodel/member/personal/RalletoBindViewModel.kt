package bbin.mobile.viewmodel.member.personal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model.Resource
import app.model.ResourceUtils
import app.viewmodel.BaseViewModel
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ralleto.usecase.CheckVerifyUseCase
import ralleto.usecase.RalleToBindUseCase

/**
 * The RalleTo binding page (personal page → ralletoBindFragment): whether the member's authenticator is bound,
 * its account when it is, else the bind code to scan in the authenticator app and the 6-digit code it then shows,
 * which binds it (UBAuth/Verify).
 */
class RalletoBindViewModel(
    private val bindUseCase: RalleToBindUseCase,
    private val checkVerifyUseCase: CheckVerifyUseCase
) : BaseViewModel() {

    private val boundSource = MutableLiveData<Boolean>()
    val bound: LiveData<Boolean> = boundSource

    /** The bound authenticator's account. */
    private val accountSource = MutableLiveData<String>()
    val account: LiveData<String> = accountSource

    /** What the authenticator app scans to bind (CheckUBAuth's qrcode_str). */
    private val bindCodeSource = MutableLiveData<String>()
    val bindCode: LiveData<String> = bindCodeSource

    private val messageSource = MutableLiveData<Resource<String>>()
    val message: LiveData<Resource<String>> = messageSource

    fun loadBindState() {
        setLoading(true)
        addDisposable(
            bindUseCase.fetchBindState()
                .flatMap { state ->
                    if (state.binding == true) bindUseCase.fetchAccount().map { true to it.account }
                    else bindUseCase.fetchBindCode().map { false to it.qrcode_str.orEmpty() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (isBound, text) ->
                    setLoading(false)
                    if (isBound) accountSource.value = text else bindCodeSource.value = text
                    boundSource.value = isBound
                }, {
                    setLoading(false)
                    messageSource.value = Resource(it.message.orEmpty())
                })
        )
    }

    /** The code the authenticator shows: six digits, as the verify dialog takes it. */
    fun bind(verifyCode: String) {
        if (verifyCode.length != 6) {
            messageSource.value = Resource(ResourceUtils.getString(R.string.ralleto_code_length))
            return
        }
        setLoading(true)
        addDisposable(
            checkVerifyUseCase.checkVerify(verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    if (it.verify) {
                        bindUseCase.saveBound()
                        messageSource.value = Resource(ResourceUtils.getString(R.string.ubBtnDone))
                        loadBindState()
                    } else {
                        messageSource.value = Resource(ResourceUtils.getString(R.string.ralleto_code_wrong))
                    }
                }, {
                    setLoading(false)
                    messageSource.value = Resource(it.message.orEmpty())
                })
        )
    }
}
