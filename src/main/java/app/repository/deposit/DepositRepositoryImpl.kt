/*
 * Implements DepositRepository as a thin layer over DepositApi and two local DAOs. Nearly every
 * method forwards its arguments to one API or DAO call and returns the resulting reactive stream
 * unchanged, leaving threading to the subscriber. Two fetches, deposit info and pay data, also
 * copy each emitted response into a LiveData on the main thread, so the observe and get methods
 * can read the latest value. clearDepositCache swaps those holders for empty ones. The transfer
 * list goes from server to database: getDepositSequence stores it and getTransferList reads it
 * back.
 */
package app.repository.deposit

import io.reactivex.Observable
import io.reactivex.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import bbin.mobile.data.api.deposit.DepositApi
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
import bbin.mobile.data.source.local.deposit.DepositDao
import bbin.mobile.data.source.local.deposit.TransferListEntity
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataDao
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataEntity
import bbin.mobile.extension.utils.AppCtrlUtils
import java.util.ArrayList

/**
 * The two cached LiveData holders are instance state, so their contents are shared by every caller
 * of the same repository instance; the API and DAO dependencies are only delegated to.
 */
class DepositRepositoryImpl(
    private val depositApi: DepositApi,
    private val depositDao: DepositDao,
    private val payCompanyUserDataDao: PayCompanyUserDataDao,
) : DepositRepository {

    /**
     * Holds the latest pay data written by getPayDataByType; it is a var because clearDepositCache
     * replaces the whole holder.
     */
    private var depositPayDataResponse = MutableLiveData<DepositPayDataResponse>()
    /**
     * Holds the latest deposit info written by fetchDepositInfo; clearDepositCache resets it the
     * same way as the pay data holder.
     */
    private var depositInfoLiveData = MutableLiveData<DepositInfoResponse>()

    /**
     * Returns whichever holder is current at the time of the call; after clearDepositCache, a
     * holder obtained earlier gets no further updates, so observers must call this again.
     */
    override fun observeDepositInfo(): LiveData<DepositInfoResponse> = depositInfoLiveData

    /**
     * The request runs on the io scheduler, and the result moves to the main thread before
     * doOnNext because LiveData.value may only be set there; downstream operators and the
     * subscriber then run on io again. Nothing is cached unless the returned stream is subscribed.
     */
    override fun fetchDepositInfo(userId: String, sid: String): Observable<DepositInfoResponse> {
        return depositApi.depositInfo(userId, sid)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Overwrites the cache on each emission, so getDepositInfo returns the most recent
                // response; an error emission skips doOnNext and leaves the previous value in
                // place.
                depositInfoLiveData.value = it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Plain pass-through that sets no scheduler, so the subscriber chooses the threads, as with
     * the other delegating methods below.
     */
    override fun getPageInfo(userId: String, sid: String): Observable<PageInfoResponse> {
        return depositApi.fetchPageInfo(userId, sid)
    }

    override fun getBankList(userId: String, sid: String): Observable<BankListResponse> {
        return depositApi.getBankList(userId, sid)
    }

    /**
     * Synchronous read of the cache; it is null until a fetchDepositInfo emission has arrived, and
     * null again after clearDepositCache.
     */
    override fun getDepositInfo(): DepositInfoResponse? = depositInfoLiveData.value

    /**
     * Follows the same threading and caching pattern as fetchDepositInfo but stores into the pay
     * data holder; the language comes from appCtrlGetLanguageForBBGames, not the
     * appCtrlGetLanguage used by getPayCompanyDisplay, and is read when this method is called, not
     * at subscription.
     */
    override fun getPayDataByType(userId: String, sid: String): Observable<DepositPayDataResponse> {
        return depositApi.depositPayData(
            userId,
            sid,
            AppCtrlUtils.appCtrlGetLanguageForBBGames()
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread because of the observeOn above; each response replaces
                // the previously cached one.
                depositPayDataResponse.value = it
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
    }

    /**
     * Returns null until getPayDataByType has emitted, and again after clearDepositCache.
     */
    override fun getDepositPayData(): DepositPayDataResponse? = depositPayDataResponse.value

    /**
     * Like observeDepositInfo, this returns the holder that is current at call time.
     */
    override fun observeDepositPayData(): LiveData<DepositPayDataResponse> {
        return depositPayDataResponse
    }

    /**
     * pageStart may be null and is forwarded unchanged; the dates and payMethod are passed as
     * strings without parsing or validation in this layer.
     */
    override fun getPayQuickEntries(
        userId: String,
        sid: String,
        startDate: String,
        endDate: String,
        payMethod: String,
        pageStart: String?
    ): Observable<PayQuickEntriesListResponse> {
        return depositApi.payQuickEntriesList(
            userId,
            sid,
            startDate,
            endDate,
            payMethod,
            pageStart
        )
    }

    override fun getFreeTransferWallet(
        userId: String,
        sid: String
    ): Observable<FreeTransferWalletResponse> {
        return depositApi.getTransferWalletInfo(userId, sid)
    }

    override fun submitFreeTransferWallet(
        userId: String,
        sid: String,
        request: FreeTransferWalletRequest
    ): Observable<FreeTransferWalletResponse> {
        return depositApi.freeTransferWallet(userId, sid, request)
    }

    /**
     * Delegates to the DAO insert; the Long emitted is whatever that insert returns, and the
     * entity is not cached here.
     */
    override fun savePayCompanyUserData(payCompanyUserDataEntity: PayCompanyUserDataEntity): Single<Long> {
        return payCompanyUserDataDao.insertPayCompanyUserData(payCompanyUserDataEntity)
    }

    /**
     * Emits the stored entity for userId straight from the DAO; no sid is taken because nothing
     * goes to the server.
     */
    override fun getPayCompanyUserData(userId: String): Single<PayCompanyUserDataEntity> {
        return payCompanyUserDataDao.getPayCompanyUserData(userId)
    }

    override fun checkDispensing(userId: String, sid: String, type: String): Observable<CheckDispensingResponse> {
        return depositApi.checkDispensing(userId, sid, type)
    }

    override fun getDispensingDisplay(userId: String, sid: String): Observable<DispensingDisplayResponse> {
        return depositApi.getDispensingDisplay(userId, sid)
    }

    /**
     * Returns Single, as do applyCryptoDispensing and the exchange lookups further down, while
     * most other calls return Observable; callers must subscribe with the matching type.
     */
    override fun getCryptoDispensingDisplay(
        userId: String,
        sid: String
    ): Single<CryptoDispensingDisplayResponse> {
        return depositApi.getCryptoDispensingDisplay(userId, sid)
    }

    override fun applyDispensing(
        userId: String,
        sid: String,
        request: ApplyDispensingRequest
    ): Observable<ApplyDispensingResponse> {
        return depositApi.applyDispensing(userId, sid, request)
    }

    override fun applyCryptoDispensing(
        userId: String,
        sid: String,
        request: ApplyCryptoDispensingRequest
    ): Single<ApplyCryptoDispensingResponse> {
        return depositApi.applyCryptoDispensing(userId, sid, request)
    }

    override fun applyCgPayDispensing(
        userId: String,
        sid: String,
        request: ApplyCGPayDispensingRequest
    ): Observable<ApplyCGPayDispensingResponse> {
        return depositApi.applyCGPayDispensing(userId, sid, request)
    }

    override fun getBalanceRecycle(
        userId: String,
        sid: String
    ): Observable<BalanceRecycleResponse> {
        return depositApi.balanceRecycle(userId, sid)
    }

    /**
     * Adds the current language from AppCtrlUtils.appCtrlGetLanguage, evaluated when this method
     * is called rather than when the stream is subscribed.
     */
    override fun getPayCompanyDisplay(userId: String, sid: String): Observable<PayCompanyDisplayResponse> {
        return depositApi.payCompanyDisplay(
            userId,
            sid,
            AppCtrlUtils.appCtrlGetLanguage()
        )
    }

    override fun getPayCompanyAccountList(
        userId: String,
        sid: String
    ): Observable<PayCompanyGetAccountListResponse> {
        return depositApi.payCompanyGetAccountList(userId, sid)
    }

    /**
     * The Boolean emitted is the API's own result, forwarded without interpretation.
     */
    override fun setCompanyBranch(
        userId: String,
        sid: String,
        request: PayCompanySetBranchRequest
    ): Observable<Boolean> {
        return depositApi.payCompanySetBranch(userId, sid, request)
    }

    override fun submitCompanyDeposit(
        userId: String,
        sid: String,
        request: PayCompanyDepositRequest
    ): Observable<PayCompanyDepositResponse> {
        return depositApi.payCompanyDeposit(userId, sid, request)
    }

    override fun getPaymentChannel(
        userId: String,
        sid: String,
        payMethodId: String,
        bankId: String
    ): Observable<PaymentChannelResponse> {
        return depositApi.paymentChannel(userId, sid, payMethodId, bankId)
    }

    /**
     * Like getPaymentChannel but also takes domainCode and a nullable argument, and sends them to
     * a different API method.
     */
    override fun getPaymentChannelPage(
        userId: String,
        sid: String,
        payMethodId: String,
        bankId: String,
        domainCode: String,
        argument: String?
    ): Observable<PaymentChannelResponse> {
        return depositApi.payQuickPaymentChannel(userId, sid, payMethodId, bankId, domainCode, argument)
    }

    override fun submitQuickDeposit(
        userId: String,
        sid: String,
        request: DepositQuickRequest
    ): Observable<DepositQuickResponse> {
        return depositApi.depositQuick(userId, sid, request)
    }

    override fun getPayFastDeposit(userId: String, sid: String): Observable<PayFastDepositResponse> {
        return depositApi.getPayFastInitInfo(userId, sid)
    }

    override fun submitFastDeposit(
        userId: String,
        sid: String,
        request: DepositPayFastRequest
    ): Observable<DepositPayFastResponse> {
        return depositApi.sendDepositPayFast(userId, sid, request)
    }

    override fun getCgPayAccount(
        userId: String,
        sid: String,
        type: String
    ): Observable<CGPayAccountResponse> {
        return depositApi.getCGPayAccount(userId, sid, type)
    }

    /**
     * real_name and type are forwarded as given; no checking happens in this layer.
     */
    override fun checkCgPayRealName(
        userId: String,
        sid: String,
        real_name: String,
        type: String
    ): Observable<CheckCGPayRealNameResponse> {
        return depositApi.checkCGPayRealName(userId, sid, real_name, type)
    }

    /**
     * bankAccount, name and mobile are nullable and forwarded as they are.
     */
    override fun getCgGbPayQrCode(
        userId: String,
        sid: String,
        type: String,
        bankAccount: String?,
        name: String?,
        mobile: String?
    ): Observable<CGGBPayQrCodeResponse> {
        return depositApi.getCGGBPayQrCode(userId, sid, type, bankAccount, name, mobile)
    }

    override fun getCgPayDispensingDisplay(
        userId: String,
        sid: String,
        type: String
    ): Observable<CGPayDispensingDisplayResponse> {
        return depositApi.getCGPayDispensingDisplay(userId, sid, type)
    }

    override fun submitTransferWallet(
        userId: String,
        sid: String,
        request: TranserWalletRequest
    ): Observable<TranserWalletResponse> {
        return depositApi.transerWallet(userId, sid, request)
    }

    /**
     * Reads the copy written by getDepositSequence, which keys rows by userId, so user must be
     * that same id for the read to find it; no network call is made.
     */
    override fun getTransferList(user: String): Observable<TransferListEntity> = depositDao.getTransferList(user)


    override fun getAuditDeposit(userId: String, sid: String, type: String): Observable<AuditDepositResponse> {
        return depositApi.getAudit(userId, sid, type)
    }

    override fun transferBalance(
        userId: String,
        sid: String,
        request: TransferBalanceRequest
    ): Observable<String> {
        return depositApi.transferBalance(userId, sid, request)
    }

    override fun getPayQuickDefault(domainCode: String): Observable<PayQuickDefaultResponse> {
        return depositApi.payQuickDefault(domainCode)
    }

    override fun getPayQuickData(
        userId: String,
        sid: String,
        domainCode: String,
        argument: String?
    ): Observable<PayQuickDataResponse> {
        return depositApi.payQuickData(userId, sid, domainCode, argument)
    }

    override fun submitPayQuickDeposit(
        userId: String,
        sid: String,
        request: PayQuickDepositRequest
    ): Observable<PayQuickDepositResponse> {
        return depositApi.payQuickDeposit(userId, sid, request)
    }

    // Fetches the transfer list from the server and stores it locally for this user.
    override fun getDepositSequence(userId: String, sid: String): Observable<Long> {
        // For example, a call with userId "u1" wraps the response as TransferListEntity("u1",
        // response), inserts it and emits the insert's Long result; if the request fails, map and
        // the insert never run and the stream ends with that error.
        return depositApi.getTransferList(userId, sid)
            .map {
                TransferListEntity(userId, it)
            }.flatMap {
                // flatMap turns the DAO's Single into an Observable so it can follow the API
                // stream; each server emission causes one insert.
                depositDao.insertTransferList(it).toObservable()
            }
    }

    /**
     * Emits the channel list as an ArrayList straight from appPayMerchant; currency and
     * paymentVendorId are forwarded unchanged.
     */
    override fun getPaymentChannels(userId: String, sid: String, currency: String,
                                    paymentVendorId: String): Observable<ArrayList<PaymentChannel>> {
        return depositApi.appPayMerchant(userId, sid, currency, paymentVendorId)
    }

    override fun submitAppPayDeposit(
        userId: String,
        sid: String,
        request: AppPayDepositRequest
    ): Observable<AppPayDepositResponse> {
        return depositApi.appPayDeposit(userId, sid, request)
    }

    /**
     * direction is an Int forwarded unchanged; this layer assigns no meaning to its values.
     */
    override fun getCryptoExchange(userId: String, sid: String, action: String, direction: Int): Single<CryptoExchangeResponse> {
        return depositApi.getCryptoExchange(userId, sid, action, direction)
    }

    override fun getCgPayDigitalExchange(userId: String, sid: String, action: String, direction: Int): Single<CGPayDigitalExchangeResponse> {
        return depositApi.getCGPayDigitalExchange(userId, sid, action, direction)
    }

    /**
     * Unlike the two exchange calls above, this one takes an Int orderNumber instead of an action
     * string.
     */
    override fun getDigitalExchange(userId: String, sid: String, orderNumber: Int, direction: Int): Single<DigitalExchangeResponse> {
        return depositApi.getDigitalExchange(userId, sid, orderNumber, direction)
    }

    /**
     * Replaces both holders with new empty MutableLiveData objects instead of clearing their
     * values, so the get methods return null afterward, while observers of the old holders keep
     * their last value and see no further updates; a fetch still in flight writes into the new
     * holder, because doOnNext reads the field only when it fires.
     */
    override fun clearDepositCache() {
        depositInfoLiveData = MutableLiveData()
        depositPayDataResponse = MutableLiveData()
    }

    override fun getGbBindStatus(
        userId: String,
        sid: String,
        merchantId: String
    ): Observable<GBBindStatusResponse> {
        return depositApi.getGBBindStatus(userId, sid, merchantId)
    }

    /**
     * The response is typed as Any, so this layer gives callers no structured result beyond
     * success or error.
     */
    override fun bindCryptoWallet(userId: String, sid: String,
                                  request: CryptoWalletBindRequest): Observable<Any> {
        return depositApi.cryptoWalletBind(userId, sid, request)
    }

}
