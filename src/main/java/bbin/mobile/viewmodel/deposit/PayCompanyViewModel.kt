/*
 * Drives a pay-company deposit screen: it loads display data (banks, remit accounts, pay methods,
 * limits), checks amounts against those limits, picks a remit account and submits the deposit
 * request. Three loads meet in shared fields: fetchBankList fills bankListData, loadUserData fills
 * recentBankIds, and loadDisplay fills displayResponse and the bank, remit and pay-method lists.
 * They can finish in any order, so fillBankImages and filterSelectedBanks run after each one and
 * do nothing until displayResponse holds display data. Results reach the view only through
 * LiveData set on the main thread. A submit sends the captcha fields that fetchCaptcha sets and
 * then clears them, so each submit with the code check on needs a fresh fetchCaptcha.
 */
package bbin.mobile.viewmodel.deposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.viewmodel.BaseViewModel
import app.core.domain.deposit.DispatchRepo
import app.core.domain.deposit.FetchBankListUseCase
import app.core.domain.deposit.paycompany.DepositPayCompanyUseCase
import app.core.domain.deposit.paycompany.FetchPayCompanyDisplayUseCase
import app.core.domain.deposit.paycompany.GetPayCompanyUserDataUseCase
import app.core.domain.deposit.paycompany.SetPayCompanyBranchUseCase
import app.core.domain.deposit.paycompany.SetPayCompanyUserDataUseCase
import app.core.domain.register.CreateSecurImageUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.model.ChannelState
import app.model.Resource
import app.model.ResourceUtils
import app.error.ErrorMapper
import app.navigation.promotion.AnalyticsTracker
import bbin.mobile.data.api.deposit.BankListResponse
import bbin.mobile.data.api.deposit.DepositInfoResponse
import bbin.mobile.data.api.deposit.PayCompanyDepositRequest
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse
import bbin.mobile.data.api.deposit.PayCompanySetBranchRequest
import bbin.mobile.data.api.login.toDoubleOrZero
import bbin.mobile.extension.exception.APIException
import com.game6.`in`.r1.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * getDepositInfoUseCase and getMemberCurrencyUseCase are read only during construction, to build
 * depositInfo and memberCurrency.
 */
class PayCompanyViewModel(
    private val fetchPayCompanyDisplayUseCase: FetchPayCompanyDisplayUseCase,
    private val setPayCompanyBranchUseCase: SetPayCompanyBranchUseCase,
    private val depositPayCompanyUseCase: DepositPayCompanyUseCase,
    private val fetchBankListUseCase: FetchBankListUseCase,
    private val getPayCompanyUserDataUseCase: GetPayCompanyUserDataUseCase,
    private val setPayCompanyUserDataUseCase: SetPayCompanyUserDataUseCase,
    private val createSecurImageUseCase: CreateSecurImageUseCase,
    getDepositInfoUseCase: DispatchRepo,
    getMemberCurrencyUseCase: GetMemberCurrencyUseCase
) : BaseViewModel() {

    // DataMember
    var bankCode: String?= null   // checkRmCode 為 "Y" 時必須填入
    /**
     * Set from the PHPSESSID of the captcha response, sent in the deposit request, and cleared
     * again once the request succeeds or fails.
     */
    private var branchCode: String?= null // 驗證碼圖片的會話 ID
    var payMethods = listOf<PayCompanyDisplayResponse.PayMethod>()
    var banks = listOf<PayCompanyDisplayResponse.Bank>() // 所有支援的銀行
    var remits = listOf<PayCompanyDisplayResponse.Remit>() // 所有支援的匯款帳號
    private var bankListData = listOf<BankListResponse.Data>()
    /**
     * Rebuilt as a new list on every filterSelectedBanks call, in bankList order rather than in
     * recentBankIds order.
     */
    var selectedBanks = mutableListOf<PayCompanyDisplayResponse.Bank>() // 用來存放所有最新（常用銀行）
    /**
     * Bank ids as strings, newest first; submitDeposit updates it in memory and then writes it out
     * through saveRecentBanks.
     */
    private var recentBankIds: List<String> = listOf()
    /**
     * Holds the last PayCompanyDisplayResponse from loadDisplay; until then it is a String, so
     * every cast to PayCompanyDisplayResponse here fails and the caller returns early or falls
     * back.
     */
    var displayResponse: Any = ""

    // 判斷是否隨機選擇匯款帳號
    private var randomAccountSwitch: String = "N"

    // LiveData
    private val loading = MutableLiveData<Resource<Boolean>>()
    val loadingLive: LiveData<Resource<Boolean>> = loading

    private val submitting = MutableLiveData<Resource<Boolean>>()  // 監聽送出中
    val submittingLive: LiveData<Resource<Boolean>> = submitting

    private val refreshing = MutableLiveData<Resource<Boolean>>()  // 監聽畫面重繪
    val refreshingLive: LiveData<Resource<Boolean>> = refreshing

    private val pendingDialog =
        MutableLiveData<Resource<Boolean>>()

    val pendingDialogLive: LiveData<Resource<Boolean>> = pendingDialog

    private val depositResult =  // 監聽產生訂單的結果訊息
        MutableLiveData<Resource<Any>>()

    val depositResultLive: LiveData<Resource<Any>> = depositResult

    private val captchaImage =  // 監聽從 Server 端取得驗證碼圖片
        MutableLiveData<String>()

    val captchaImageLive: LiveData<String> = captchaImage

    private val needBankCodeState =  // 監聽是否需要輸入驗證碼
        MutableLiveData<Resource<Boolean>>()

    val needBankCodeLive: LiveData<Resource<Boolean>> = needBankCodeState

    val depositInfo = getDepositInfoUseCase.observe()

    val depositInfoLive:LiveData<DepositInfoResponse> = depositInfo

    /**
     * Null until depositInfo emits, so checks that compare with false treat the unknown state as
     * bound.
     */
    val bankBound: LiveData<Boolean> = depositInfo.map { depositInfo ->
        depositInfo.bankBind == "Y"
    }

    private val depositSubmitState =
        MutableLiveData<Resource<Boolean>>() // 載入顯示資料是否失敗

    val depositSubmitLive: LiveData<Resource<Boolean>> = depositSubmitState

    private val timeoutState = MutableLiveData<Resource<Boolean>>()

    val timeoutLive: LiveData<Resource<Boolean>> = timeoutState

    val memberCurrency = getMemberCurrencyUseCase.execute()

    private val errorMessage = MutableLiveData<Resource<String>>()
    val errorMessageLive = errorMessage

    // 判斷用戶是否需要綁定銀行
    private val needBindBankState = MutableLiveData<Resource<Boolean>>()
    val needBindBankLive = needBindBankState

    fun isEmptyAmount(amountString: String) = amountString.isEmpty()

    /**
     * Both loads start when the view model is built, independently of loadDisplay; each one ends
     * up calling filterSelectedBanks, which waits for display data.
     */
    init {
        fetchBankList() // 取得銀行的圖片（這只會呼叫一次）
        loadUserData()  // 取得最新（常用）銀行（這只會呼叫一次）
    }

    // 銀行列表圖片由 FetchBankListUseCase 與 DisplayUseCase 提供
    private fun fillBankImages() {
        val displayData =
            (displayResponse as? PayCompanyDisplayResponse) ?: return
        // Images are matched by comparing strId with the display bank id as text; banks and remits
        // without a match keep their current img.
        displayData.bankList.forEach {
            val bank =
                bankListData.find { bank -> bank.strId == it.id.toString() }
            if (bank != null) it.img = bank.strImgUrl
        }
        displayData.remitList.forEach {
            val bank =
                bankListData.find { bank -> bank.strId == it.bankId.toString() }
            if (bank != null) it.img = bank.strImgUrl
        }
        // Recomputed here so the recent-bank list holds the same bank objects that just received
        // images.
        filterSelectedBanks()
    }

    // 匯款銀行列表只提供 bankId 需要對照銀行列表
    private fun fillRemitNames() {
        val displayData =
            (displayResponse as? PayCompanyDisplayResponse) ?: return
        displayData.remitList.forEach {
            // Remit names come from the display bankList, matched on bankId; a remit whose bank is
            // absent keeps its name.
            val bank = displayData.bankList.find { bank -> it.bankId == bank.id }
            if (bank != null) it.name = bank.name
        }
    }

    // 取得列表中的 bankIds 對應的資料到「常用銀行」裡面
    private fun filterSelectedBanks() {
        val data = displayResponse as? PayCompanyDisplayResponse ?: return
        selectedBanks = mutableListOf()
        data.bankList.forEach {
            // Example: recentBankIds ["7","3"] and bankList ids 3, 5, 7 give selectedBanks with
            // banks 3 and 7, in that order.
            if (recentBankIds.contains(it.id.toString())) selectedBanks.add(it)
        }
    }

    fun showSubmitting() {
        submitting.value = Resource(true)
    }

    fun showRefreshing() {
        refreshing.value = Resource(true)
    }

    fun showPendingDialog() {
        loading.value = Resource(true)
    }

    // 取得驗證碼圖片，並且設定會話ID
    fun fetchCaptcha() {
        addDisposable(
            createSecurImageUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The session id kept here is sent later together with the captcha answer that
                    // the view puts in bankCode.
                    branchCode = it.PHPSESSID
                    captchaImage.value = it.base64
                }, { throw it }, {})
        )
    }

    private fun fetchBankList(){
        addDisposable(
            fetchBankListUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    bankListData = it
                    fillBankImages()
                },{throw it},{})
        )
    }

    // 用來取得常用銀行的資料
    private fun loadUserData() {
        addDisposable(
            getPayCompanyUserDataUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A saved list that is empty leaves recentBankIds as it was; a load error
                    // resets it to empty.
                    if (it.listRecentBank.isNotEmpty()) recentBankIds = it.listRecentBank
                    filterSelectedBanks()
                }, { recentBankIds = listOf() })
        )
    }

    /**
     * Returns true both when the member is bound and when depositInfo has not yet emitted.
     */
    fun isBankBound() = bankBound.value != false


    fun loadDisplay(shouldShowPendingDialog: Boolean? = false) {
        // Only an explicit false stops the load; a null bankBound lets it run.
        if (bankBound.value == false) return

        addDisposable(
            fetchPayCompanyDisplayUseCase.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    banks = it.bankList
                    remits = it.remitList
                    payMethods = it.payMethod
                    displayResponse = it

                    // The lists and displayResponse are assigned first because fillBankImages and
                    // fillRemitNames both read displayResponse.
                    pendingDialog.value = Resource(shouldShowPendingDialog!!)
                    loadingState.value = Resource(false)
                    fillBankImages()
                    fillRemitNames()
                    depositSubmitState.value = Resource(false)
                    // Any value other than "Y", including a missing one, keeps findRemitByBank on
                    // its first-match choice.
                    randomAccountSwitch = it.randomAccountSwitch ?: "N"
                }, { throwable ->
                    loadingState.value = Resource(false)
                    // A true depositSubmitState marks the display load as failed; the success path
                    // sets it to false.
                    depositSubmitState.value = Resource(true)

                    if (throwable is APIException) {
                        // The bind-bank prompt code goes to needBindBankState rather than an
                        // error, gateway errors show the server message, and every other failure
                        // is rethrown from the error callback.
                        if (throwable.response.code ==
                            PayCompanyDisplayResponse.Prompt.NEED_TO_BIND_BANK.strCode
                        ) {
                            needBindBankState.value = Resource(true)
                        } else {
                            when {
                                ErrorMapper.isGatewayError(throwable) -> {
                                    errorMessage.value = Resource(throwable.response.msg)
                                }

                                else -> throw throwable
                            }
                        }
                    } else {
                        throw throwable
                    }
                }, {})
        )
    }

    fun showDepositSubmitting(shouldShow: Boolean) {
        loadingState.value = Resource(shouldShow)
    }

    fun isRemitAmountValid(
        remitId: Int,
        depositAmount: Double
    ): Boolean {
        // An unknown remit id fails validation.
        val remit = findRemitById(remitId) ?: return false
        return isRemitAmountMinOk(remit, depositAmount)
                && isRemitAmountMaxOk(remit, depositAmount)
    }

    private fun isRemitAmountMinOk(remit: PayCompanyDisplayResponse.Remit, depositAmount: Double): Boolean {
        val amountMin = remit.amountMin
        return amountMin == null
                || amountMin == "0"
                || depositAmount >= amountMin.toDoubleOrZero()
    }

    private fun isRemitAmountMaxOk(remit: PayCompanyDisplayResponse.Remit, depositAmount: Double): Boolean {
        val amountMax = remit.amountMax
        // The upper bound follows the same rule: amountMax "500" accepts 500 and rejects 500.01,
        // while "0" leaves the amount unbounded.
        return amountMax == null
                || amountMax == "0"
                || depositAmount <= amountMax.toDoubleOrZero()
    }

    // setBranch 用來儲存畫面所填入的資訊
    private fun setBranch(orderNumberFromPaySet: String, branch: String, payMethodId: Int){
        // Called only from the deposit success path with the new entry id; the response itself is
        // ignored.
        addDisposable(
            setPayCompanyBranchUseCase.execute(
                PayCompanySetBranchRequest(
                    orderNumberFromPaySet,
                    branch,
                    payMethodId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({},{throw it},{})
        )
    }

    fun submitDeposit(
        amount: Double,
        payMethodId: Int,
        strName: String,
        strTime: String,
        strAbandon: String,
        selectedBankId: Int,
        depositWay: Int,
        strTradeNum: String,
        strProvince: String,
        strCity: String,
        strBranch: String,
        isCity: Boolean,
        isStreet: Boolean,
        strIDNum: String,
        strPhone: String,
        strTransferCode: String,
        strATMCode: String,
        strCardNum: String,
        strMemo: String
    ) {
        // Without loaded display data there is no orderNumber to send, so the submit stops and
        // turns the loading indicator off.
        val remitData =
            (displayResponse as? PayCompanyDisplayResponse) ?: run {
                loadingState.value = Resource(false)
                return
            }

        // 檢查是否需要驗證碼
        if (remitData.checkRmCode == "Y") {
            // When checkRmCode is "Y" and no code has been entered, the view is asked for one
            // through needBankCodeState and nothing is sent.
            if (bankCode.isNullOrEmpty()) {
                needBankCodeState.value = Resource(true)
                loadingState.value = Resource(false)
                return
            }
        }

        // 更新並儲存最新（常用）銀行（僅儲存銀行ID）
        recentBankIds = when {
            // An id already present leaves the order unchanged; a new id goes to the front and the
            // list is cut to five. Example: ["3","7","9","2","5"] and bank 8 give
            // ["8","3","7","9","2"].
            recentBankIds.contains(selectedBankId.toString()) -> {
                recentBankIds
            }
            recentBankIds.size >= 4 -> {        // 保留本次選擇與前四筆
                listOf(selectedBankId.toString()) + recentBankIds.subList(0, 4)
            }
            else -> {
                listOf(selectedBankId.toString()) + recentBankIds
            }
        }
        // Saved before the deposit request is sent, so the bank is remembered even if the deposit
        // then fails.
        saveRecentBanks()

        // The analytics event after this call runs as soon as the request is subscribed, not only
        // when it succeeds.
        addDisposable(
            depositPayCompanyUseCase.execute(
                PayCompanyDepositRequest(
                    remitData.orderNumber,
                    amount,
                    payMethodId,
                    strName,
                    strTime,
                    strAbandon,
                    selectedBankId,
                    depositWay,
                    bankCode,
                    branchCode,
                    strIDNum,
                    strPhone,
                    strTransferCode,
                    strATMCode,
                    strTradeNum,
                    strCardNum,
                    strMemo
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ payCompanyDepositResult ->
                    // Reset
                    bankCode = null
                    // The captcha fields are cleared on success and on failure alike, so a retry
                    // has to fetch a new captcha first.
                    branchCode = null

                    depositResult.value = Resource(payCompanyDepositResult)

                    // 省、市與分行皆為選填，有填寫時才儲存分行資訊
                    if ((strProvince + strCity + strBranch).isNotEmpty()) {
                        // Each part gets its unit from string resources, so an empty province or
                        // city still contributes its unit when another field is filled; city and
                        // branch units depend on isCity and isStreet.
                        val pvWithUnit =
                            strProvince + ResourceUtils.getString(R.string.pay_company_province)
                        val citWithUnit =
                            strCity + if (isCity) ResourceUtils.getString(R.string.pay_company_city)
                            else ResourceUtils.getString(R.string.pay_company_county)
                        val brcWithUnit =
                            strBranch + if (isStreet) ResourceUtils.getString(R.string.pay_company_street)
                            else ResourceUtils.getString(R.string.pay_company_branch)
                        // The entryId of the deposit result serves as the order number for
                        // setBranch.
                        setBranch(payCompanyDepositResult.entryId, pvWithUnit + citWithUnit + brcWithUnit, payMethodId)
                    }
                }, {
                    loadingState.value = Resource(false)
                    depositResult.value = Resource(false)

                    // Reset
                    bankCode = null
                    branchCode = null

                    if (it is APIException) {
                        // Only status "504" together with errorCode "02" raises timeoutState;
                        // every failure is still rethrown after the resets.
                        if (it.response.status == "504" && it.response.errorCode == "02") {
                            timeoutState.value = Resource(true)
                        }
                    }

                    throw it
                }, {})
        )

        // 記錄存款金額
        AnalyticsTracker.logEvent(
            ChannelState.PayCompany.eventKey(),
            amount.toString()
        )
    }

    // 由匯款帳號ID找到該帳號
    fun findRemitById(remitId: Int): PayCompanyDisplayResponse.Remit? {
        return remits.find { it.id == remitId }
    }

    // 由「金額」與「銀行ID」配上一個匯款帳號
    fun findRemitByBank(bankId: Int, amount: Double): PayCompanyDisplayResponse.Remit? {
        // Only remits whose limits admit the amount are considered; when none do, the result is
        // null.
        val agreeAmountRemits = filterRemitsByAmount(amount)

        return if (agreeAmountRemits.isEmpty()) {
            null
        } else if (randomAccountSwitch != "Y"){
            // Example: eligible remits with bankIds [2, 5, 5] and bankId 5 return the first
            // bankId-5 remit, while bankId 9 falls back to the bankId-2 remit.
            agreeAmountRemits.firstOrNull { it.bankId == bankId } ?: agreeAmountRemits[0]
        } else {
            // With the switch on "Y", one remit of the bank is picked at random, falling back to
            // the first eligible remit when the bank has none.
            val remit = agreeAmountRemits.filter {
                it.bankId == bankId
            }.randomOrNull()
            remit ?: agreeAmountRemits[0]
        }
    }

    private fun saveRecentBanks() {
        addDisposable(
            setPayCompanyUserDataUseCase.execute(recentBankIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { throw it }, {})
        )
    }

    /**
     * Throws if index is outside payMethods.
     */
    fun getPayMethodName(index: Int) = payMethods[index].name

    fun getBankNameById(id: Int): String {
        // An unknown id gives an empty string, and getBankUrlById behaves the same way.
        return banks.find { it.id == id }?.name.orEmpty()
    }

    fun getBankUrlById(id: Int): String {
        return banks.find { it.id == id }?.url.orEmpty()
    }

    fun isAmountAboveDepositMin(amountString: String): Boolean {
        val amount = amountString.toDoubleOrZero()
        // Without display data the minimum and maximum checks report false, while
        // isAmountBelowDiscount reports true.
        val data = displayResponse as? PayCompanyDisplayResponse ?: return false
        return amount >= data.paySet.depositMin.toDoubleOrZero()
    }

    fun isAmountBelowDepositMax(amountString: String): Boolean {
        val amount = amountString.toDoubleOrZero()
        val data = displayResponse as? PayCompanyDisplayResponse ?: return false
        return amount <= data.paySet.depositMax.toDoubleOrZero()
    }

    fun isAmountBelowDiscount(amountString: String): Boolean {
        val amount = amountString.toDoubleOrZero()
        val data = displayResponse as? PayCompanyDisplayResponse ?: return true
        return amount < data.paySet.discountAmount.toDoubleOrZero()
    }

    // 依據金額過濾匯款帳號（同時滿足最大值與最小值）
    fun filterRemitsByAmount(
        amount: Double
    ): List<PayCompanyDisplayResponse.Remit> {
        // Applies the same rule as isRemitAmountValid: a null or "0" bound leaves that side
        // unbounded.
        return remits.filter {
            isRemitAmountMinOk(it, amount)
        }.filter {
            isRemitAmountMaxOk(it, amount)
        }
    }
}
