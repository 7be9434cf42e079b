package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.audit.dispensing.DepositType
import app.error.ErrorMapper
import app.login.LoginRepository
import app.model.ChannelState
import app.model.NumberFormatter
import app.model.Resource
import app.model.ResourceUtils
import app.model.TransactionType
import app.model.toApiBoolean
import app.repository.deposit.DepositRepository
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.Abandon
import bbin.mobile.data.api.deposit.AppPayDepositRequest
import bbin.mobile.data.api.deposit.CryptoWalletBindRequest
import bbin.mobile.data.api.deposit.DepositPayDataResponse
import bbin.mobile.data.api.deposit.DepositQuickRequest
import bbin.mobile.data.api.deposit.DepositQuickResponse
import bbin.mobile.data.api.deposit.OtherDeposit
import bbin.mobile.data.api.deposit.PayBank
import bbin.mobile.data.api.deposit.PaymentChannel
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.api.register.VerifyCodeResponse
import app.core.domain.register.CreateSecurImageUseCase
import app.core.domain.register.FetchVerifyCodeUseCase
import bbin.mobile.extension.exception.APIException
import com.game6.`in`.r1.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The bank / card / QR / phone / app / CGPay / GouBau / crypto / digital-currency deposit page (PayBankFragment,
 * PayBankFragment2, OtherDepositFragment): the method's bank list and first-pay offer from the pay data, the
 * chosen bank's payment channels, and the deposit sent for the chosen channel and amount.
 */
class PayBankViewModel(
    private val loginRepository: LoginRepository,
    private val depositRepository: DepositRepository,
    private val fetchVerifyCodeUseCase: FetchVerifyCodeUseCase,
    private val createSecurImageUseCase: CreateSecurImageUseCase
) : BaseViewModel() {

    var depositMethod: ChannelState = ChannelState.PayBank

    private val bankById = HashMap<String, PayBank>()
    private var discountSelected = true
    private var verifyCode: String? = null
    private var verifyKeys: VerifyCodeResponse? = null
    /** The pay data's checkRmcode: "Y" asks a check code (the verify-code dialog) before a deposit is sent. */
    private var checkRmCode: String? = null
    private var cgPayAccountBalance = "0"

    val selectBankId = MutableLiveData("")
    val selectChannel = MutableLiveData<PaymentChannel?>()
    val inputAmount = MutableLiveData("")
    val inputCryptoWalletAddress = MutableLiveData("")
    val isLoading = MutableLiveData(false)
    val isCGPayExchange = MutableLiveData(false)
    val cryptoOrderStatus = MutableLiveData<Resource<Boolean>>(Resource(false))
    val exchangeRateCountdown = MutableLiveData(0)
    var countdownDisposable: Disposable? = null

    val abandon = MutableLiveData<Abandon>()

    val payBanks = MutableLiveData<List<PayBank>>()
    val payCards = MutableLiveData<List<PayBank>>()
    val payPhones = MutableLiveData<List<PayBank>>()
    val payQRCodes = MutableLiveData<List<PayBank>>()
    val cgPayBanks = MutableLiveData<List<PayBank>>()
    val payApps = MutableLiveData<List<PayBank>>()
    val cryptoBanks = MutableLiveData<List<PayBank>>()
    val digitalBanks = MutableLiveData<List<PayBank>>()
    val gouBauPayBanks = MutableLiveData<Resource<List<PayBank>>>()
    val otherDeposits = MutableLiveData<List<OtherDeposit>>()

    val paymentChannels = MutableLiveData<Resource<List<PaymentChannel>?>>()
    val refreshedChannels = MutableLiveData<Resource<List<PaymentChannel>?>>()
    val selectFirstChannel = MutableLiveData<Resource<Boolean>>()
    val loadingEvent = MutableLiveData<Resource<Boolean>>()
    val depositResult = MutableLiveData<Resource<DepositQuickResponse>>()
    val cryptoOrder = MutableLiveData<Resource<DepositQuickResponse?>>()
    val cryptoOrderTimeUp = MutableLiveData<Resource<Boolean>>()
    val cryptoNotice = MutableLiveData<Resource<String>>()
    val discountRefresh = MutableLiveData<Resource<Boolean>>()
    val showVerifyCode = MutableLiveData<Resource<Boolean>>()
    val verifyCodeImage = MutableLiveData<String>()
    val bankListError = MutableLiveData<Resource<Boolean>>()
    val withdrawHint = MutableLiveData<Resource<Boolean>>()
    val depositHint = MutableLiveData<Resource<Boolean>>()
    val errorMessage = MutableLiveData<Resource<String>>()
    val redirectUrl = MutableLiveData<Resource<String>>()
    val gouBauPayDialog = MutableLiveData<Resource<Boolean>>()
    var gouBauPayContent: String = ""
    val gameConfig = MutableLiveData<Resource<GameConfig>>()
    val processingDeposit = MutableLiveData<Resource<Boolean>>()
    private var gouBauPayBound = false
    /** The crypto rate the member confirmed (Crypto/Exchange): what one unit of the amount buys; null before. */
    val exchangeRate = MutableLiveData<Double?>()
    /** The typed amount at the confirmed rate, as the page's transferred value shows it; empty without a rate. */
    val transferredValue = MediatorLiveData<String>().apply {
        val update = { value = exchangeRate.value?.takeIf { amountValue() > 0 }?.let { String.format(java.util.Locale.US, "%.2f", amountValue() * it) }.orEmpty() }
        addSource(exchangeRate) { update() }
        addSource(inputAmount) { update() }
    }
    val walletBound = MutableLiveData<Resource<Boolean>>()

    // What the payment-channel layout binds (PayBankBindingImpl).
    /** The typed amount (two-way). */
    val amountInput: MutableLiveData<String> get() = inputAmount
    /** The typed crypto wallet address (two-way). */
    val walletAddressInput: MutableLiveData<String> get() = inputCryptoWalletAddress
    val amount: LiveData<Double?> = inputAmount.map { it?.toDoubleOrNull() }
    /** The fee of the chosen channel; no channel reports one, so it stays unset and no fee is shown. */
    val fee = MutableLiveData<Double>()
    /** The currency the chosen channel pays in; no channel here names one, so it stays unset. */
    val currency = MutableLiveData<String>()
    val loading: LiveData<Boolean> get() = isLoading
    val channelState: ChannelState get() = depositMethod
    /** How many fixed amounts the chosen channel offers. */
    val moneyType: LiveData<Int> = selectChannel.map { it?.amount?.size ?: 0 }
    /** The chosen channel's limits, as the amount field's hint shows them (a max of 0 means no upper limit). */
    val hint: LiveData<String> = selectChannel.map { channel -> channel?.let { limitHint(it) }.orEmpty() }
    val paymentChannel: LiveData<PaymentChannel?> get() = selectChannel
    /** Sending is possible once a channel is chosen and an amount typed. */
    val enabled = MediatorLiveData<Boolean>().apply {
        val update = { value = selectChannel.value != null && !inputAmount.value.isNullOrEmpty() }
        addSource(selectChannel) { update() }
        addSource(inputAmount) { update() }
    }
    /** The chosen channel's name. */
    val selectedText = MediatorLiveData<String>().apply {
        addSource(selectChannel) { value = it?.name }
    }
    /** How many channels the chosen bank has; none shows the empty action. */
    val count: LiveData<Int> = paymentChannels.map { it.data?.size ?: 0 }
    val passwordVisible = MutableLiveData(false)
    /** The crypto wallet address to copy, or its QR code to save, handed to the page. */
    val copyAddressEvent = MutableLiveData<Resource<String>>()
    val downloadEvent = MutableLiveData<Resource<String>>()

    fun togglePassword() {
        passwordVisible.value = passwordVisible.value != true
    }

    fun submit() {
        submitDeposit(null)
    }

    fun download() {
        cryptoOrder.value?.data?.address?.let { downloadEvent.value = Resource(it) }
    }

    fun copyAddress() {
        cryptoOrder.value?.data?.address?.let { copyAddressEvent.value = Resource(it) }
    }

    private fun limitHint(channel: PaymentChannel): String {
        val max = if (channel.depositMax.toDoubleOrZero() == 0.0) ResourceUtils.string(R.string.unlimited)
        else NumberFormatter.toMoney(NumberFormatter.format(channel.depositMax)) + ResourceUtils.string(R.string.dollars)
        return ResourceUtils.format(R.string.deposit_min_max, NumberFormatter.toMoney(NumberFormatter.format(channel.depositMin)), max)
    }

    fun setupDepositMethod(method: ChannelState) {
        depositMethod = method
    }

    /**
     * Fills the method's bank list (and the other-deposit links) from the pay data, fetched when not cached. Cached
     * data too arrives on a later turn of the main thread: the deposit page takes the list only once the deposit hub
     * has added it and called its resumePending.
     */
    fun loadBankList() {
        val cached = depositRepository.getDepositPayData()
        val payData = if (cached != null) Observable.just(cached)
        else session { userId, sid -> depositRepository.getPayDataByType(userId, sid) }.subscribeOn(Schedulers.io())
        addDisposable(payData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyBankLists(it) }, { onError(it) { bankListError.value = Resource(true) } }))
    }

    private fun applyBankLists(payData: DepositPayDataResponse) {
        val list = banksOf(payData)
        list.forEach { bankById[it.id] = it }
        when (depositMethod) {
            ChannelState.PayBank -> payBanks.value = list
            ChannelState.PayCard -> payCards.value = list
            ChannelState.PayPhone -> payPhones.value = list
            ChannelState.PayQRCode -> payQRCodes.value = list
            ChannelState.CGPayDeposit -> cgPayBanks.value = list
            ChannelState.PayApp -> payApps.value = list
            ChannelState.GouBauPay -> gouBauPayBanks.value = Resource(list)
            ChannelState.CryptoDeposit -> cryptoBanks.value = list
            ChannelState.PayDigitalDeposit -> digitalBanks.value = list
            ChannelState.OtherDeposit -> otherDeposits.value = payData.otherBankList
            else -> {}
        }
        abandon.value = abandonOf(payData)
        checkRmCode = payData.checkRmCode
    }

    private fun banksOf(payData: DepositPayDataResponse): List<PayBank> = when (depositMethod) {
        ChannelState.PayBank -> payData.payBankBankList
        ChannelState.PayCard -> payData.payCardBankList
        ChannelState.PayPhone -> payData.payPhoneBankList
        ChannelState.PayQRCode -> payData.payQRCodeBankList
        ChannelState.CGPayDeposit -> payData.cgPayBankList
        ChannelState.PayApp -> payData.payAppBankList
        ChannelState.GouBauPay -> payData.gouBauPayBankList.orEmpty()
        ChannelState.CryptoDeposit -> payData.cryptoDepositBankList
        ChannelState.PayDigitalDeposit -> payData.payDigitalBankList
        else -> emptyList()
    }

    private fun abandonOf(payData: DepositPayDataResponse): Abandon = when (depositMethod) {
        ChannelState.CGPayDeposit -> payData.abandonCG
        ChannelState.GouBauPay -> payData.abandonGouBau
        ChannelState.CryptoDeposit -> payData.abandonCrypto
        else -> payData.abandon
    }

    /** The first-pay offer of the method, from the cached pay data. */
    fun loadAbandon() {
        depositRepository.getDepositPayData()?.let { abandon.value = abandonOf(it) }
    }

    fun clearChannels() {
        selectChannel.value = null
        inputAmount.value = ""
    }

    fun loadPaymentChannels(bankId: String) {
        fetchChannels(bankId, paymentChannels)
    }

    /** Reloads the channels of the chosen bank, e.g. after the server changed a channel's limits. */
    fun refreshPayBank() {
        selectBankId.value?.takeIf { it.isNotEmpty() }?.let { fetchChannels(it, refreshedChannels) }
    }

    private fun fetchChannels(bankId: String, target: MutableLiveData<Resource<List<PaymentChannel>?>>) {
        val bank = bankById[bankId] ?: return
        isLoading.value = true
        addDisposable(session { userId, sid -> depositRepository.getPaymentChannel(userId, sid, bank.paymentMethodId, bankId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading.value = false
                target.value = Resource(it.paymentChannel)
            }, { onError(it) { isLoading.value = false } }))
    }

    fun setDiscountSelected(selected: Boolean) {
        discountSelected = selected
    }

    fun amountValue(): Long = inputAmount.value?.toLongOrNull() ?: 0L

    fun cgPayBalance(): String = cgPayAccountBalance

    /**
     * GouBau pay needs a bound GouBau account: the bind status is checked and, while unbound, the bind QR code
     * fetched and (with [showDialog]) the bind dialog asked for; once bound the dialog is closed.
     */
    fun enableGouBauPay(showDialog: Boolean) {
        val channel = selectChannel.value ?: return
        addDisposable(session { userId, sid -> depositRepository.getGbBindStatus(userId, sid, channel.id) }
            .flatMap { status ->
                gouBauPayBound = status.bindStatus.toApiBoolean()
                if (gouBauPayBound) Observable.just("")
                else session { userId, sid ->
                    depositRepository.getCgGbPayQrCode(userId, sid, DepositType.GouBauPay.code, null, null, null)
                }.map { it.qrCode.orEmpty() }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ qrCode ->
                if (gouBauPayBound) {
                    gouBauPayDialog.value = Resource(false)
                } else {
                    gouBauPayContent = qrCode
                    if (showDialog) gouBauPayDialog.value = Resource(true)
                }
            }, { onError(it) {} }))
    }

    fun isGouBauPayReady(): Boolean = gouBauPayBound

    /** True when the member has a bank account bound; otherwise the bind-bank hint is raised. */
    fun canPay(): Boolean {
        val bound = depositRepository.getDepositInfo()?.bankBind == "Y"
        if (!bound) withdrawHint.value = Resource(true)
        return bound
    }

    /**
     * Sends the deposit of the typed amount through the chosen bank and channel. An amount outside the channel's
     * limits is refused here with the limit message, as the server would.
     */
    fun submitDeposit(cgPayPassword: String?) {
        val bankId = selectBankId.value.orEmpty()
        val bank = bankById[bankId] ?: return
        val channel = selectChannel.value ?: return
        val amount = amountValue()
        limitError(channel, amount)?.let {
            errorMessage.value = Resource(it)
            return
        }
        // a check code first when the pay data asks one (CGPay's check code is its password; app pay sends none)
        if (checkRmCode == "Y" && verifyCode.isNullOrEmpty() && depositMethod != ChannelState.CGPayDeposit && depositMethod != ChannelState.PayApp) {
            showVerifyCode.value = Resource(true)
            return
        }
        loadingEvent.value = Resource(true)
        val giveUp = if (discountSelected) "N" else "Y"
        if (depositMethod == ChannelState.PayApp) {
            addDisposable(session { userId, sid ->
                depositRepository.submitAppPayDeposit(userId, sid, AppPayDepositRequest(
                    bankId, channel.id, amount.toString(), "", channel.payWay.orEmpty(), !discountSelected))
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingEvent.value = Resource(false)
                    val url = it.autoPayUrl ?: it.mobileSdk?.payUrl
                    if (!url.isNullOrEmpty()) redirectUrl.value = Resource(url)
                    processingDeposit.value = Resource(true)
                }, { onError(it) { loadingEvent.value = Resource(false) } }))
            return
        }
        val request = DepositQuickRequest(
            payMethodId = bank.paymentMethodId, bankId = bankId, amount = amount.toInt(), abandonGiveUp = giveUp,
            merchantId = channel.id, checkCode = verifyCode ?: cgPayPassword,
            SR = verifyKeys?.SR, SS = verifyKeys?.SS, TS = verifyKeys?.TS
        )
        addDisposable(session { userId, sid -> depositRepository.submitQuickDeposit(userId, sid, request) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingEvent.value = Resource(false)
                if (depositMethod == ChannelState.CryptoDeposit) {
                    cryptoOrderStatus.value = Resource(true)
                    cryptoOrder.value = Resource(it)
                } else {
                    depositResult.value = Resource(it)
                }
            }, { error ->
                onError(error) {
                    loadingEvent.value = Resource(false)
                    if (error is APIException && error.response.code in limitChangedCodes) refreshPayBank()
                }
            }))
    }

    /** The limit message for [amount] on [channel], or null when it is inside (a max of 0 means no upper limit). */
    private fun limitError(channel: PaymentChannel, amount: Long): String? {
        val min = channel.depositMin.toDoubleOrZero()
        val max = channel.depositMax.toDoubleOrZero()
        return when {
            amount <= 0 -> ResourceUtils.string(R.string.required)
            amount < min -> ResourceUtils.format(R.string.deposit_discount_amount_min, NumberFormatter.toMoney(NumberFormatter.format(channel.depositMin)))
            max != 0.0 && amount > max ->
                ResourceUtils.format(R.string.deposit_discount_amount_max, NumberFormatter.toMoney(NumberFormatter.format(channel.depositMax)))
            else -> null
        }
    }

    /** A crypto order already made for this method is shown again; none leaves the input as it is. */
    fun loadCryptoOrder() {
        cryptoOrder.value?.data?.let { cryptoOrder.value = Resource(it) }
    }

    /** Drops the expired crypto order so a new one can be sent. */
    fun requestCryptoOrder() {
        cryptoOrderStatus.value = Resource(false)
        cryptoOrder.value = Resource(null)
    }

    /**
     * Fetches the chosen crypto bank's deposit rate and locks it for the seconds the reply gives; when they run out
     * the order time-up dialog is raised.
     */
    fun confirmExchangeRate(onConfirmed: () -> Unit) {
        cancelCountdown()
        val bankId = selectBankId.value?.toIntOrNull() ?: return
        addDisposable(session { userId, sid ->
            depositRepository.getCryptoExchange(userId, sid, TransactionType.Deposit.code, bankId).toObservable()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ exchange ->
                exchangeRate.value = exchange.strRate.toDoubleOrNull()
                val seconds = exchange.iExpire.toLong()
                exchangeRateCountdown.value = seconds.toInt()
                countdownDisposable = Observable.intervalRange(1L, seconds, 1L, 1L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ exchangeRateCountdown.value = (seconds - it).toInt() }, { throw it }, {
                        if (depositMethod == ChannelState.CryptoDeposit) cryptoOrderTimeUp.value = Resource(true)
                    })
                countdownDisposable?.let { addDisposable(it) }
                onConfirmed()
            }, { onError(it) {} }))
    }

    /** Binds the typed wallet address to the chosen crypto bank (Crypto/WalletBind): the wallet a crypto withdrawal pays. */
    fun bindCryptoWallet() {
        val bankId = selectBankId.value?.toIntOrNull() ?: return
        addDisposable(session { userId, sid ->
            depositRepository.bindCryptoWallet(userId, sid, CryptoWalletBindRequest(bankId, inputCryptoWalletAddress.value.orEmpty()))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ walletBound.value = Resource(true) }, { onError(it) {} }))
    }

    fun cancelCountdown() {
        countdownDisposable?.dispose()
        countdownDisposable = null
        exchangeRateCountdown.value = 0
    }

    fun setVerifyCode(code: String?) {
        verifyCode = code
    }

    /** New captcha keys and their image (base64) for the verify-code dialog. */
    fun requestVerifyCode() {
        addDisposable(fetchVerifyCodeUseCase.execute()
            .flatMap { keys -> createSecurImageUseCase.execute().map { keys to it } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (keys, image) ->
                verifyKeys = keys
                verifyCodeImage.value = image.base64
            }, { onError(it) {} }))
    }

    /** A typed code sends the deposit with it. */
    fun confirmVerifyCode() {
        if (!verifyCode.isNullOrEmpty()) submitDeposit(null)
    }

    private fun <T : Any> session(call: (String, String) -> Observable<T>): Observable<T> =
        loginRepository.fetchSessionInfo().flatMapObservable { call(it.userID, it.sid) }

    /** A refusal of the API becomes the error dialog with its code appended; other errors are rethrown. */
    private fun onError(error: Throwable, after: () -> Unit) {
        after()
        if (error !is APIException) throw error
        errorMessage.value = Resource(ErrorMapper.appendErrCode(error.response.msg, error.response.code))
    }

    private val limitChangedCodes = DepositQuickResponse.Hint.values().map { it.strCode }
}
