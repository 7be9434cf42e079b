package bbin.mobile.data.api.deposit

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 * 入款 / 出款 / 轉帳 API. The first commit has no copy of this interface: the paths follow the
 * other APIs' naming (AIO6/<Manage>/<Name>) from the method names DepositRepositoryImpl calls.
 */
interface DepositApi {

    /**
     * 取得入款資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/DepositInfo")
    fun depositInfo(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<DepositInfoResponse>

    /**
     * 取得入款頁面資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PageInfo")
    fun fetchPageInfo(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<PageInfoResponse>

    /**
     * 取得銀行列表
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/BankList")
    fun getBankList(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<BankListResponse>

    /**
     * 取得入款方式資料
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayData")
    fun depositPayData(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("lang") lang: String
    ): Observable<DepositPayDataResponse>

    /**
     * 取得快速入款紀錄
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayQuick/EntriesList")
    fun payQuickEntriesList(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
        @Query("pay_method") payMethod: String,
        @Query("page_start") pageStart: String?
    ): Observable<PayQuickEntriesListResponse>

    /**
     * 取得免轉錢包資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/Transfer/WalletInfo")
    fun getTransferWalletInfo(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<FreeTransferWalletResponse>

    /**
     * 設定免轉錢包
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Transfer/FreeTransferWallet")
    fun freeTransferWallet(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: FreeTransferWalletRequest
    ): Observable<FreeTransferWalletResponse>

    /**
     * 檢查出款
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/Dispensing/Check")
    fun checkDispensing(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("type") type: String
    ): Observable<CheckDispensingResponse>

    /**
     * 取得出款頁面資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/Dispensing/Display")
    fun getDispensingDisplay(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<DispensingDisplayResponse>

    /**
     * 取得加密貨幣出款頁面資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/Crypto/Dispensing/Display")
    fun getCryptoDispensingDisplay(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Single<CryptoDispensingDisplayResponse>

    /**
     * 申請出款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/Dispensing/Apply")
    fun applyDispensing(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: ApplyDispensingRequest
    ): Observable<ApplyDispensingResponse>

    /**
     * 申請加密貨幣出款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/Crypto/Dispensing/Apply")
    fun applyCryptoDispensing(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: ApplyCryptoDispensingRequest
    ): Single<ApplyCryptoDispensingResponse>

    /**
     * 申請 CGPay 出款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/CGPay/Dispensing/Apply")
    fun applyCGPayDispensing(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: ApplyCGPayDispensingRequest
    ): Observable<ApplyCGPayDispensingResponse>

    /**
     * 額度回收
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Transfer/BalanceRecycle")
    fun balanceRecycle(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<BalanceRecycleResponse>

    /**
     * 取得公司入款頁面資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayCompany/Display")
    fun payCompanyDisplay(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("lang") lang: String
    ): Observable<PayCompanyDisplayResponse>

    /**
     * 取得公司入款帳號列表
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayCompany/GetAccountList")
    fun payCompanyGetAccountList(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<PayCompanyGetAccountListResponse>

    /**
     * 設定公司入款分行
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/PayCompany/SetBranch")
    fun payCompanySetBranch(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: PayCompanySetBranchRequest
    ): Observable<Boolean>

    /**
     * 公司入款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/PayCompany/Deposit")
    fun payCompanyDeposit(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: PayCompanyDepositRequest
    ): Observable<PayCompanyDepositResponse>

    /**
     * 取得支付通道
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PaymentChannel")
    fun paymentChannel(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("pay_method_id") payMethodId: String,
        @Query("bank_id") bankId: String
    ): Observable<PaymentChannelResponse>

    /**
     * 取得快速入款支付通道
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayQuick/PaymentChannel")
    fun payQuickPaymentChannel(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("pay_method_id") payMethodId: String,
        @Query("bank_id") bankId: String,
        @Query("domain_code") domainCode: String,
        @Query("argument") argument: String?
    ): Observable<PaymentChannelResponse>

    /**
     * 線上入款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/DepositQuick")
    fun depositQuick(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: DepositQuickRequest
    ): Observable<DepositQuickResponse>

    /**
     * 取得極速入款資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayFast/InitInfo")
    fun getPayFastInitInfo(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<PayFastDepositResponse>

    /**
     * 極速入款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/PayFast/Deposit")
    fun sendDepositPayFast(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: DepositPayFastRequest
    ): Observable<DepositPayFastResponse>

    /**
     * 取得 CGPay 帳號
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CGPay/Account")
    fun getCGPayAccount(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("type") type: String
    ): Observable<CGPayAccountResponse>

    /**
     * 檢查 CGPay 真實姓名
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CGPay/CheckRealName")
    fun checkCGPayRealName(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("real_name") realName: String,
        @Query("type") type: String
    ): Observable<CheckCGPayRealNameResponse>

    /**
     * 取得 CGPay / GBPay QR code
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CGPay/GBPayQrCode")
    fun getCGGBPayQrCode(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("type") type: String,
        @Query("bank_account") bankAccount: String?,
        @Query("name") name: String?,
        @Query("mobile") mobile: String?
    ): Observable<CGGBPayQrCodeResponse>

    /**
     * 取得 CGPay 出款頁面資訊
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CGPay/Dispensing/Display")
    fun getCGPayDispensingDisplay(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("type") type: String
    ): Observable<CGPayDispensingDisplayResponse>

    /**
     * 錢包轉帳
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Transfer/TranserWallet")
    fun transerWallet(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: TranserWalletRequest
    ): Observable<TranserWalletResponse>

    /**
     * 取得稽核
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/Audit")
    fun getAudit(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("type") type: String
    ): Observable<AuditDepositResponse>

    /**
     * 額度轉換
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/UserManage/Transfer/TransferBalance")
    fun transferBalance(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: TransferBalanceRequest
    ): Observable<String>

    /**
     * 取得快速入款預設資料
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayQuick/Default")
    fun payQuickDefault(
        @Query("domain_code") domainCode: String
    ): Observable<PayQuickDefaultResponse>

    /**
     * 取得快速入款資料
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/PayQuick/Data")
    fun payQuickData(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("domain_code") domainCode: String,
        @Query("argument") argument: String?
    ): Observable<PayQuickDataResponse>

    /**
     * 快速入款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/PayQuick/Deposit")
    fun payQuickDeposit(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: PayQuickDepositRequest
    ): Observable<PayQuickDepositResponse>

    /**
     * 取得轉帳列表
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/UserManage/Transfer/TransferList")
    fun getTransferList(
        @Header("userid") userId: String,
        @Header("sid") sid: String
    ): Observable<TransferListResponse>

    /**
     * 取得 App 支付商戶
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/AppPay/Merchant")
    fun appPayMerchant(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("currency") currency: String,
        @Query("payment_vendor_id") paymentVendorId: String
    ): Observable<ArrayList<PaymentChannel>>

    /**
     * App 支付入款
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/AppPay/Deposit")
    fun appPayDeposit(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: AppPayDepositRequest
    ): Observable<AppPayDepositResponse>

    /**
     * 取得加密貨幣匯率
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/Crypto/Exchange")
    fun getCryptoExchange(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("action") action: String,
        @Query("direction") direction: Int
    ): Single<CryptoExchangeResponse>

    /**
     * 取得 CGPay 數字貨幣匯率
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/CGPay/DigitalExchange")
    fun getCGPayDigitalExchange(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("action") action: String,
        @Query("direction") direction: Int
    ): Single<CGPayDigitalExchangeResponse>

    /**
     * 取得數字貨幣匯率
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/DigitalExchange")
    fun getDigitalExchange(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("order_number") orderNumber: Int,
        @Query("direction") direction: Int
    ): Single<DigitalExchangeResponse>

    /**
     * 取得 GBPay 綁定狀態
     */
    @Headers("Ekey:mobile")
    @GET("/elibomApi/WebService/AIO6/DepositManage/GBPay/BindStatus")
    fun getGBBindStatus(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Query("merchant_id") merchantId: String
    ): Observable<GBBindStatusResponse>

    /**
     * 綁定加密貨幣錢包
     */
    @Headers("Ekey:mobile")
    @POST("/elibomApi/WebService/AIO6/DepositManage/Crypto/WalletBind")
    fun cryptoWalletBind(
        @Header("userid") userId: String,
        @Header("sid") sid: String,
        @Body request: CryptoWalletBindRequest
    ): Observable<Any>
}
