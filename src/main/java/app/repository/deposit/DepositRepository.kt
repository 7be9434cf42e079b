/*
 * Declares the deposit data source in three kinds of member: asynchronous Observable and Single
 * calls that mostly take the member's userId and sid, synchronous getters that may return null,
 * and LiveData streams to watch. An RxJava Single gives one value or an error, while an Observable
 * may give several. A few members take other keys: getTransferList takes only a user,
 * getPayCompanyUserData only a userId, getPayQuickDefault only a domainCode, and clearDepositCache
 * nothing.
 */
package app.repository.deposit

import io.reactivex.Observable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import bbin.mobile.data.api.deposit.AppPayDepositRequest
import bbin.mobile.data.api.deposit.AppPayDepositResponse
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCGPayDispensingResponse
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingRequest
import bbin.mobile.data.api.deposit.ApplyCryptoDispensingResponse
import bbin.mobile.data.api.deposit.ApplyDispensingRequest
import bbin.mobile.data.api.deposit.ApplyDispensingResponse
import bbin.mobile.data.api.deposit.AuditDepositResponse
import bbin.mobile.data.api.deposit.BalanceRecycleResponse
import bbin.mobile.data.api.deposit.BankListResponse
import bbin.mobile.data.api.deposit.CGGBPayQrCodeResponse
import bbin.mobile.data.api.deposit.CGPayAccountResponse
import bbin.mobile.data.api.deposit.CGPayDigitalExchangeResponse
import bbin.mobile.data.api.deposit.CGPayDispensingDisplayResponse
import bbin.mobile.data.api.deposit.CheckCGPayRealNameResponse
import bbin.mobile.data.api.deposit.CheckDispensingResponse
import bbin.mobile.data.api.deposit.CryptoDispensingDisplayResponse
import bbin.mobile.data.api.deposit.CryptoExchangeResponse
import bbin.mobile.data.api.deposit.CryptoWalletBindRequest
import bbin.mobile.data.api.deposit.DepositInfoResponse
import bbin.mobile.data.api.deposit.DepositPayDataResponse
import bbin.mobile.data.api.deposit.DepositPayFastRequest
import bbin.mobile.data.api.deposit.DepositPayFastResponse
import bbin.mobile.data.api.deposit.DepositQuickRequest
import bbin.mobile.data.api.deposit.DepositQuickResponse
import bbin.mobile.data.api.deposit.DigitalExchangeResponse
import bbin.mobile.data.api.deposit.DispensingDisplayResponse
import bbin.mobile.data.api.deposit.FreeTransferWalletRequest
import bbin.mobile.data.api.deposit.FreeTransferWalletResponse
import bbin.mobile.data.api.deposit.GBBindStatusResponse
import bbin.mobile.data.api.deposit.PageInfoResponse
import bbin.mobile.data.api.deposit.PayCompanyDepositRequest
import bbin.mobile.data.api.deposit.PayCompanyDepositResponse
import bbin.mobile.data.api.deposit.PayCompanyDisplayResponse
import bbin.mobile.data.api.deposit.PayCompanyGetAccountListResponse
import bbin.mobile.data.api.deposit.PayCompanySetBranchRequest
import bbin.mobile.data.api.deposit.PayFastDepositResponse
import bbin.mobile.data.api.deposit.PayQuickDataResponse
import bbin.mobile.data.api.deposit.PayQuickDefaultResponse
import bbin.mobile.data.api.deposit.PayQuickDepositRequest
import bbin.mobile.data.api.deposit.PayQuickDepositResponse
import bbin.mobile.data.api.deposit.PayQuickEntriesListResponse
import bbin.mobile.data.api.deposit.PaymentChannel
import bbin.mobile.data.api.deposit.PaymentChannelResponse
import bbin.mobile.data.api.deposit.TranserWalletRequest
import bbin.mobile.data.api.deposit.TranserWalletResponse
import bbin.mobile.data.api.deposit.TransferBalanceRequest
import bbin.mobile.data.source.local.deposit.TransferListEntity
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity
import java.util.ArrayList

/**
 * What DepositRepositoryImpl serves: deposit, withdrawal (dispensing) and wallet-transfer data.
 */
interface DepositRepository {
    /**
     * A LiveData hands each active observer its latest value, so an observer that starts late
     * still sees the last deposit info if one has been set.
     */
    fun observeDepositInfo(): LiveData<DepositInfoResponse>
    /**
     * Same response type as observeDepositInfo and getDepositInfo, fetched asynchronously for the
     * given member.
     */
    fun fetchDepositInfo(userId: String, sid: String): Observable<DepositInfoResponse>
    fun getPageInfo(userId: String, sid: String): Observable<PageInfoResponse>
    fun getBankList(userId: String, sid: String): Observable<BankListResponse>
    /**
     * Returns at once and takes no member arguments; callers must handle null.
     */
    fun getDepositInfo(): DepositInfoResponse?
    fun getPayDataByType(userId: String, sid: String): Observable<DepositPayDataResponse>
    /**
     * Synchronous, nullable counterpart of observeDepositPayData.
     */
    fun getDepositPayData(): DepositPayDataResponse?
    fun observeDepositPayData(): LiveData<DepositPayDataResponse>
    /**
     * The dates and payMethod are strings whose format this interface does not fix; pageStart is
     * the only one that may be null.
     */
    fun getPayQuickEntries(userId: String, sid: String, startDate: String, endDate: String, payMethod: String, pageStart: String?): Observable<PayQuickEntriesListResponse>
    fun getFreeTransferWallet(userId: String, sid: String): Observable<FreeTransferWalletResponse>
    /**
     * Answers with the same response type as getFreeTransferWallet.
     */
    fun submitFreeTransferWallet(userId: String, sid: String, request: FreeTransferWalletRequest): Observable<FreeTransferWalletResponse>
    /**
     * Stored with no userId or sid beside the entity; the Single emits one Long on success.
     */
    fun savePayCompanyUserData(payCompanyUserDataEntity: PayCompanyUserDataEntity): Single<Long>
    /**
     * An RxJava 2 Single cannot emit null, so a member with no stored entity must come back as an
     * error or as a filled-in entity, never as null.
     */
    fun getPayCompanyUserData(userId: String): Single<PayCompanyUserDataEntity>
    fun checkDispensing(userId: String, sid: String, type: String): Observable<CheckDispensingResponse>
    fun getDispensingDisplay(userId: String, sid: String): Observable<DispensingDisplayResponse>
    /**
     * Single here and in applyCryptoDispensing, unlike the Observable of the other dispensing
     * calls: exactly one response or an error.
     */
    fun getCryptoDispensingDisplay(userId: String, sid: String): Single<CryptoDispensingDisplayResponse>
    fun applyDispensing(userId: String, sid: String, request: ApplyDispensingRequest): Observable<ApplyDispensingResponse>
    fun applyCryptoDispensing(userId: String, sid: String, request: ApplyCryptoDispensingRequest): Single<ApplyCryptoDispensingResponse>
    fun applyCgPayDispensing(userId: String, sid: String, request: ApplyCGPayDispensingRequest): Observable<ApplyCGPayDispensingResponse>
    fun getBalanceRecycle(userId: String, sid: String): Observable<BalanceRecycleResponse>
    fun getPayCompanyDisplay(userId: String, sid: String): Observable<PayCompanyDisplayResponse>
    fun getPayCompanyAccountList(userId: String, sid: String): Observable<PayCompanyGetAccountListResponse>
    /**
     * Emits only a Boolean instead of a response object.
     */
    fun setCompanyBranch(userId: String, sid: String, request: PayCompanySetBranchRequest): Observable<Boolean>
    fun submitCompanyDeposit(userId: String, sid: String, request: PayCompanyDepositRequest): Observable<PayCompanyDepositResponse>
    fun getPaymentChannel(userId: String, sid: String, payMethodId: String, bankId: String): Observable<PaymentChannelResponse>
    /**
     * Takes the same ids as getPaymentChannel plus a domainCode and an optional argument, and
     * answers with the same response type.
     */
    fun getPaymentChannelPage(userId: String, sid: String, payMethodId: String, bankId: String, domainCode: String, argument: String?): Observable<PaymentChannelResponse>
    fun submitQuickDeposit(userId: String, sid: String, request: DepositQuickRequest): Observable<DepositQuickResponse>
    fun getPayFastDeposit(userId: String, sid: String): Observable<PayFastDepositResponse>
    fun submitFastDeposit(userId: String, sid: String, request: DepositPayFastRequest): Observable<DepositPayFastResponse>
    fun getCgPayAccount(userId: String, sid: String, type: String): Observable<CGPayAccountResponse>
    fun checkCgPayRealName(userId: String, sid: String, real_name: String, type: String): Observable<CheckCGPayRealNameResponse>
    /**
     * bankAccount, name and mobile may each be null; type is required.
     */
    fun getCgGbPayQrCode(userId: String, sid: String, type: String, bankAccount: String?, name: String?, mobile: String?): Observable<CGGBPayQrCodeResponse>
    fun getCgPayDispensingDisplay(userId: String, sid: String, type: String): Observable<CGPayDispensingDisplayResponse>
    fun submitTransferWallet(userId: String, sid: String, request: TranserWalletRequest): Observable<TranserWalletResponse>
    /**
     * Keyed by a single user string, with no sid.
     */
    fun getTransferList(user: String): Observable<TransferListEntity>
    fun getAuditDeposit(userId: String, sid: String, type: String): Observable<AuditDepositResponse>
    /**
     * Emits a plain String, not a response object.
     */
    fun transferBalance(userId: String, sid: String, request: TransferBalanceRequest): Observable<String>
    /**
     * Needs no member ids, only the domainCode; getPayQuickData adds userId, sid and an optional
     * argument.
     */
    fun getPayQuickDefault(domainCode: String): Observable<PayQuickDefaultResponse>
    fun getPayQuickData(userId: String, sid: String, domainCode: String, argument: String?): Observable<PayQuickDataResponse>
    fun submitPayQuickDeposit(userId: String, sid: String, request: PayQuickDepositRequest): Observable<PayQuickDepositResponse>
    fun getDepositSequence(userId: String, sid: String): Observable<Long>
    /**
     * Emits a mutable java.util.ArrayList of channels for one currency and one payment vendor.
     */
    fun getPaymentChannels(userId: String, sid: String, currency: String, paymentVendorId: String): Observable<ArrayList<PaymentChannel>>
    fun submitAppPayDeposit(userId: String, sid: String, request: AppPayDepositRequest): Observable<AppPayDepositResponse>
    fun getCryptoExchange(userId: String, sid: String, action: String, direction: Int): Single<CryptoExchangeResponse>
    fun getCgPayDigitalExchange(userId: String, sid: String, action: String, direction: Int): Single<CGPayDigitalExchangeResponse>
    /**
     * Keyed by an Int orderNumber, where the crypto and CGPay exchanges take an action string
     * instead; all three take an Int direction.
     */
    fun getDigitalExchange(userId: String, sid: String, orderNumber: Int, direction: Int): Single<DigitalExchangeResponse>
    /**
     * Takes no arguments and returns nothing to wait on.
     */
    fun clearDepositCache()
    /**
     * merchantId is added to the usual userId and sid.
     */
    fun getGbBindStatus(userId: String, sid: String, merchantId: String): Observable<GBBindStatusResponse>
    /**
     * Observable<Any> gives the caller a value with no typed fields, so nothing can be read from
     * it without a cast.
     */
    fun bindCryptoWallet(userId: String, sid: String, request: CryptoWalletBindRequest): Observable<Any>
}
