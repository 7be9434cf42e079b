/*
 * Backs a withdrawal page with three apply paths (bank, CGPay and crypto) by running use cases on
 * the io scheduler, observing on the main thread and posting results into LiveData the page
 * watches. The page picks a method with selectDispensingMethod and loads the matching display
 * through getDispensingDisplay, fetchCGPayDisplay or fetchCryptoDisplay. The user then types an
 * amount and password, the page runs checkDispensing, and it finishes with one of the apply calls.
 * Mutable fields such as bankId, cgId, accountNo, amountText and walletAddress carry the form
 * state between those calls, and the apply methods require them to be set. Exchange quotes start a
 * countdown that blocks re-quoting while it runs; depending on the call, failures are posted as a
 * keyed bundle event, rethrown, logged or dropped.
 */
package bbin.mobile.viewmodel.member.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingResponse
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingResponse
import bbin.mobile.data.api.deposit.ApplyDispensingRequest
import bbin.mobile.data.api.deposit.ApplyDispensingResponse
import bbin.mobile.data.api.deposit.CGPayAccountResponse
import bbin.mobile.data.api.deposit.CGPayDispensingDisplayResponse
import bbin.mobile.data.api.deposit.CheckCGPayRealNameResponse
import bbin.mobile.data.api.deposit.CheckDispensingResponse
import bbin.mobile.data.api.deposit.CryptoDispensingDisplayResponse
import bbin.mobile.data.api.deposit.CryptoExchangeResponse
import bbin.mobile.data.api.deposit.CryptoWalletBindRequest
import bbin.mobile.data.api.deposit.DispensingDisplayResponse
import bbin.mobile.data.api.member.maintain.GMEmergencyMaintainResponse
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.deposit.TransferListEntity
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.exception.UserPermissionException
import bbin.mobile.extension.utils.AppCtrlUtils
import app.error.ErrorMapper
import app.model.DepositPage
import app.model.NumberFormatter
import app.model.Resource
import app.model.ResourceUtils
import app.model.TransactionType as TransactionCategory
import app.model.TransactionType
import app.model.toApiBoolean
import app.audit.dispensing.DepositType
import app.login.usecase.DefaultDataUseCase
import app.core.usecase.deposit.FetchCryptoWalletBindUseCase
import app.core.usecase.deposit.FetchTransferListUseCase
import app.core.usecase.deposit.GetTransferListUseCase
import app.core.usecase.deposit.RecycleBalanceUseCase
import app.core.usecase.deposit.bank.ApplyDispensingUseCase
import app.core.usecase.deposit.bank.CheckDispensingUseCase
import app.core.usecase.deposit.bank.GetDispensingDisplayUseCase
import app.core.usecase.deposit.cgpay.ApplyCGPayDispensingUseCase
import app.core.usecase.deposit.cgpay.CheckCGPayRealNameUseCase
import app.core.usecase.deposit.cgpay.FetchCGPayDigitalExchangeUseCase
import app.core.usecase.deposit.cgpay.GetCGGBQrCodeUseCase
import app.core.usecase.deposit.cgpay.GetCGPayAccountUseCase
import app.core.usecase.deposit.cgpay.GetCGPayDispensingDisplayUseCase
import app.core.usecase.deposit.crypto.ApplyCryptoDispensingUseCase
import app.core.usecase.deposit.crypto.FetchCryptoDispensingDisplayUseCase
import app.core.usecase.deposit.crypto.FetchCryptoExchangeUseCase
import app.core.domain.maintain.GetEmergencyMaintainUseCase
import app.member.user.GameUrlLoader
import app.member.user.GetMemberCurrencyUseCase
import app.core.domain.member.GetMemberStateUseCase
import app.viewmodel.BaseViewModel
import com.game6.`in`.r1.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * getMemberCurrencyUseCase and getMemberStateUseCase are not kept as fields; each is read once
 * during construction to fill currency and isRestricted.
 */
class DispensingSendViewModel(
    private val fetchTransferListUseCase: FetchTransferListUseCase,
    private val getTransferListUseCase: GetTransferListUseCase,
    private val recycleBalanceUseCase: RecycleBalanceUseCase,
    getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    getMemberStateUseCase: GetMemberStateUseCase,
    private val getDefaultDataUseCase: DefaultDataUseCase,
    private val getEmergencyMaintainUseCase: GetEmergencyMaintainUseCase,
    private val getDispensingDisplayUseCase: GetDispensingDisplayUseCase,
    private val getCGPayDispensingDisplayUseCase: GetCGPayDispensingDisplayUseCase,
    private val checkDispensingUseCase: CheckDispensingUseCase,
    private val applyDispensingUseCase: ApplyDispensingUseCase,
    private val applyCGPayDispensingUseCase: ApplyCGPayDispensingUseCase,
    private val applyCryptoDispensingUseCase: ApplyCryptoDispensingUseCase,
    private val checkCGPayRealNameUseCase: CheckCGPayRealNameUseCase,
    private val getCGPayAccountUseCase: GetCGPayAccountUseCase,
    private val getCGGBQrCodeUseCase: GetCGGBQrCodeUseCase,
    private val fetchCryptoDispensingDisplayUseCase: FetchCryptoDispensingDisplayUseCase,
    private val fetchCryptoExchangeUseCase: FetchCryptoExchangeUseCase,
    private val fetchCGPayDigitalExchangeUseCase: FetchCGPayDigitalExchangeUseCase,
    private val fetchCryptoWalletBindUseCase: FetchCryptoWalletBindUseCase,
    private val getMemberUrlUseCase: GameUrlLoader,
    private val sharedPreferenceDataSource: SharedPreferenceDataSource,
) : BaseViewModel() {

    /** The dialog loading: BaseViewModel's loadingState. */
    private val loading get() = loadingState

    // Filled by initAccount with exactly two keys, "account" and "currency", both read from shared
    // preferences.
    private val _accountInfo = MutableLiveData<Map<String, String>>()
    val accountInfo: LiveData<Map<String, String>> get() = _accountInfo

    private val _displayData = MutableLiveData<DispensingDisplayResponse>()
    val displayData: LiveData<DispensingDisplayResponse> get() = _displayData

    private val _cgPayDisplay = MutableLiveData<CGPayDispensingDisplayResponse>()
    val cgPayDisplay: LiveData<CGPayDispensingDisplayResponse> get() = _cgPayDisplay

    private val _cryptoDisplay = MutableLiveData<CryptoDispensingDisplayResponse>()
    val cryptoDisplay: LiveData<CryptoDispensingDisplayResponse> get() = _cryptoDisplay

    private val _checkDispensing = MutableLiveData<Resource<CheckDispensingResponse>>()
    val checkDispensingResult: LiveData<Resource<CheckDispensingResponse>> get() = _checkDispensing

    private val _applyDispensing = MutableLiveData<Resource<ApplyDispensingResponse>>()
    val applyDispensingResult: LiveData<Resource<ApplyDispensingResponse>> get() = _applyDispensing

    private val _applyCgPay = MutableLiveData<Resource<ApplyCGPayDispensingResponse>>()
    val applyCgPayResult: LiveData<Resource<ApplyCGPayDispensingResponse>> get() = _applyCgPay

    private val _applyCrypto = MutableLiveData<Resource<ApplyCryptoDispensingResponse>>()
    val applyCryptoResult: LiveData<Resource<ApplyCryptoDispensingResponse>> get() = _applyCrypto

    private val _checkCgPayRealName = MutableLiveData<Resource<CheckCGPayRealNameResponse>>()
    val checkCgPayRealName: LiveData<Resource<CheckCGPayRealNameResponse>> get() = _checkCgPayRealName

    private val _emergencyMaintain = MutableLiveData<Resource<GMEmergencyMaintainResponse>>()
    val emergencyMaintain: LiveData<Resource<GMEmergencyMaintainResponse>> get() = _emergencyMaintain

    private val _recycleResult = MutableLiveData<Resource<Pair<String, Double>>>()
    val recycleResult: LiveData<Resource<Pair<String, Double>>> get() = _recycleResult

    private val _bundleEvent = MutableLiveData<Resource<Pair<String, Any>>>()
    val bundleEvent: LiveData<Resource<Pair<String, Any>>> get() = _bundleEvent

    private val _pageLoading = MutableLiveData<Resource<Boolean>>()
    val pageLoading: LiveData<Resource<Boolean>> get() = _pageLoading

    private val _bindWallet = MutableLiveData<Resource<Boolean>>()
    val bindWallet: LiveData<Resource<Boolean>> get() = _bindWallet

    // Evaluated once at construction, so a later change in member state does not affect
    // fetchTransferListWithLoading for this view model's lifetime.
    private val isRestricted = getMemberStateUseCase.getState().toApiBoolean()
    private val gameMap = mutableMapOf<String, String>()
    val currency: String = getMemberCurrencyUseCase.execute()
    // Starts empty and is replaced by loadDefaultData. By then every entry's three name fields
    // already hold the app-language name, which getWalletName reads.
    var defaultData: List<DefaultDataEntity> = listOf()
    // Id of the chosen CGPay digital entry. Changing it recomputes enableSend and cgDigitalName,
    // and fetchCGPayDigitalExchange and applyCgPay (for non-GouBauPay methods) read it.
    private val _selectBankId = MutableLiveData(null as String?)
    val selectBankId: MutableLiveData<String?> get() = _selectBankId

    private val _balanceText = MutableLiveData("0.00")
    val balanceText: MutableLiveData<String> get() = _balanceText

    // Set from the bound account by fetchCGPayAccount, or by the page. All three apply methods
    // dereference it with !!, so it must be set before any of them runs.
    var bankId: String? = null
    // Holds the QR code text from fetchCGGBQrCode; it is only updated when cgPayFlag is posted
    // true.
    var gameUrl = ""
    private val _cgPayFlag = MutableLiveData<Resource<Boolean>>()
    val cgPayFlag: LiveData<Resource<Boolean>> get() = _cgPayFlag

    private val _cgPayAccount = MutableLiveData<Resource<CGPayAccountResponse.Account>>()
    val cgPayAccount: LiveData<Resource<CGPayAccountResponse.Account>> get() = _cgPayAccount

    var walletAddress: String = ""
    // Sent to the display, check, real-name and CGPay apply calls. It can only change through
    // selectDispensingMethod, so that call must precede fetchCGPayDisplay when the method differs
    // from the CGPay default.
    var dispensingMethod: String = DepositType.CGPay.code
        private set
    // Countdown length in seconds. Each quote overwrites it with the quote's expiry before
    // startCountdown reads it.
    private var countdownSeconds = 300

    private val _countdown = MutableLiveData(0)
    val countdown: MutableLiveData<Int> get() = _countdown

    private val _rate = MutableLiveData<Double?>(null)
    val rate: MutableLiveData<Double?> get() = _rate

    val timer = MutableLiveData(0L)

    private val _cgDigitals = MutableLiveData<List<CGPayDispensingDisplayResponse.CGDigital>>(emptyList())
    val cgDigitals: MutableLiveData<List<CGPayDispensingDisplayResponse.CGDigital>> get() = _cgDigitals

    // Both sources run the same check, so a new digital list or a new selection both re-evaluate
    // whether sending is allowed.
    val enableSend = MediatorLiveData<Boolean>().apply {
        addSource(_cgDigitals) { setCGDigitalValue() }
        addSource(_selectBankId) { setCGDigitalValue() }
    }
    val cgDigitalName = MediatorLiveData<String?>().apply {
        addSource(_cgDigitals) { setCGDigitalName() }
        addSource(_selectBankId) { setCGDigitalName() }
    }

    private val _cryptoExchange = MutableLiveData<Resource<CryptoExchangeResponse>>()
    val cryptoExchange: LiveData<Resource<CryptoExchangeResponse>> get() = _cryptoExchange

    private val _gameConfig = MutableLiveData<Resource<GameConfig>>()
    val gameConfig: LiveData<Resource<GameConfig>> get() = _gameConfig

    // Assigned immediately before every _bundleEvent post, keyed "go2SetBank", "go2BankFirst",
    // "error" or "state". Reading it before the first such post throws
    // UninitializedPropertyAccessException.
    lateinit var bundle: Pair<String, Any>
    // Last bind status seen by fetchCGPayAccount: true only when bindStatus is "Y".
    private var isBound = false

    var cgId: String? = null
    var accountNo: String? = null
    var amountText: String? = null

    /** The withdrawal password as typed (the page's etSafePwd); the applications send it as accountNo. */
    var safePwdText: String? = null

    /** The typed amount in whole units, which the remaining balance is worked out from. */
    val selectedBalance = MutableLiveData(0L)

    /** The main wallet's balance, the money a withdrawal takes from, as the page's display gives it. */
    val userBalance: String?
        get() = _displayData.value?.bb_balance ?: _cgPayDisplay.value?.bb_balance ?: _cryptoDisplay.value?.strBBBalance

    /** All the member's money: the main wallet and the game wallets (external_balance) together. */
    val sumBalance = MediatorLiveData<String>().apply {
        // Whichever display arrived last sets the total. For example, bb_balance "1,200.50" with
        // external_balance "300" gives 1500.50 before formatting.
        addSource(_displayData) { value = moneyTotal(it.bb_balance, it.external_balance) }
        addSource(_cgPayDisplay) { value = moneyTotal(it.bb_balance, it.external_balance) }
        addSource(_cryptoDisplay) { value = moneyTotal(it.strBBBalance, it.strExternalBalance) }
    }

    /** The game wallets the display lists as still holding money: recalled to the main wallet before withdrawing. */
    val inTransCount = MediatorLiveData(0).apply {
        // Mirrors the size of the balance list from the display that arrived last, so switching
        // methods replaces the count rather than adding to it.
        addSource(_displayData) { value = it.balance_list.size }
        addSource(_cgPayDisplay) { value = it.balance_list.size }
        addSource(_cryptoDisplay) { value = it.listBalance.size }
    }

    /** The exchange rate quoted for a CGPay-digital or crypto withdrawal; null while none is quoted. */
    val withdrawRate = MediatorLiveData<Double?>().apply {
        // Whichever source updated last wins. A crypto quote whose strRate cannot be parsed yields
        // null, which hides the rate.
        addSource(_rate) { value = it }
        addSource(_cryptoExchange) { value = it.peekContent().strRate.toDoubleOrNull() }
    }

    // True exactly when withdrawRate holds a number.
    val showExchangeRate = MediatorLiveData<Boolean>().apply {
        addSource(withdrawRate) { value = it != null }
    }

    // Each amount has its commas removed and is parsed as BigDecimal; a null or unparsable value
    // counts as zero. For example, ("1,000", null, "x") sums to 1000, which is then formatted by
    // NumberFormatter.
    private fun moneyTotal(vararg amounts: String?): String =
        NumberFormatter.formatBalance(amounts.sumOf { it?.replace(",", "")?.toBigDecimalOrNull() ?: BigDecimal.ZERO }.toPlainString())

    fun onAmountTextChanged(text: String) {
        amountText = text
        // The long value truncates the decimal part: "12.9" becomes 12, while "" or non-numeric
        // text becomes 0.
        selectedBalance.value = text.toBigDecimalOrNull()?.toLong() ?: 0L
    }

    fun onSafePwdTextChanged(text: String) {
        safePwdText = text
        // Every keystroke overwrites accountNo, so any value assigned to accountNo elsewhere is
        // lost once the password field changes.
        accountNo = text
    }

    /** The send button: the audit check first; the page applies once checkDispensingResult passes. */
    fun onHotClick() {
        checkDispensing()
    }

    // Non-null and not yet disposed while a countdown runs; both quote fetchers return early in
    // that state, so at most one timer is started by them at a time.
    var timerDisposable: Disposable? = null

    init {
        // Runs at construction: the account map is posted synchronously, and the maintenance state
        // and default data load in the background.
        initAccount()
        loadEmergencyMaintain()
        loadDefaultData()
    }

    fun fetchCryptoDisplay() {
        // Uses the page-level spinner, not the dialog loading, and clears it on both success and
        // error before anything else happens.
        _pageLoading.value = Resource(true)

        val disposable = fetchCryptoDispensingDisplayUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                _cryptoDisplay.value = response
                _pageLoading.value = Resource(false)
            }, { error ->
                _pageLoading.value = Resource(false)
                // The spinner is cleared first, so a non-API error is rethrown without leaving the
                // page stuck loading.
                if (error !is APIException) throw error

                val errorInfo = ErrorMapper.fromApiException(error)
                // Code 111030244 routes the page to "go2SetBank" with the account-error text; any
                // other code becomes an "error" event whose text is the message followed by the
                // code in brackets.
                bundle = when (errorInfo.code) {
                    "111030244" -> "go2SetBank" to ResourceUtils.getString(R.string.dispensing_account_error)
                    else -> "error" to "${errorInfo.message}(${errorInfo.code})"
                }
                _bundleEvent.value = Resource(bundle)
            })

        addDisposable(disposable)
    }

    fun getDispensingDisplay() {
        _pageLoading.value = Resource(true)

        val disposable = getDispensingDisplayUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                _displayData.value = result
                _pageLoading.value = Resource(false)
            }, { error ->
                _pageLoading.value = Resource(false)
                if (error !is APIException) throw error

                val errorInfo = ErrorMapper.fromApiException(error)
                // Same mapping as the crypto display, plus code 111030247, which routes to
                // "go2BankFirst" with the withdraw hint text.
                bundle = when (errorInfo.code) {
                    "111030244" -> "go2SetBank" to ResourceUtils.getString(R.string.dispensing_account_error)
                    "111030247" -> "go2BankFirst" to ResourceUtils.getString(R.string.withdraw_hint_content)
                    else -> "error" to "${errorInfo.message}(${errorInfo.code})"
                }

                _bundleEvent.value = Resource(bundle)
            }, {
            })

        addDisposable(disposable)
    }

    fun fetchCGPayDisplay() {
        _pageLoading.value = Resource(true)

        // The current dispensingMethod is passed in, so the display matches whatever method was
        // last selected.
        val disposable = getCGPayDispensingDisplayUseCase.execute(dispensingMethod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                _cgPayDisplay.value = response
                // Posting the digital list triggers enableSend and cgDigitalName to recompute
                // against the current selection.
                _cgDigitals.value = response.cgDigital
                _pageLoading.value = Resource(false)
            }, { error ->
                _pageLoading.value = Resource(false)
                if (error !is APIException) throw error

                val errorInfo = ErrorMapper.fromApiException(error)
                val message = "${errorInfo.message}(${errorInfo.code})"
                // Errors with the ignored codes are passed on instead of being shown here
                if (ErrorMapper.getIgnoredErrorCodes().contains(errorInfo.aioErrorCode)) throw error

                bundle = "error" to message
                _bundleEvent.value = Resource(bundle)
            }, {
            })

        addDisposable(disposable)
    }

    private fun loadEmergencyMaintain() {
        // The result is posted wrapped in Resource; any failure is rethrown rather than posted.
        val disposable = getEmergencyMaintainUseCase.execute(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                _emergencyMaintain.value = Resource(result)
            }, {
                throw it
            })
        addDisposable(disposable)
    }

    private fun loadDefaultData() {
        val disposable = getDefaultDataUseCase.getDefaultData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The entities are mutated in place: all three language fields get the name for
                // the current app language, so a reader of any one field sees that language. For
                // example, with "en", wallet_name_cn becomes the English name.
                it.forEach { data ->
                    // every language field gets the wallet name of the app language
                    val name = when (AppCtrlUtils.appCtrlGetLanguage()) {
                        "en" -> data.wallet_name_en
                        "zh-tw" -> data.wallet_name_tw
                        else -> data.wallet_name_cn
                    }
                    data.apply {
                        wallet_name_en = name
                        wallet_name_cn = name
                        wallet_name_tw = name
                    }
                }
                // Errors and completion are ignored. If the load fails, defaultData stays empty
                // and getWalletName always takes its fallback entity.
                defaultData = it
            }, {
            }, {
            })
        addDisposable(disposable)
    }

    fun initAccount() {
        // Values are read from shared preferences at the moment of the call, so calling again
        // refreshes the map after an account change.
        _accountInfo.value = mapOf(
            "account" to sharedPreferenceDataSource.account,
            "currency" to sharedPreferenceDataSource.currency,
        )
    }

    fun openGouBauRegister() {
        // The result goes through subscribeGameConfig: it is posted to gameConfig on success and
        // only logged on failure.
        subscribeGameConfig(getMemberUrlUseCase.loadGameConfig("", DepositPage.GouBauRegister.name))
    }

    fun recycleBalance() {
        loading.value = Resource(true)
        val disposable = recycleBalanceUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = Resource(false)

                timber.log.Timber.d(response.toString())
                var showMsg: String = ResourceUtils.getString(R.string.transfer_recycle_failure)
                var gameTag = ""
                var amount: Double = 0.0
                var reachedLimit = false
                // A reply counts as recalled when ret is present and result is "ok"; its game name
                // and "、" are appended, and its ret balance is added to amount. Otherwise, code
                // 150850032 only sets reachedLimit.
                response.forEach {
                    if (it.ret.toString() != "null" && it.result == "ok") {
                        gameTag += getWalletName(it.gameCode.toString()) + "、"
                        amount += it.ret?.balance ?: 0.0
                    } else if (it.code == 150850032) {
                        reachedLimit = true
                    }
                }
                // Any success message wins over the limit message, which wins over the default
                // failure text. For example, games A and B give "A、B、", and substring drops the
                // trailing separator to give "A、B".
                showMsg = if (gameTag.isNotEmpty()) {
                    ResourceUtils.getString(
                        R.string.transfer_recycle_success,
                        gameTag.substring(0, gameTag.length - 1),
                    )
                } else if (reachedLimit) {
                    // The limit message is formatted with 1000 for VND or IDR and with 1 for any
                    // other currency.
                    val n = if (currency == "VND") {
                        1000
                    } else if (currency == "IDR") {
                        1000
                    } else {
                        1
                    }
                    String.format(ResourceUtils.getString(R.string.transfer_recycle_failure_reached_limit), n)
                } else {
                    showMsg
                }

                _recycleResult.value = Resource(Pair(showMsg, amount))
            }, { error ->
                loading.value = Resource(false)

                // Only a permission failure becomes a "state" event; every other error is rethrown
                // after the dialog loading is cleared.
                if (error !is UserPermissionException) {
                    throw error
                }

                bundle = "state" to ResourceUtils.getString(R.string.err50402CA10002)
                _bundleEvent.value = Resource(bundle)
            })
        addDisposable(disposable)
    }

    private fun fetchCGGBQrCode() {
        var disposable = getCGGBQrCodeUseCase.execute(DepositType.GouBauPay.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loading.value = Resource(false)
                // A present QR code is stored in gameUrl before cgPayFlag turns true, so an
                // observer of the flag can read the URL immediately.
                if (it?.qrCode != null) {
                    gameUrl = it.qrCode!!
                    _cgPayFlag.value = Resource(true)
                } else {
                    _cgPayFlag.value = Resource(false)
                }
            }, { error ->
                loading.value = Resource(false)
                throw error
            })
        addDisposable(disposable)
    }

    private fun startCountdown() {
        // Ticks start at once and repeat each second for countdownSeconds ticks. With 300, tick i
        // posts 300 - i - 1, so the page sees 299 down to 0.
        val disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(countdownSeconds.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _countdown.value = countdownSeconds - it.toInt() - 1
            }
        addDisposable(disposable)
        timerDisposable = disposable
    }

    fun stopCountdown() {
        // Disposing and nulling the handle lets the next fetchCGPayDigitalExchange or
        // fetchCryptoExchange request a new quote; the countdown display is reset to 0.
        timerDisposable?.dispose()
        timerDisposable = null
        _countdown.value = 0
    }

    private fun fetchTransferList() {
        val disposable = getTransferListUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleTransferList(it)
            }, { error ->
                when (error) {
                    is UserPermissionException -> {
                        bundle = "state" to ResourceUtils.getString(R.string.err50402CA10002)
                        _bundleEvent.value = Resource(bundle)
                    }

                    else -> {
                        throw error
                    }
                }
            })
        addDisposable(disposable)
    }

    fun checkDispensing() {
        loading.value = Resource(true)
        val disposable = checkDispensingUseCase.execute(dispensingMethod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = Resource(false)
                _checkDispensing.value = Resource(response)
            }, { error ->
                loading.value = Resource(false)
                throw error
            }, {
            })
        addDisposable(disposable)
    }

    fun fetchCGPayDigitalExchange() {
        // While a quote's countdown is live, no new quote is requested.
        if (timerDisposable?.isDisposed == false) {
            return
        }

        // _selectBankId must hold a value before this call; an id that is not numeric is sent as
        // -1.
        val disposable = fetchCGPayDigitalExchangeUseCase.execute(
            TransactionCategory.Withdrawal.code,
            _selectBankId.value!!.toIntOrNull() ?: -1,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // postValue delivers on a later main-loop pass, so withdrawRate updates after this
                // callback returns, while the countdown starts immediately.
                _rate.postValue(it.rate.toDoubleOrNull())
                countdownSeconds = it.expire
                startCountdown()
            }, { throwable ->
                throw throwable
            })
        addDisposable(disposable)
    }

    private fun setCGDigitalValue() {
        // True only when the selected id matches a listed digital entry that also passes
        // notHighIntegrate; no list or no selection gives false.
        enableSend.value = _cgDigitals.value?.firstOrNull { it.id == _selectBankId.value && it.notHighIntegrate() } != null
    }

    fun checkCgPayRealNameRequest() {
        // cgId must be set beforehand; the current dispensingMethod is sent with it.
        val disposable = checkCGPayRealNameUseCase.execute(cgId!!, dispensingMethod)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _checkCgPayRealName.value = Resource(it)
            }, {
                throw it
            }, {
            })
        addDisposable(disposable)
    }

    fun fetchCryptoExchange() {
        if (timerDisposable?.isDisposed == false) {
            return
        }

        val disposable = fetchCryptoExchangeUseCase.execute(
            TransactionType.Withdrawal.code,
            bankId?.toIntOrNull() ?: -1,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _cryptoExchange.value = Resource(it)
                // The quote's iExpire becomes the countdown length, so each crypto quote sets its
                // own validity window.
                countdownSeconds = it.iExpire
                startCountdown()
            }, { throwable ->
                throw throwable
            })
        addDisposable(disposable)
    }

    private fun setCGDigitalName() {
        // Null unless the selection matches an entry that passes notHighIntegrate, the same
        // condition as enableSend.
        cgDigitalName.value = _cgDigitals.value?.firstOrNull { it.id == _selectBankId.value && it.notHighIntegrate() }?.name
    }

    private fun handleTransferList(transferListEntity: TransferListEntity) {
        val fromGameMap = mutableListOf<BalanceEntity>()
        gameMap.forEach { (key, value) ->
            val game = transferListEntity.transferData.gameList.filter { user ->
                user.id == key
            }.let { if (it.isNotEmpty()) it[0] else null }

            fromGameMap.add(
                BalanceEntity(
                    "",
                    "guest",
                    value,
                    key,
                    getWalletName(key),
                    getWalletName(key),
                    getWalletName(key),
                    getWalletName(key),
                    game?.maintain == "Y",
                ),
            )
        }
    }

    // Returns wallet_name_cn of the first defaultData entry whose gameKind matches. After
    // loadDefaultData, that field holds the app-language name; with no match, a placeholder entity
    // built from gameKind supplies the field instead.
    private fun getWalletName(gameKind: String): String {
        return defaultData.filter { user ->
            user.gameKind == gameKind
        }.let { list ->
            val entity = if (list.isNotEmpty()) {
                list[0]
            } else {
                DefaultDataEntity(gameKind, "", "", "", "", "", false, true, "", "", emptyList(), "", "", ",")
            }
            entity.wallet_name_cn ?: ""
        }
    }

    // isChange true shows the dialog loading and treats the call as user-driven: an unbound
    // account falls through to fetchCGGBQrCode, which clears the loading.
    fun fetchCGPayAccount(isChange: Boolean = true) {
        if (isChange) {
            loading.value = Resource(true)
        }
        val disposable = getCGPayAccountUseCase.execute(DepositType.GouBauPay.code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The bind status is stored before branching, so the stored value is current
                // whichever branch runs.
                isBound = it.bindStatus == "Y"
                if (isChange) {
                    if (isBound) {
                        loading.value = Resource(false)
                        _cgPayFlag.value = Resource(false)
                        it.account?.let { data ->
                            _cgPayAccount.value = Resource(data)
                            bankId = data.id
                        }
                    } else {
                        // Loading stays on here and is cleared by fetchCGGBQrCode when its reply
                        // arrives.
                        fetchCGGBQrCode()
                    }
                } else if (isBound) {
                    _cgPayFlag.value = Resource(false)
                    it.account?.let { data ->
                        _cgPayAccount.value = Resource(data)
                        bankId = data.id
                    }
                }
            }, { error ->
                loading.value = Resource(false)
                _cgPayFlag.value = Resource(false)
                throw error
            })
        addDisposable(disposable)
    }

    fun applyCgPay() {
        loading.value = Resource(true)
        // bankId, accountNo, amountText and cgId must all be non-null. The last field is empty for
        // the GouBauPay method; otherwise _selectBankId must be set and is sent.
        val disposable = applyCGPayDispensingUseCase.execute(
            ApplyCGPayDispensingRequest(
                bankId!!,
                accountNo!!,
                amountText!!,
                cgId!!,
                dispensingMethod,
                if (dispensingMethod == DepositType.GouBauPay.code) "" else _selectBankId.value!!,
            ),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = Resource(false)
                _applyCgPay.value = Resource(response)
            }, { error ->
                loading.value = Resource(false)
                throw error
            }, {
            })
        addDisposable(disposable)
    }

    fun applyCrypto() {
        loading.value = Resource(true)
        // Besides bankId, accountNo and amountText, it sends walletAddress, which stays empty
        // unless the page assigns it.
        val disposable = applyCryptoDispensingUseCase.execute(
            ApplyCryptoDispensingRequest(
                bankId!!,
                accountNo!!,
                amountText!!,
                walletAddress,
            ),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = Resource(false)
                _applyCrypto.value = Resource(response)
            }, { error ->
                loading.value = Resource(false)
                throw error
            })
        addDisposable(disposable)
    }

    fun applyDispensing() {
        loading.value = Resource(true)
        // Sends bankId, accountNo and amountText; all three must be set.
        val disposable = applyDispensingUseCase.execute(
            ApplyDispensingRequest(
                bankId!!,
                accountNo!!,
                amountText!!,
            ),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading.value = Resource(false)
                _applyDispensing.value = Resource(response)
            }, { error ->
                loading.value = Resource(false)
                throw error
            }, {
            })
        addDisposable(disposable)
    }

    fun selectDispensingMethod(dispensingMethodKey: DepositType) {
        // Only the code is stored; nothing is refetched here, so the page must reload the display
        // for the new method itself.
        dispensingMethod = dispensingMethodKey.code
    }

    fun bindCryptoWallet(bankId: String, account: String) {
        // A non-numeric bankId is sent as 0 here, unlike the quote fetchers, which use -1.
        val disposable = fetchCryptoWalletBindUseCase.execute(
            CryptoWalletBindRequest(bankId.toIntOrNull() ?: 0, account),
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _bindWallet.value = Resource(true)
            }, {
                throw it
            })
        addDisposable(disposable)
    }

    // Shared by openGouBauRegister and outside callers: success is posted to gameConfig, while
    // failure is only logged and leaves gameConfig unchanged.
    fun subscribeGameConfig(observable: Observable<GameConfig>) {
        val disposable = observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _gameConfig.value = Resource(it)
            }, {
                timber.log.Timber.e(it)
            })

        addDisposable(disposable)
    }

    fun fetchTransferListWithLoading(isChange: Boolean = true) {
        // isChange selects which spinner to drive: the dialog loading when true, the page loading
        // when false. The same choice is mirrored on success and error.
        if (isChange) {
            loading.value = Resource(true)
        } else {
            _pageLoading.value = Resource(true)
        }
        val disposable = fetchTransferListUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isChange) {
                    loading.value = Resource(false)
                } else {
                    _pageLoading.value = Resource(false)
                }
                // A restricted member gets the "state" event instead of the second list fetch, so
                // fetchTransferList runs only for unrestricted members.
                if (isRestricted) {
                    bundle = "state" to ResourceUtils.getString(R.string.err50402CA10002)
                    _bundleEvent.value = Resource(bundle)
                } else {
                    fetchTransferList()
                }
            }, { error ->
                if (isChange) {
                    loading.value = Resource(false)
                } else {
                    _pageLoading.value = Resource(false)
                }
                throw error
            })
        addDisposable(disposable)
    }
}
