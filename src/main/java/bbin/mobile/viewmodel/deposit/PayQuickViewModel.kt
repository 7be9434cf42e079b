/*
 * Backs a quick-pay deposit screen. It loads the default settings and then the bank data to build
 * the selectable payment list, and it can also load payment channels, submit a deposit, fetch an
 * online service URL and load a dated list of past entries. Callers set public fields such as
 * userName, password, amount, selectedChannel and the date range first. Each request method reads
 * them once and returns without a request if a needed one is missing. Every request runs on the io
 * scheduler, posts its result to a LiveData on the main thread, and is registered with
 * addDisposable. loadDefaultData must complete before loadPayQuickData, because the pay method
 * list it stores decides which groups are built.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.ErrorMapper
import app.navigation.promotion.AnalyticsTracker
import app.model.ChannelState
import app.model.Resource
import app.model.ResourceUtils
import app.core.domain.deposit.payquick.FetchPayQuickChannelUseCase
import app.core.domain.deposit.payquick.FetchPayQuickDataUseCase
import app.core.domain.deposit.payquick.FetchPayQuickDefaultUseCase
import app.core.domain.deposit.payquick.FetchPayQuickEntriesListUseCase
import app.core.domain.deposit.payquick.PayQuickDepositUseCase
import app.norranex.OnlineServiceLoader
import app.login.usecase.LoginStateObserver
import app.viewmodel.BaseViewModel
import bbin.mobile.data.api.deposit.Abandon
import bbin.mobile.data.api.deposit.PayBank
import bbin.mobile.data.api.deposit.PayQuickDataResponse
import bbin.mobile.data.api.deposit.PayQuickDefaultResponse
import bbin.mobile.data.api.deposit.PayQuickDepositResponse
import bbin.mobile.data.api.deposit.PayQuickEntriesListResponse
import bbin.mobile.data.api.deposit.PaymentChannel
import bbin.mobile.extension.exception.APIException
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class PayQuickViewModel(
    private val fetchPayQuickDefaultUseCase: FetchPayQuickDefaultUseCase,
    private val fetchPayQuickDataUseCase: FetchPayQuickDataUseCase,
    private val fetchPayQuickChannelUseCase: FetchPayQuickChannelUseCase,
    private val payQuickDepositUseCase: PayQuickDepositUseCase,
    private val fetchPayQuickEntriesListUseCase: FetchPayQuickEntriesListUseCase,
    private val fetchOnlineServiceUseCase: OnlineServiceLoader,
    getLoginResultUseCase: LoginStateObserver
) : BaseViewModel() {
    /**
     * userName and password must both be non-empty, or loadPaymentChannels and submitDeposit
     * return without sending anything.
     */
    var userName: String? = null
    var password: String? = null
    /**
     * Its id is sent as paymentChannelID, and a null value stops submitDeposit.
     */
    var selectedChannel: PaymentChannel? = null
    /**
     * Parsed as a whole number at submit time, so "12.5" or "abc" blocks the deposit.
     */
    var amount: String? = null
    /**
     * Sent only while loginStatus is not true; loadPayQuickData takes its own parameter and
     * ignores this field.
     */
    var sessionKey: String? = null
    /**
     * startTime and endTime are both required by loadEntries, which formats them as dates only, so
     * the time of day is dropped.
     */
    var startTime: Calendar? = null
    var endTime: Calendar? = null
    var qrCodeId: String? = null
    /**
     * Read when the data response arrives, not when it is requested; only HISTORY changes the
     * list, by adding a leading "all" row.
     */
    var mode = PayQuickMode.DEPOSIT

    enum class PayQuickMode {
        DEPOSIT, HISTORY, GUIDE
    }

    /**
     * Its current value is read synchronously in several places, and a null value counts as not
     * logged in wherever the code tests for == true.
     */
    val loginStatus = getLoginResultUseCase.getLoginState()
    private val defaultResponseData = MutableLiveData<PayQuickDefaultResponse>()
    val defaultResponseLiveData: LiveData<PayQuickDefaultResponse> get() = defaultResponseData
    /**
     * Filled only by loadDefaultData. While it is empty, loadPayQuickData builds no method groups
     * and no QR entries.
     */
    private var payMethodList: List<String> = emptyList()
    private val dataResponseData = MutableLiveData<PayQuickDataResponse>()
    val dataResponseLiveData: LiveData<PayQuickDataResponse> get() = dataResponseData
    private val payStatusData = MutableLiveData<Resource<Pair<Boolean,String>>>()
    val payStatus: LiveData<Resource<Pair<Boolean,String>>> get() = payStatusData
    /**
     * Rebuilt in place on each successful data load, not exposed as LiveData. Observers of
     * dataResponseLiveData run before the rebuild, while payStatus is set after it, so payStatus
     * observers see the new contents.
     */
    val displayBanks = mutableListOf<PayBank>()
    var bankList: List<PayBank> = emptyList()
    var cardList: List<PayBank> = emptyList()
    var phoneBankList: List<PayBank> = emptyList()
    private var payQRCodeBankList: List<PayBank> = emptyList()
    private val channelListData = MutableLiveData<Resource<List<PaymentChannel>>>()
    val channelList: LiveData<Resource<List<PaymentChannel>>> get() = channelListData
    private val abandonData = MutableLiveData<Abandon>()
    val abandonLiveData: LiveData<Abandon> get() = abandonData
    private val depositResponseData = MutableLiveData<Resource<PayQuickDepositResponse>>()
    val depositResponse: LiveData<Resource<PayQuickDepositResponse>> get() = depositResponseData
    private val onlineServiceUrlData = MutableLiveData<Resource<String>>()
    val onlineServiceUrl: LiveData<Resource<String>> get() = onlineServiceUrlData
    /**
     * Set true only by loadDefaultData and cleared on every finishing path of that call and of
     * loadPayQuickData.
     */
    val loadingState3 = MutableLiveData<Resource<Boolean>>()
    private val errorMessageState = MutableLiveData<Resource<String>>()
    val errorMessageData: MutableLiveData<Resource<String>>
        get() = errorMessageState
    /**
     * Sent to the deposit request as confirmAmount: true gives "N" and false gives "Y". Nothing in
     * this class changes it.
     */
    var firstLoad: Boolean = true


    private val entriesData = MutableLiveData<PayQuickEntriesListResponse>()
    val entriesLiveData: LiveData<PayQuickEntriesListResponse> get() = entriesData
    private val entriesLoading = MutableLiveData<Resource<Boolean>>()
    val entriesLoadingLiveData: LiveData<Resource<Boolean>> get() = entriesLoading
    /**
     * Sent unchanged as the entry type. An empty value stops loadEntries, and the QR code value
     * also requires qrCodeId.
     */
    var entryType: String = "all"

    fun loadPaymentChannels() {
        val currentUserName = userName
        val currentPassword = password
        if (currentUserName.isNullOrEmpty() || currentPassword.isNullOrEmpty()) return
        // A true login state sends no session key; a false or null state sends the stored
        // sessionKey, which may itself be null.
        val useSessionKey = loginStatus.value == true
        val disposable = fetchPayQuickChannelUseCase.fetchChannels(
            userName = currentUserName,
            password = currentPassword,
            sessionKey = if (useSessionKey) null else sessionKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    channelListData.value = Resource(response.paymentChannel)
                },
                { error ->
                    throw error
                },
                {
                }
            )
        addDisposable(disposable)
    }

    fun loadDefaultData() {
        // This flag stays true through the chained loadPayQuickData call and is cleared only when
        // that call finishes or when the chain stops early.
        loadingState3.value = Resource(true)
        val disposable = fetchPayQuickDefaultUseCase.fetchDefault()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { defaultData ->
                    defaultResponseData.value = defaultData
                    // Stored before the login check, so the list is kept even when loading stops
                    // here.
                    payMethodList = defaultData.payMethodList
                    // Only an explicit false stops here; a null login state still goes on to load
                    // the data, with no session key.
                    if (loginStatus.value == false) {
                        loadingState3.value = Resource(false)
                        return@subscribe
                    }
                    loadPayQuickData()
                },
                { error ->
                    loadingState3.value = Resource(false)
                    when (error) {
                        is APIException -> {
                            // Gateway errors become a user message with the code appended, and any
                            // other error is thrown from the callback.
                            if (ErrorMapper.isGatewayError(error)) {
                                val baseResponse = error.response
                                val message = ErrorMapper.appendErrCode(baseResponse.msg, baseResponse.code)
                                errorMessageState.value = Resource(message)
                            } else {
                                throw error
                            }
                        }
                        else -> throw error
                    }
                }
            )
        addDisposable(disposable)
    }

    /**
     * The parameter shadows the sessionKey field, and the default call from loadDefaultData passes
     * null.
     */
    fun loadPayQuickData(sessionKey: String? = null) {
        val disposable = fetchPayQuickDataUseCase.fetchData(sessionKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dataResponse ->
                    dataResponseData.value = dataResponse
                    bankList = dataResponse.payBankBankList
                    cardList = dataResponse.payCardBankList
                    phoneBankList = dataResponse.payPhoneBankList
                    payQRCodeBankList = dataResponse.payQRCodeBankList
                    abandonData.value = dataResponse.abandon
                    // Order of the rebuilt list: the "all" row (HISTORY only), then the bank, card
                    // and phone group rows with id "-1", then each QR bank. For example, with bank
                    // and QR in payMethodList, a non-empty bankList, an empty cardList and two QR
                    // banks in DEPOSIT mode, the list is the bank group row followed by the two QR
                    // banks.
                    displayBanks.clear()
                    if (mode == PayQuickMode.HISTORY) {
                        displayBanks.add(
                            PayBank(
                                "all",
                                ResourceUtils.getString(R.string.pay_quick_all),
                                "all"
                            )
                        )
                    }
                    // A group row is added only when the method is enabled in payMethodList and
                    // its bank list is non-empty; either condition alone is not enough.
                    if (payMethodList.contains(ChannelState.PayBank.value) && bankList.isNotEmpty()) {
                        val bank = PayBank(
                            "-1",
                            ResourceUtils.getString(R.string.pay_method_bank),
                            ChannelState.PayBank.value
                        )
                        displayBanks.add(bank)
                    }
                    if (payMethodList.contains(ChannelState.PayCard.value) && cardList.isNotEmpty()) {
                        val bank = PayBank(
                            "-1",
                            ResourceUtils.getString(R.string.pay_method_card),
                            ChannelState.PayCard.value
                        )
                        displayBanks.add(bank)
                    }
                    if (payMethodList.contains(ChannelState.PayPhone.value) && phoneBankList.isNotEmpty()) {
                        val bank = PayBank(
                            "-1",
                            ResourceUtils.getString(R.string.pay_method_phone),
                            ChannelState.PayPhone.value
                        )
                        displayBanks.add(bank)
                    }
                    if (payMethodList.contains(ChannelState.PayQRCode.value) && payQRCodeBankList.isNotEmpty()) {
                        // The QR entries are the same objects as in payQRCodeBankList, so the
                        // image fallback below also changes them there.
                        displayBanks.addAll(payQRCodeBankList)
                    }
                    // Entries without an image fall back to the pay quick icon
                    displayBanks.forEach {
                        if (it.imgUrl.isNullOrEmpty()) {
                            it.imgUrl = "payQuick"
                        }
                    }

                    loadingState3.value = Resource(false)
                    loadingState.value = Resource(false)
                    // The true flag with an empty message marks a successful load.
                    payStatusData.value = Resource(Pair(true,""))
                },
                { error ->
                    loadingState3.value = Resource(false)
                    loadingState.value = Resource(false)
                    // Logged-in users get gateway errors through errorMessageData. Others get the
                    // failure on payStatus with the code appended to the message.
                    if (loginStatus.value == true) {
                        when (error) {
                            is APIException -> {
                                if (ErrorMapper.isGatewayError(error)) {
                                    val baseResponse = error.response
                                    val message =
                                        ErrorMapper.appendErrCode(baseResponse.msg, baseResponse.code)
                                    errorMessageState.value = Resource(message)
                                } else {
                                    throw error
                                }
                            }
                            else -> throw error
                        }
                    } else {
                        when (error) {
                            is APIException -> {
                                val baseResponse = error.response
                                val message = ErrorMapper.appendErrCode(baseResponse.msg, baseResponse.code)
                                payStatusData.value = Resource(Pair(false,message))
                                // This exact status, errorCode and code combination replaces the
                                // message with an empty one, still marked as a failure.
                                if(baseResponse.status == "504" && baseResponse.errorCode == "02" && baseResponse.code == "111030101"){
                                    payStatusData.value = Resource(Pair(false,""))
                                }
                            }
                            else -> throw error
                        }
                    }

                }
            )
        addDisposable(disposable)
    }

    fun submitDeposit() {
        val mConfirmAmount = firstLoad
        // A null or non-numeric amount becomes -1 and fails the guard below.
        val amountLong = amount?.toLongOrNull() ?: -1L
        val currentUserName = userName
        val currentPassword = password
        val channel: PaymentChannel? = selectedChannel
        if (currentUserName.isNullOrEmpty() || currentPassword.isNullOrEmpty() || channel == null || amountLong < 0L) {
            return
        }
        // Uses the same rule as loadPaymentChannels: send the stored key only when loginStatus is
        // not true.
        val mSessionKey = if (loginStatus.value == true) null else sessionKey
        loadingState.value = Resource(true)
        val disposable = payQuickDepositUseCase.deposit(
            userName = currentUserName,
            password = currentPassword,
            money = amountLong.toString(),
            confirmAmount = if (mConfirmAmount) "N" else "Y",
            paymentChannelID = channel.id,
            sessionKey = mSessionKey
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { depositData ->
                    depositResponseData.value = Resource(depositData)
                    loadingState.value = Resource(false)
                },
                { error ->
                    loadingState.value = Resource(false)
                    throw error
                }
            )
        addDisposable(disposable)
        // Runs right after subscribing, so it is recorded for each request that passes the guard,
        // before and regardless of the server result.
        AnalyticsTracker.trackDeposit(ChannelState.PayFast.eventName, amountLong.toString())
    }

    /**
     * Posts only the service URL taken from the response. Errors go to OnlineServiceErrorConsumer
     * and completion goes to OnlineServiceFinishAction.
     */
    fun fetchOnlineServiceUrl() {
        val disposable = fetchOnlineServiceUseCase
            .loadOnlineService()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    onlineServiceUrlData.value =
                        Resource(
                            response.service.url
                        )
                },
                OnlineServiceErrorConsumer, OnlineServiceFinishAction
            )
        addDisposable(disposable)
    }

    /**
     * A stateless singleton, so every instance of this view model can share it; it throws whatever
     * error it receives.
     */
    private object OnlineServiceErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            //線上客服失敗
            throw throwable
        }
    }

    /**
     * Completion needs no handling, because the success callback has already posted the URL.
     */
    private object OnlineServiceFinishAction : Action {
        override fun run() {
        }
    }

    fun loadEntries() {
        // Local copies let the null checks smart-cast and keep the values fixed while the request
        // is built.
        val startTime = startTime
        val endTime = endTime
        if (startTime == null || endTime == null) {
            return
        }
        // Locale.US keeps the digits ASCII whatever the device locale, giving a four-digit year,
        // month and day joined by hyphens.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val mStartTime= sdf.format(startTime.time)
        val mEndTime= sdf.format(endTime.time)
        val mType = entryType
        // Only the QR code entry type needs an id: a missing one cancels the request, and any
        // other type sends null.
        val mQrCodeId = if (entryType == ChannelState.PayQRCode.value) {
            val currentQrCodeId = qrCodeId
            if (currentQrCodeId.isNullOrEmpty()) {
                return
            }
            currentQrCodeId
        } else null
        if(mType.isEmpty()) return
        entriesLoading.value = Resource(true)
        val disposable = fetchPayQuickEntriesListUseCase.fetchEntries(mStartTime, mEndTime, mType, mQrCodeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dataResponse ->
                    entriesData.value = dataResponse
                    entriesLoading.value = Resource(false)
                },
                { error ->
                    entriesLoading.value = Resource(false)
                    throw error
                },
                {
                }
            )
        addDisposable(disposable)
    }

    companion object {
    }
}
