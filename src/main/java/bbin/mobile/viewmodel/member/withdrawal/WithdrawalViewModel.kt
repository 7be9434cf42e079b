package bbin.mobile.viewmodel.member.withdrawal

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audit.dispensing.DepositType
import app.core.usecase.deposit.bank.GetDispensingDisplayUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.core.usecase.deposit.crypto.FetchCryptoDispensingDisplayUseCase
import app.error.ErrorMapper
import app.model.Resource
import app.viewmodel.BaseViewModel
import bbin.mobile.data.model.GameConfig
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The withdrawal tab: which ways to withdraw the tenant answers for (bank, crypto, CGPay, GouBau), whether a bank
 * withdrawal may start (a bank account is set up), and where each way goes next.
 */
class WithdrawalViewModel(
    private val getDispensingDisplayUseCase: GetDispensingDisplayUseCase,
    private val fetchCryptoDispensingDisplayUseCase: FetchCryptoDispensingDisplayUseCase,
    private val getCGPayAccountUseCase: GetCGPayAccountUseCase
) : BaseViewModel() {

    /** Whether a CGPay or GouBau account is bound; canBinding: the member has an account that may be bound. */
    class WithdrawState(val isBound: Boolean, val bundle: Bundle, val canBinding: Boolean)

    val progressVisible = MutableLiveData<Resource<Boolean>>()
    val contentVisible = MutableLiveData<Resource<Boolean>>()
    /** A game or web page to open; none of this page's ways opens one. */
    val gameConfigEvent: LiveData<Resource<GameConfig>> = MutableLiveData()
    val withdrawVisible = MutableLiveData(false)
    val cryptoVisible = MutableLiveData(false)
    val cgpayVisible = MutableLiveData(false)
    val gouBauVisible = MutableLiveData(false)
    /** True: the bank withdrawal may go on; false: a bank account must be set up first. */
    val withdrawHintEvent = MutableLiveData<Resource<Boolean>>()
    /** The way chosen. */
    val dispensingTypeEvent = MutableLiveData<Resource<DepositType>>()
    val withdrawStateEvent = MutableLiveData<Resource<WithdrawState>>()

    private var hasBank = false

    /** Asks the tenant for each way; the bank way shows unless the bank display fails for another reason than no account. */
    fun refreshWithdrawal() {
        progressVisible.value = Resource(true)
        addDisposable(
            getDispensingDisplayUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ display ->
                    hasBank = display.withdraw_bank.isNotEmpty()
                    showContent(true)
                }, { error ->
                    hasBank = false
                    showContent(error is APIException && ErrorMapper.fromApiException(error).code == "111030244")
                })
        )
        addDisposable(
            fetchCryptoDispensingDisplayUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cryptoVisible.value = it.listWithdrawCrypto.isNotEmpty() }, { cryptoVisible.value = false })
        )
        listOf(DepositType.CGPay to cgpayVisible, DepositType.GouBauPay to gouBauVisible).forEach { (type, visible) ->
            addDisposable(
                getCGPayAccountUseCase.execute(type.code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ visible.value = true }, { visible.value = false })
            )
        }
    }

    private fun showContent(bankWay: Boolean) {
        withdrawVisible.value = bankWay
        progressVisible.value = Resource(false)
        contentVisible.value = Resource(true)
    }

    fun onWithdrawClick() {
        withdrawHintEvent.value = Resource(hasBank)
    }

    /** The bank withdrawal goes on to the dispensing page. */
    fun confirmWithdraw() {
        dispensingTypeEvent.value = Resource(DepositType.Bank)
    }

    fun onCryptoClick() {
        dispensingTypeEvent.value = Resource(DepositType.Crypto)
    }

    fun onCGPayClick() {
        dispensingTypeEvent.value = Resource(DepositType.CGPay)
    }

    fun onGouBauClick() {
        dispensingTypeEvent.value = Resource(DepositType.GouBauPay)
    }

    /** Looks up the CGPay account: a bound one goes on with [bundle], else to the CGPay login. */
    fun checkCGPayBinding(bundle: Bundle) {
        setLoading(true)
        addDisposable(
            getCGPayAccountUseCase.execute(DepositType.CGPay.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setLoading(false)
                    withdrawStateEvent.value = Resource(WithdrawState(it.bindStatus == "Y", bundle, it.hasAccount == "Y"))
                }, { error ->
                    setLoading(false)
                    showWarningEvent(error.message.orEmpty())
                })
        )
    }
}
