/*
 * Drives the deposit main screen by loading the deposit info (the pay method list), then the pay
 * data, and then the CGPay binding state, each step starting the next. All results reach the UI
 * through LiveData. refreshDeposit shows any cached deposit info at once and starts the chain
 * through fetchPayData, handlePayData and loadCgPayBinding; later network replies only update the
 * screen if nothing was shown yet. loadState, dialogState and messageState are shared by every
 * request path: loading is switched on at the start of a refresh and off once pay data is handled
 * or a request fails. The resumed flag decides whether a failed request is still reported, so the
 * screen is expected to keep it set with setResumed.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.error.ErrorMapper
import app.model.CurrencyResources
import app.model.NumberFormatter
import app.model.Resource
import app.model.toApiBoolean
import app.audit.dispensing.DepositType
import app.core.domain.balance.GetBalanceUseCase
import app.core.usecase.deposit.FetchDepositInfoUseCase
import app.core.usecase.deposit.FetchDepositPayDataUseCase
import app.core.usecase.deposit.GetDepositInfoUseCase
import app.core.usecase.deposit.GetDepositPayDataUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.login.usecase.LoginStateObserver as GetLoginStateUseCase
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.DepositInfoResponse
import bbin.mobile.data.api.deposit.DepositPayDataResponse
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class DepositMainViewModel(
    private val fetchDepositInfoUseCase: FetchDepositInfoUseCase,
    private val fetchDepositPayDataUseCase: FetchDepositPayDataUseCase,
    getMemberInfoUseCase: GetMemberInfoUseCase,
    currency: CurrencyResources,
    getBalanceUseCase: GetBalanceUseCase,
    getLoginResultUseCase: GetLoginStateUseCase,
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    private val fetchMemberInfoUseCase: FetchMemberInfoUseCase,
    private val getDepositInfoUseCase: GetDepositInfoUseCase,
    private val getDepositPayDataUseCase: GetDepositPayDataUseCase,
    private val getCGPayAccountUseCase: GetCGPayAccountUseCase

) : BaseViewModel() {

    /**
     * This is read once at construction by the second init block; later login changes are not
     * observed inside this class.
     */
    private val loginResult = getLoginResultUseCase.getLoginState()
    private val memberInfo = getMemberInfoUseCase.observe()
    private val balances = getBalanceUseCase.observe()

    init {
        currency.getCurrencyName(getMemberCurrency())
    }

    // 为 false 时忽略刷新请求的错误
    private var resumed = false

    /**
     * Picks the entries whose gameKind is exactly "Total" and formats only the first one; with no
     * such entry, for example an empty list before balances arrive, the text falls back to "0.00".
     */
    val balanceTotal: LiveData<String> =
        balances.map { list ->
            val balance = list.filter {
                it.gameKind == "Total"
            }
            return@map if (balance.isNotEmpty()) {
                NumberFormatter.format(balance[0].balance)
            } else {
                "0.00"
            }
        }

    // 载入充值相关信息
    private val depositInfoStatus = MutableLiveData<Resource<Boolean>>()

    // 充值方式列表
    private val depositInfoLiveData = MutableLiveData<DepositInfoResponse>()
    /**
     * Read-only view used for the null check in refreshDeposit and by getPayMethodList, which
     * returns null until a deposit info value has been set.
     */
    private val depositInfoData: LiveData<DepositInfoResponse> = depositInfoLiveData

    // CGPay 绑定状态
    private val cgPayBindingLiveData = MutableLiveData<CGPayBindingDetail>()
    private val cgPayBindingData: LiveData<CGPayBindingDetail> = cgPayBindingLiveData

    // 弹窗
    private val dialogState = MutableLiveData<Resource<Boolean>>()
    /**
     * Holds true while a gateway error dialog should be shown; every successful deposit info or
     * pay data reply sets it back to false.
     */
    private val dialogStateData: MutableLiveData<Resource<Boolean>> = dialogState

    // 错误信息
    private val errorState = MutableLiveData<Resource<Boolean>>()
    /**
     * This exposes the same MutableLiveData instance as the private field, so observers can also
     * write to it.
     */
    val errorStateData: MutableLiveData<Resource<Boolean>> = errorState

    // 消息弹窗内容
    private val messageState = MutableLiveData<Resource<String>>()
    val messageData: MutableLiveData<Resource<String>> = messageState

    // 加载状态
    private val loadState = MutableLiveData<Resource<Boolean>>()
    val loadingData: MutableLiveData<Resource<Boolean>> = loadState

    var errorMessage: MutableLiveData<Resource<String>> = MutableLiveData(null)

    // 导航
    private val navigationState = MutableLiveData<Resource<Boolean>>()
    private val navigationStage: MutableLiveData<Resource<Boolean>> = navigationState

    /**
     * All these availability flags start true and are only ever set to false by handlePayData,
     * never back to true. A category seen empty once stays unavailable for the rest of this view
     * model's life.
     */
    var hasBankFlag: Boolean = true
    var hasQRCodeBankFlag: Boolean = true
    var hasPhoneBankFlag: Boolean = true
    var hasCardBankListFlag: Boolean = true
    var hasCgPayBankListFlag: Boolean = true
    var hasOtherBankFlag: Boolean = true
    var hasAppBankFlag: Boolean = true
    var hasGouBauPayFlag: Boolean = true
    var hasCryptoDepositFlag: Boolean = true
    var hasDigitalBankFlag: Boolean = true

    /**
     * value returns the string given here, for example "PayMethod" for PAY_METHOD.
     */
    enum class DepositTarget(val label: String) {

        YOUR_BANK("YourBank"),
        IN_BANK("InBank"),
        PAY_METHOD("PayMethod"),
        GO_BACK("GoBack");

        val value get() = label
    }

    /**
     * Runs after the property initializers above, so loginResult is already set; member info is
     * fetched only if the login state already holds true at that moment.
     */
    init {
        if (loginResult.value == true) {
            fetchMemberInfo()
        }
    }

    fun isResumed() = this.resumed

    fun setResumed(state: Boolean) {
        this.resumed = state
    }

    fun getLoginResult() = loginResult

    fun getMemberCurrency() = getMemberCurrencyUseCase.execute()

    fun getMemberInfo() = memberInfo

    fun getDepositInfoStatus() = depositInfoStatus

    /**
     * Returns null until deposit info has arrived, either from the cache or from the network.
     */
    fun getPayMethodList() = depositInfoData.value?.payMethodList

    fun getCgPayBindingData() = cgPayBindingData

    fun getDialogState() = dialogStateData

    fun getNavigationState() = navigationStage

    /**
     * Unlike refreshDeposit, this overwrites the deposit info on every success, does not touch
     * loading or pay data, and only logs failures.
     */
    fun loadDepositInfo() {
        val disposable = fetchDepositInfoUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                depositInfoLiveData.value = response
            }, {
                Timber.e("$it")
            })
        addDisposable(disposable)
    }

    fun refreshDeposit() {
        // Loading stays on until handlePayData finishes, a request fails, or the network reply
        // finds deposit info already present.
        loadState.value = Resource(true)

        // Showing cached info first also starts the pay data chain, so the network reply below
        // sees a non-null value and only clears loading.
        getDepositInfoUseCase.cached()?.let { cachedDeposit ->
            depositInfoLiveData.value = cachedDeposit
            fetchPayData()
        }

        val disposable = fetchDepositInfoUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                dialogState.value = Resource(false)
                // 只在第一次取得资料时更新画面
                if (depositInfoData.value == null) {
                    depositInfoLiveData.value = response
                    fetchPayData()
                } else {
                    loadState.value = Resource(false)
                }
            }, { error ->
                loadState.value = Resource(false)

                // While not resumed, the failure is dropped after loading is cleared, so no dialog
                // appears on a screen that is not showing.
                if (isResumed().not()) {
                    return@subscribe
                }

                // Gateway errors become a dialog whose message carries the error code appended by
                // ErrorMapper.
                if (error is APIException && ErrorMapper.isGatewayError(error)) {
                    dialogState.value = Resource(true)
                    val errorMessage =
                        ErrorMapper.appendErrCode(error.response.msg, error.response.code)
                    messageState.value = Resource(errorMessage)
                    return@subscribe // 連線错误由上面的弹窗处理，不再抛出
                }
                // Any other error is thrown out of the error consumer, so RxJava passes it to its
                // global error hook rather than to the screen.
                throw error
            }, {
            })
        addDisposable(disposable)
    }

    /**
     * The success value is ignored; only failures have an effect here, and they are rethrown.
     */
    private fun fetchMemberInfo() {
        val disposable = fetchMemberInfoUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { throw it })
        addDisposable(disposable)
    }

    /**
     * Cached pay data is handled first. The network reply is only applied while no CGPay binding
     * value exists yet, so both can be handled if the binding lookup has not finished when the
     * reply arrives.
     */
    private fun fetchPayData() {
        getDepositPayDataUseCase.cached()?.let {
            handlePayData(it)
        }
        val disposable = fetchDepositPayDataUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ payData ->
                dialogState.value = Resource(false)
                // 只在第一次取得资料时更新画面
                if (cgPayBindingData.value == null) {
                    handlePayData(payData)
                }
            }, { error ->
                loadState.value = Resource(false)

                if (isResumed().not()) {
                    return@subscribe
                }

                if (error is APIException && ErrorMapper.isGatewayError(error)) {
                    dialogState.value = Resource(true)
                    val errorMessage =
                        ErrorMapper.appendErrCode(error.response.msg, error.response.code)
                    messageState.value = Resource(errorMessage)
                    return@subscribe // 連線错误由上面的弹窗处理，不再抛出
                }
                throw error
            }, { })
        addDisposable(disposable)
    }

    /**
     * Sets no loading state and ignores the reply's content; on success it only closes the error
     * dialog, and on failure it follows the same rules as the other requests.
     */
    fun fetchPayDataQuietly() {
        val disposable = fetchDepositPayDataUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dialogState.value = Resource(false)
            }, { error ->
                if (isResumed().not()) {
                    return@subscribe
                }

                if (error is APIException && ErrorMapper.isGatewayError(error)) {
                    dialogState.value = Resource(true)
                    val errorMessage =
                        ErrorMapper.appendErrCode(error.response.msg, error.response.code)
                    messageState.value = Resource(errorMessage)
                    return@subscribe // 連線错误由上面的弹窗处理，不再抛出
                }
                throw error
            })
        addDisposable(disposable)
    }

    /**
     * Clears a flag when its list is empty; for example, an empty payCardBankList sets
     * hasCardBankListFlag to false. The last three lists may be null, and isNullOrEmpty treats
     * null the same as empty.
     */
    private fun handlePayData(payData: DepositPayDataResponse) {
        if (payData.payBankBankList.isEmpty()) {
            hasBankFlag = false
        }
        if (payData.payQRCodeBankList.isEmpty()) {
            hasQRCodeBankFlag = false
        }
        if (payData.payPhoneBankList.isEmpty()) {
            hasPhoneBankFlag = false
        }
        if (payData.payCardBankList.isEmpty()) {
            hasCardBankListFlag = false
        }
        if (payData.cgPayBankList.isEmpty()) {
            hasCgPayBankListFlag = false
        }
        if (payData.otherBankList.isEmpty()) {
            hasOtherBankFlag = false
        }
        if (payData.payAppBankList.isEmpty()) {
            hasAppBankFlag = false
        }
        if (payData.gouBauPayBankList.isNullOrEmpty()) {
            hasGouBauPayFlag = false
        }
        if (payData.cryptoDepositBankList.isNullOrEmpty()) {
            hasCryptoDepositFlag = false
        }
        if (payData.payDigitalBankList.isNullOrEmpty()) {
            hasDigitalBankFlag = false
        }
        // With CGPay methods present, the binding is looked up from the server; otherwise a detail
        // marked not bound and not bindable is published at once.
        if (hasCgPayBankListFlag) {
            loadCgPayBinding(payData)
        } else {
            cgPayBindingLiveData.value =
                CGPayBindingDetail(
                    depositPayData = payData,
                    bindStatus = false,
                    canBinding = false
                )
        }
        // Loading is cleared here synchronously, even while the CGPay binding lookup may still be
        // running.
        loadState.value = Resource(false)
    }

    /**
     * Public so callers can look up the binding again for given pay data. On success bindStatus is
     * converted with toApiBoolean and binding is allowed; the one API code matched below yields
     * not bound and not bindable, and every other error is rethrown.
     */
    fun loadCgPayBinding(payData: DepositPayDataResponse) {
        val disposable = getCGPayAccountUseCase.execute(DepositType.CGPay.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cgPayBindingLiveData.value =
                    CGPayBindingDetail(
                        depositPayData = payData,
                        bindStatus = it.bindStatus.toApiBoolean(),
                        canBinding = true
                    )
            }, {
                if (it is APIException && it.response.code == "111030260") {
                    cgPayBindingLiveData.value =
                        CGPayBindingDetail(
                            depositPayData = payData,
                            bindStatus = false,
                            canBinding = false
                        )
                } else {
                    throw it
                }
            })
        addDisposable(disposable)
    }

    /**
     * Sends the pay data together with the binding state, so one observer gets both in a single
     * emission.
     */
    data class CGPayBindingDetail(
        val depositPayData: DepositPayDataResponse,
        val bindStatus: Boolean,
        val canBinding: Boolean
    )
}
