package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.MutableLiveData
import app.audit.dispensing.DepositType
import app.core.usecase.deposit.cgpay.GetCGGBQrCodeUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.error.ErrorMapper
import app.model.Resource
import app.model.toApiBoolean
import app.viewmodel.BaseViewModel
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The CGPay page of a member whose CGPay account is not bound yet: the binding QR code is fetched for the bind
 * dialog, and the binding state is checked again until the account is bound.
 */
class CGPayLoginViewModel(
    private val getCGPayAccountUseCase: GetCGPayAccountUseCase,
    private val getCGGBQrCodeUseCase: GetCGGBQrCodeUseCase
) : BaseViewModel() {

    val qrCode = MutableLiveData<Resource<String>>()
    val bound = MutableLiveData<Resource<Boolean>>()
    val errorMessage = MutableLiveData<Resource<String>>()

    fun requestBinding() {
        addDisposable(getCGGBQrCodeUseCase.execute(DepositType.CGPay.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ qrCode.value = Resource(it.qrCode.orEmpty()) }, { onError(it) }))
    }

    /** Asks whether the CGPay account is bound now; once it is, [bound] says so. */
    fun checkBindStatus() {
        addDisposable(getCGPayAccountUseCase.execute(DepositType.CGPay.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.bindStatus.toApiBoolean()) bound.value = Resource(true) }, { onError(it) }))
    }

    private fun onError(error: Throwable) {
        if (error !is APIException) throw error
        errorMessage.value = Resource(ErrorMapper.appendErrCode(error.response.msg, error.response.code))
    }
}
