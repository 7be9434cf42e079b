/*
 * Serves as the main activity's shared state and turns taps, deep links and shortcut keys into
 * navigation requests. handleAction, navigateByAction, launchGameByKind and openGame resolve a
 * lobby id, action name or game kind through the injected use cases, then publish the result as a
 * Resource on navigationEvent, tabSelection, bundleNavigation, categoryKind or enterGameKind.
 * Streams run on the RxJava io scheduler, deliver on the main thread and are mostly handed to
 * addDisposable. Balances flow from refreshBalance to fetchTransferWallet to loadBalances, which
 * leave currentBalance and interestBalance in fields that updateTotalBalance adds up. Error
 * consumers that rethrow send their error to the process-wide RxJava handler installed in init,
 * which turns it into errorInfo, errorDialog or a dialogEvent map; onCleared removes that handler.
 */
package bbin.mobile.viewmodel.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import bbin.mobile.common.util.DeepLinkLogin
import bbin.mobile.common.util.InterestWalletState
import bbin.mobile.ui.common.ActivityNavigator
import app.viewmodel.BaseViewModel
import app.navigation2.NavigationAction
import app.error.ErrorInfo
import app.error.ErrorMapper
import app.navigation2.launchOnMain
import app.core.common.model.BundleKey
import app.model.DepositPage
import app.model.GameKindUtils
import app.model.NaviAction
import app.model.NavigationTarget
import app.model.Resource
import bbin.mobile.common.util.GameNaviAction as SdkNaviAction
import app.model.SettlementAmount
import app.model.Shortcut
import bbin.mobile.data.api.login.UserData
import app.model.toApiBoolean
import app.navigation2.withIoContext
import app.di.AppConfig
import app.localize.PaymentLabels
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.domain.deposit.TransferWalletInfoUseCase
import app.core.domain.esb.EsbPlusUseCase
import app.home.AwardAdvFetcher
import app.home.CountFetcher
import app.home.MenuProvider
import app.home.UserIdListFetcher
import app.navigation.ConfigLoader
import app.navigation.NaviResolver
import app.navigation.SessionIdLoader
import app.norranex.OnlineServiceLoader
import app.core.domain.lobby.link.GameLinkUseCase
import app.lobby.product.ProductListStore
import app.lobby.recent.RecentPlayedRecorder
import app.lobby.session.IndependentGameLookup
import app.login.usecase.DefaultDataUseCase
import app.login.usecase.DefaultImageUseCase
import app.login.usecase.DomainSaver
import app.login.usecase.LoginStateObserver
import app.login.usecase.LogoutUseCase
import app.login.usecase.UserLoginInfoProvider
import app.login.usecase.UserSessionManager
import app.member.user.GameLauncher
import app.member.user.GameUrlLoader
import app.member.user.GetCommonInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.core.domain.member.GetMemberStateUseCase
import app.push.usecase.PushSocketUseCase
import app.push.usecase.PushInnerData
import bbin.mobile.data.api.deposit.FreeTransferWalletResponse
import bbin.mobile.data.api.home.AwardAdvResponse
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.api.home.banner.BannerRotate
import bbin.mobile.data.api.norranex.OnlineServiceResponse
import bbin.mobile.data.api.lobby.GameBusinessSidResponse
import bbin.mobile.data.api.login.appInfoV2.AppInfoV2Response
import bbin.mobile.data.api.push.PushStopRequest
import bbin.mobile.data.model.GameConfig
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.model.ToolBarConfig
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataEntity
import bbin.mobile.data.source.local.defaultData.DefaultDataImgEntity
import bbin.mobile.data.source.local.lobby.ProductListEntity
import bbin.mobile.data.source.local.login.UserLoginEntity
import bbin.mobile.data.source.local.recommend.RecommendEntity
import bbin.mobile.extension.exception.AIOException
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.exception.GMEmergencyMaintainException
import bbin.mobile.extension.exception.LoginException
import bbin.mobile.extension.exception.MaintainException
import bbin.mobile.extension.utils.AppCtrlUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.game6.`in`.r1.R
import com.google.gson.JsonSyntaxException
import io.reactivex.exceptions.CompositeException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import io.reactivex.functions.Consumer
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.arch.core.util.Function
import bbin.mobile.data.api.member.user.MemberUrlResponse
import bbin.mobile.data.source.local.config.ConfigEntity
import app.model.ImageSaver
import app.model.StorageKey
import timber.log.Timber
import kotlin.Pair
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Collaborators come in through the constructor. getLoginResultUseCase is a plain parameter, read
 * only to take the login LiveData for isLoggedIn. fetchMemberUrlUseCase and getMemberUrlUseCase
 * share the GameUrlLoader type: the first preloads the game and member configs in fetchMemberUrls,
 * and the second builds member-page configs in openLinkByKey. KoinComponent lets the by inject
 * delegate further down resolve its dependency.
 */
class MainViewModel(
    private val context: Context,
    private val fetchConfigUseCase: SessionIdLoader,
    private val refreshNewsUseCase: UserIdListFetcher,
    private val fetchMemberUrlUseCase: GameUrlLoader,
    private val getMemberUrlUseCase: GameUrlLoader,
    private val getGameLinkUseCase: GameLinkUseCase,
    private val getNaviWithConfigUseCase: NaviResolver,
    getLoginResultUseCase: LoginStateObserver,
    private val logoutUseCase: LogoutUseCase,
    private val updateRecentlyPlayedUseCase: RecentPlayedRecorder,
    private val getBalanceUseCase: GetBalanceUseCase,
    private val refreshBalanceUseCase: RefreshBalanceUseCase,
    private val getUrlUseCase: GameLauncher,
    private val refreshLinkUseCase: CountFetcher,
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    private val getMemberStateUseCase: GetMemberStateUseCase,
    private val fetchOnlineServiceUseCase: OnlineServiceLoader,
    private val getTransferWalletInfoUseCase: TransferWalletInfoUseCase,
    private val sharedSource: SharedPreferenceDataSource,
    private val getUserLoginInfoByUserUseCase: UserLoginInfoProvider,
    private val getConfigUseCase: ConfigLoader,
    private val getUserDataUseCase: UserSessionManager,
    private val getDefaultDataUseCase: DefaultDataUseCase,
    private val getDefaultDataImgListUseCase: DefaultImageUseCase,
    private val getProductListUseCase: ProductListStore,
    private val pushInnerUseCase: PushSocketUseCase,
    fetchAwardAdvUseCase: AwardAdvFetcher,
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val getIndependentUseCase: IndependentGameLookup,
    private val insertDomainUseCase: DomainSaver,
    private val getCustomMenuUseCase: MenuProvider,
    private val getCommonInfoUseCase: GetCommonInfoUseCase,
    private val getStringByNameUseCase: PaymentLabels,
    private val esbPlusUseCase: EsbPlusUseCase,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel(), KoinComponent {

    // Changed only through setVipCountdownRunning and resetVipCountdown; the countdown timer
    // itself never sets it.
    var isVipCountdownRunning = false
    // Seconds left, set to the start value by startVipCountdown and then lowered by its timer.
    // With 60, the ticks 1, 2, … 60 leave 59, 58, … 0.
    var vipCountdownSeconds = 0L
    // The single running countdown. It is disposed before a new one starts, in resetVipCountdown
    // and in onCleared, so at most one timer writes vipCountdownSeconds.
    private var countdownTimer: io.reactivex.disposables.Disposable? = null
    // Game balance from the Total row, or -1.0 when it is unknown or the member is logged out.
    // updateTotalBalance adds it only when it is not negative.
    private var currentBalance = 0.0

    // How resolveNavi says a kind opens. FRAGMENT goes to navigateToFragment, and GAME goes to
    // launchSdkGame.
    enum class NaviType {
        FRAGMENT,
        GAME
    }

    // resolveNavi's answer for one kind: the lobby id handed on in bundles, how to open it, and
    // the destination id. For GAME, a resId of -1 opens the game in the web view instead of an SDK
    // screen.
    data class NaviHolder(val lobbyId: String, val naviType: NaviType, val resId: Int)

    // Several methods read value!! (fetchTransferWallet, loadBalances, the two-callback
    // launchGameGuarded), so this LiveData must already hold a value when they run.
    val isLoggedIn: MutableLiveData<Boolean> = getLoginResultUseCase.getLoginState()
    // Written with postValue everywhere, so the global error handler and openEsbPlus may set it
    // from any thread.
    private var mutableErrorInfo: MutableLiveData<ErrorInfo> = MutableLiveData()
    val errorInfo: LiveData<ErrorInfo> = mutableErrorInfo
    private val mutableNavigationEvent = MutableLiveData<Resource<NavigationAction>>()
    val navigationEvent: LiveData<Resource<NavigationAction>> = mutableNavigationEvent
    private val mutableLoading = MutableLiveData<Resource<Boolean>>()
    // The same object as mutableLoading, exposed as mutable. launchSdkGame, loadBusinessSid and
    // openEsbPlus write it directly to end loading on success or error.
    val loadingEvent: MutableLiveData<Resource<Boolean>> = mutableLoading
    /** Dialogs the error handler and showWarningEvent ask for: "title", "content" and, optionally, "cbConfirm". */
    val dialogEvent: MutableLiveData<Map<String, String?>> = mutableWarningEvent
    private val mutableShowLoading = MutableLiveData<Resource<Boolean>>()
    val showLoading: MutableLiveData<Resource<Boolean>> = mutableShowLoading
    private val mutableTabSelection = MutableLiveData<Resource<Int>>()
    val tabSelection: MutableLiveData<Resource<Int>> = mutableTabSelection
    private val mutableErrorDialog = MutableLiveData<ErrorInfo>()
    val errorDialog: LiveData<ErrorInfo> = mutableErrorDialog
    // openLinkByKey's callers aside, this carries bundle requests: an empty Bundle from
    // onLogoutClicked and PostEmptyBundleAction, and a selectTab register bundle from
    // navigateToRegister.
    private val mutableBundleNavigation = MutableLiveData<Resource<Bundle>>()
    val bundleNavigation: MutableLiveData<Resource<Bundle>> = mutableBundleNavigation
    // Wallet rows without the Total and Interest rows, paired with the transfer-wallet reply they
    // were loaded for. resetWalletInfo replaces it with an empty list and a guest reply.
    private val mutableWalletInfo = MutableLiveData<Pair<List<BalanceEntity>, FreeTransferWalletResponse>>()
    val walletInfo: LiveData<Pair<List<BalanceEntity>, FreeTransferWalletResponse>> = mutableWalletInfo
    private val mutableCashPayment = MutableLiveData<Resource<Boolean>>()
    val cashPayment: LiveData<Resource<Boolean>> = mutableCashPayment
    private val mutableApiHallGroup = MutableLiveData<Resource<Boolean>>()
    val apiHallGroup: LiveData<Resource<Boolean>> = mutableApiHallGroup
    private val mutableBalance = MutableLiveData<Resource<Double>>()
    val balance: MutableLiveData<Resource<Double>> = mutableBalance
    private val mutableBalanceState = MutableLiveData<Resource<SettlementAmount>>()
    val balanceState: MutableLiveData<Resource<SettlementAmount>> = mutableBalanceState
    private val mutableTotalBalance = MutableLiveData<Resource<Double>>()
    val totalBalance: MutableLiveData<Resource<Double>> = mutableTotalBalance
    // Holds the url itself when handleAction gets one of the five category shortcut keys.
    private val mutableCategoryKind = MutableLiveData<Resource<String>>()
    val categoryKind: MutableLiveData<Resource<String>> = mutableCategoryKind
    // Set by loadGameConfig for the kinds that open through their own entry page instead of
    // resolveNavi.
    private val mutableEnterGameKind = MutableLiveData<Resource<String>>()
    val enterGameKind: MutableLiveData<Resource<String>> = mutableEnterGameKind
    private val mutablePushInner = MutableLiveData<Resource<PushInnerData>>()
    val pushInner: LiveData<Resource<PushInnerData>> = mutablePushInner
    private val mutableFeedbackEnabled = MutableLiveData<Boolean>()
    val feedbackEnabled: MutableLiveData<Boolean> = mutableFeedbackEnabled
    private val mutableSideMenu = MutableLiveData<List<SideMenuEntity>>()
    // An identity map, so observers get a read-only LiveData that follows each value set on
    // mutableSideMenu.
    val sideMenu: LiveData<List<SideMenuEntity>> = mutableSideMenu.map { it }
    private val mutableToolBarConfig = MutableLiveData<ToolBarConfig>()
    val toolBarConfig: LiveData<ToolBarConfig> = mutableToolBarConfig
    private val mutableViewClick = MutableLiveData<((View) -> Unit)?>()
    val viewClick: LiveData<((View) -> Unit)?> = mutableViewClick
    private val mutableTabsVisible = MutableLiveData<Boolean>()
    val tabsVisible: LiveData<Boolean> = mutableTabsVisible
    private val mutableProgressVisible = MutableLiveData<Boolean>()
    val progressVisible: LiveData<Boolean> = mutableProgressVisible
    private val mutableBalanceText = MutableLiveData<String>()
    val balanceText: LiveData<String> = mutableBalanceText
    private val mutableAccount = MutableLiveData<String>()
    val account: LiveData<String> = mutableAccount
    private val mutableLobbyStatus = MutableLiveData<Resource<Boolean>>()
    val lobbyStatus: LiveData<Resource<Boolean>> = mutableLobbyStatus
    val loadingFlag = MutableLiveData(false)
    val appInfo = MutableLiveData<Resource<Pair<Boolean, AppInfoV2Response>>>()
    val selectedIndex = MutableLiveData(-1)
    val refreshEvent = MutableLiveData<Resource<Boolean>>()
    private val mutableAwardAdv = MutableLiveData<Resource<Pair<List<AwardAdvResponse.AwardAdvEntity>, String?>>>()
    val awardAdv: LiveData<Resource<Pair<List<AwardAdvResponse.AwardAdvEntity>, String?>>> = mutableAwardAdv
    // Starts from the stored preference. toggleRightHand keeps the preference and this LiveData in
    // step.
    val rightHand = MutableLiveData(sharedSource.isRightHand)
    private val mutableShowDialog = MutableLiveData<Resource<Boolean>>()
    val showDialog: LiveData<Resource<Boolean>> = mutableShowDialog
    private val mutableEsbPlusUrls = MutableLiveData<Resource<List<String>>>()
    val esbPlusUrls: LiveData<Resource<List<String>>> = mutableEsbPlusUrls
    private val mutableErrorMessage = MutableLiveData<Resource<String>>()
    val errorMessage: LiveData<Resource<String>> = mutableErrorMessage

    private val mutableAdvertisementShown = MutableLiveData<Resource<Boolean>>()

    private val mutableVipCountdown = MutableLiveData<VipCountdownResponse?>()
    val vipCountdown: LiveData<VipCountdownResponse?> = mutableVipCountdown
    private val mutableLoadingOverlay = MutableLiveData<Boolean>()
    val loadingOverlay: LiveData<Boolean> = mutableLoadingOverlay
    // Starts at Normal(0.0), so a total computed before any load adds no interest. Maintain and
    // Empty both count as 0 in updateTotalBalance.
    private var interestBalance: SettlementAmount = SettlementAmount.Normal(0.0)
    var isFirstLaunch = true
    // Maps game kind to display name in the app language. saveDefaultData rebuilds it, and
    // getGameName returns an empty string for kinds not in it.
    private val gameNames = mutableMapOf<String, String>()
    // The show_pop_notice switch, which the start-up loads after this view model is made: read when asked, until set.
    private var launchComplete: Boolean? = null
    // A stored false also wins over AppConfig.isForceUpdate; only a launchComplete that was never
    // set falls back to that flag.
    var isLaunchComplete: Boolean
        get() = launchComplete ?: AppConfig.isForceUpdate
        set(value) { launchComplete = value }

    val advertisementShown: MutableLiveData<Resource<Boolean>>
        get() = mutableAdvertisementShown

    // The handler is set as soon as the view model is built, so errors rethrown by the
    // subscriptions below have somewhere to go. RxJavaPlugins holds a single handler, so the most
    // recently built MainViewModel owns it.
    init {
        initErrorHandler()
    }

    // Global RxJava error handler: turns failures into error info or dialog content
    private fun initErrorHandler() {
        // When an error consumer itself throws, RxJava passes a CompositeException to this
        // handler, which is why only that type is unpacked; any other throwable gets the generic
        // system dialog. Each inner error maps to an ErrorInfo posted to errorInfo. A dialog case
        // or a handled code instead returns from the handler and skips the remaining inner errors.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(io.reactivex.functions.Consumer<Throwable> handler@{ e ->
            timber.log.Timber.w(e)
            e.printStackTrace()

            timber.log.Timber.w(Unit.toString())
            if (e is CompositeException) {
                e.getExceptions().forEach { err ->
                    when (err) {
                        is HttpException -> {
                            // HTTP and timeout errors map straight to ErrorInfo, without the
                            // dialog-code check that APIException gets.
                            ErrorMapper.fromHttpException(err)
                        }

                        is SocketTimeoutException -> {
                            ErrorMapper.fromTimeout(err)
                        }

                        is APIException -> {
                            val errorInfo = ErrorMapper.fromApiException(err)
                            // An APIException whose aioErrorCode is on ErrorMapper's dialog list
                            // goes to errorDialog through checkErrorHandled, and the handler stops
                            // there. Any other APIException is posted like the other errors.
                            if (checkErrorHandled(errorInfo)) return@handler
                            errorInfo
                        }

                        is AIOException -> {
                            // An AIOException with no message yields null, so nothing is posted
                            // for it.
                            err.message?.let {
                                ErrorInfo(message = it)
                            }
                        }

                        is MaintainException -> {
                            // The cause's message is read as a game kind whose name goes first.
                            // With gameNames holding K as "Lobby K" and a message " closed", the
                            // dialog reads "Lobby K closed"; an unknown kind adds nothing. Literal
                            // backslash-n pairs become real line breaks.
                            val message = "${getGameName(err.cause?.message ?: "")}${err.message}"
                            dialogEvent.postValue(
                                mapOf(
                                    "title" to context.getString(R.string.SystemMsg),
                                    "content" to message.replace("\\n", "\n")
                                )
                            )
                            return@handler
                        }

                        is GMEmergencyMaintainException -> {
                            // This is the only dialog this class posts with a cbConfirm entry, set
                            // to popBack.
                            dialogEvent.postValue(
                                mapOf(
                                    "title" to context.getString(R.string.SystemMsg),
                                    "content" to err.message?.replace("\\n", "\n"),
                                    "cbConfirm" to "popBack"
                                )
                            )
                            return@handler
                        }

                        is LoginException -> {
                            dialogEvent.postValue(
                                mapOf(
                                    "title" to context.getString(R.string.SystemMsg),
                                    "content" to err.message?.replace("\\n", "\n")
                                )
                            )
                            return@handler
                        }

                        is JsonSyntaxException -> {
                            // Parse failures show the localized parse-error text, then the raw
                            // exception message on the next line.
                            dialogEvent.postValue(
                                mapOf(
                                    "title" to context.getString(R.string.SystemMsg),
                                    "content" to context.getString(R.string.errJsonParse) + "\n" + err.message
                                )
                            )
                            return@handler
                        }

                        is IndexOutOfBoundsException -> {
                            // Index errors post no dialog and no error info, and the rest of the
                            // composite is skipped too.
                            return@handler
                        }

                        else -> {
                            // Any other inner error posts the mapper's generic unknown error.
                            ErrorMapper.unknownError()
                        }
                    }?.let {
                        // Uses postValue because the handler runs on whichever thread failed.
                        // LiveData keeps only the last of several posts made before the main
                        // thread runs, so one composite with two mapped errors may show only the
                        // second.
                        mutableErrorInfo.postValue(it)
                    }
                }
            } else {
                // A throwable that is not a CompositeException shows a system dialog with its
                // message.
                val msg = e.message
                e.printStackTrace()
                dialogEvent.postValue(
                    mapOf(
                        "title" to context.getString(R.string.SystemMsg),
                        "content" to "未預期的錯誤,$msg,${Unit}"
                    )
                )
            }
        })
    }

    // Removes the process-wide handler set in init, so this view model's LiveData stops receiving
    // RxJava errors. The countdown is disposed here by hand because it is never given to
    // addDisposable.
    override fun onCleared() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null as io.reactivex.functions.Consumer<in Throwable>?)
        countdownTimer?.dispose()
        super.onCleared()
    }

    fun showLoadingOverlay() {
        mutableLoadingOverlay.value = true
    }

    fun hideLoadingOverlay() {
        mutableLoadingOverlay.value = false
    }

    // Adds the interest amount (Normal only) to the game balance when that balance is not
    // negative. Interest 12.5 with balance 100.0 gives 112.5; balance -1.0 gives 12.5; Maintain
    // with balance 100.0 gives 100.0.
    fun updateTotalBalance() {
        val interestAmount = (interestBalance as? SettlementAmount.Normal)?.amount ?: 0.0
        val total = if (currentBalance >= 0) interestAmount + currentBalance else interestAmount
        mutableTotalBalance.value = Resource(total)
    }

    // Flips the stored preference first, then reads it back, so the LiveData shows what was saved.
    fun toggleRightHand() {
        sharedSource.isRightHand = !sharedSource.isRightHand
        rightHand.value = (sharedSource.isRightHand)
    }

    fun setEsbPlusUrls(esbPlusUrls: List<String>) {
        mutableEsbPlusUrls.value = Resource(esbPlusUrls)
    }

    // Runs synchronously on the stored default data. A null or empty list leaves the shortcut
    // cache and the name map as they were instead of clearing them.
    fun restoreDefaultData() {
        val list = getDefaultDataUseCase.getDefaultDataDirectly()
        if (!list.isNullOrEmpty()) {
            saveDefaultData(list)
        }
    }

    // All three start at once. fetchConfig's completion also triggers refreshHome, and
    // loadDefaultData and fetchDefaultDataImages each subscribe to getDefaultData separately.
    fun loadHomeData() {
        fetchConfig()
        loadDefaultData()
        fetchDefaultDataImages()
    }

    fun refreshHome() {
        refreshNews()
        fetchMemberUrls()
        refreshLinks()
    }

    // Both loads run for their effect inside the use case; results and errors are dropped here.
    fun fetchMemberUrls() {
        addDisposable(fetchMemberUrlUseCase.loadGameConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, {})
        )

        addDisposable(fetchMemberUrlUseCase.loadMemberConfig()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, {})
        )
    }

    // Opens the service URL outside the app. An error is rethrown, so it reaches the global
    // handler inside a CompositeException.
    fun openOnlineService() {
        addDisposable(
            fetchOnlineServiceUseCase.loadOnlineService()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    { onlineServiceResponse: OnlineServiceResponse ->
                        navigateByAction("OpenOutSide", onlineServiceResponse.service.url)
                    },
                    { throw it },
                    {}
                )
        )
    }

    // Splits on the word target. "promo; target=_blank" gives appName "promo" (spaces and
    // semicolons removed) and targetBlank true; that is neither http nor a path, so handleAction
    // gets lobbyId "m_promo". "/news target=blank" instead goes to handleAction as a url with
    // isBlank true. An empty appName that is not a link does nothing.
    fun handleDeepLink(msg: String) {
        val targetList = msg.split("target")
        val appName = targetList[0].replace(" ", "").replace(";", "")
        val targetBlank = if (targetList.size > 1) targetList[1].contains("blank") else false
        if (!appName.startsWith("http") && !appName.startsWith("/")) {
            if (appName.isNotEmpty()) {
                val parseName = if (!appName.startsWith("m_")) {
                    "m_$appName"
                } else {
                    appName
                }
                handleAction(parseName, null, null, null)
            }
        } else {
            handleAction(null, appName, targetBlank, null)
        }
    }

    fun updateRecentlyPlayed(game: Any?) {
        // game must not be null: the !! throws before anything is saved.
        addDisposable(updateRecentlyPlayedUseCase.saveEntity(game!!)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, {})
        )
    }

    // refreshHome runs only on completion. If loading the session id fails, the error is swallowed
    // and news, member URLs and links are not refreshed.
    fun fetchConfig() {
        fetchConfigUseCase.loadSessionId()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({}, {}, { refreshHome() })
            .also { addDisposable(it) }
    }

    // Each emitted list replaces the shortcut cache and the game names. Errors are ignored.
    fun loadDefaultData() {
        addDisposable(
            getDefaultDataUseCase.getDefaultData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ list: List<DefaultDataEntity> ->
                    saveDefaultData(list)
                }, {}, {})
        )
    }

    // Collects the default data images that are missing or changed in the local image list
    fun fetchDefaultDataImages() {
        addDisposable(
            getDefaultDataUseCase.getDefaultData()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ defaultDataList: List<DefaultDataEntity> ->
                    val newImages = ArrayList<DefaultDataImgEntity>()
                    // Each non-empty image URL is compared with the saved row of the same kind and
                    // index; a missing row or a different URL queues a download keyed kind_index.
                    // With saved row A index 0 at url1 and default data A holding [url1, url2],
                    // only A_1 with url2 is queued.
                    val savedImages = getDefaultDataImgListUseCase.getDefaultImgListDirectly()
                    if (!savedImages.isNullOrEmpty()) {
                        defaultDataList.forEach { entity ->
                            entity.img?.forEachIndexed { index, imgUrl ->
                                val savedImage = savedImages.firstOrNull {
                                    entity.gameKind == it.gameKind && it.imgIndex == index
                                }
                                if (savedImage?.img_URL != imgUrl && imgUrl.isNotEmpty()) {
                                    newImages.add(
                                        DefaultDataImgEntity("${entity.gameKind}_$index", entity.gameKind, index, imgUrl)
                                    )
                                }
                            }
                        }
                        downloadDefaultImages(newImages)
                    } else {
                        // With nothing saved yet, every non-empty URL of every kind is queued.
                        defaultDataList.forEach { entity ->
                            entity.img?.forEachIndexed { index, imgUrl ->
                                if (imgUrl.isNotEmpty()) {
                                    newImages.add(
                                        DefaultDataImgEntity("${entity.gameKind}_$index", entity.gameKind, index, imgUrl)
                                    )
                                }
                            }
                        }
                        downloadDefaultImages(newImages)
                    }
                }, {}, {})
        )
    }

    // A null list does nothing. Each entity gets its own asynchronous OkHttp call; failures are
    // dropped, and only successful responses reach ImageDownloadCallback. img_URL must be
    // non-null, or the !! throws on the calling thread before the remaining entities are queued.
    fun downloadDefaultImages(list: List<DefaultDataImgEntity>?) {
        if (list != null) {
            val client = OkHttpClient()
            list.forEach { entity ->
                client.newCall(Request.Builder().url(entity.img_URL!!).build()).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // use closes the response once ImageDownloadCallback returns, so the body
                        // stream has to be read within that call.
                        response.use {
                            if (it.isSuccessful) {
                                ImageDownloadCallback(entity, this@MainViewModel).onResponse(call, it)
                            }
                        }
                    }
                })
            }
        }
    }

    // Any earlier timer is disposed first. intervalRange emits 1 through seconds, the first at
    // once and then one per second. With seconds 3, the field becomes 2, 1 and 0 and then the
    // stream completes; with 0 nothing is emitted and the field stays 0. A negative value makes
    // intervalRange throw.
    fun startVipCountdown(seconds: Long) {
        countdownTimer?.dispose()
        vipCountdownSeconds = seconds
        countdownTimer = io.reactivex.Observable.intervalRange(1L, seconds, 0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ tick: Long ->
                vipCountdownSeconds = seconds - tick
            }, {})
    }

    // The response is published before the timer starts, so showVipTip can later restart from this
    // same response.
    fun updateVipCountdown(vipCountdownResponse: VipCountdownResponse) {
        mutableVipCountdown.value = vipCountdownResponse
        startVipCountdown(vipCountdownResponse.expireTime.toLong())
    }

    // Shortcut keys come from each entity's comma-separated shortcut text, so "a,b" on kind K maps
    // both a and b to K. When two entities list the same key, the later one wins.
    fun saveDefaultData(list: List<DefaultDataEntity>) {
        val enterMap = mutableMapOf<String, String>()
        list.forEach {
            val shortcut = it.shortcut ?: ""
            val shortcuts =
                if (shortcut.contains(",")) shortcut.split(Regex(",")) else listOf(shortcut)
            shortcuts.forEach { key ->
                //提供 Shortcut 進入的捷徑的連結
                enterMap[key] = it.gameKind
            }
        }

        // 初始化 shortcut
        if (enterMap.isEmpty()) Shortcut.clearCache() else Shortcut.setCache(enterMap)

        // Names follow the app language at call time: zh-tw, zh-cn and en pick their own column,
        // and any other language uses the zh-cn name. A null name is stored as empty.
        gameNames.clear()
        list.forEach {
            val gameName = when (AppCtrlUtils.appCtrlGetLanguage()) {
                "zh-tw" -> it.nameTw
                "zh-cn" -> it.nameCn
                "en" -> it.nameEn
                else -> it.nameCn
            }
            gameNames[it.gameKind] = gameName ?: ""
        }
    }

    // ImageDownloadCallback calls this on the UI thread only after the image file is saved, so the
    // stored row points to an image that is already on disk.
    fun updateDefaultDataImg(defaultDataImg: DefaultDataImgEntity) {
        addDisposable(
            getDefaultDataUseCase.insertDefaultImg(defaultDataImg)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({}, {}, {})
        )
    }

    fun loadSideMenu() {
        mutableSideMenu.value = getCustomMenuUseCase.getSideMenus()
    }

    fun setSideMenu(list: List<SideMenuEntity>) {
        mutableSideMenu.value = list
    }

    fun setAwardAdv(list: List<AwardAdvResponse.AwardAdvEntity>, award: String?) {
        mutableAwardAdv.value = Resource(Pair(list, award))
    }

    fun setUserData(user: UserData) {
        getUserDataUseCase.saveUserData(user)
    }

    // The !! makes this throw when the session manager holds no user data.
    fun getUserData(): UserData = getUserDataUseCase.getUserData()!!

    fun setAccount(account: String) {
        mutableAccount.value = account
    }

    fun setTabSelection(what: Int) {
        mutableTabSelection.value = Resource(what)
    }

    fun setToolBarConfig(config: ToolBarConfig) {
        mutableToolBarConfig.value = config
    }

    fun setViewClick(onClick: (View) -> Unit) {
        mutableViewClick.value = onClick
    }

    fun clearViewClick() {
        mutableViewClick.value = null
    }

    // A successful refresh chains into fetchTransferWallet and then loadBalances. Refresh errors
    // are dropped, so the balances keep their last values.
    fun refreshBalance() {
        addDisposable(
            refreshBalanceUseCase.refresh()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        fetchTransferWallet()
                    },
                    {}
                )
        )
    }

    fun refreshLinks() {
        addDisposable(
            refreshLinkUseCase.loadCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    fun refreshNews() {
        addDisposable(
            refreshNewsUseCase.loadSessionIds()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    fun fetchTransferWallet() {
        // A logged-out member skips the wallet and balance load; a login state with no value makes
        // the !! throw.
        if (!isLoggedIn.value!!) return
        addDisposable(
            getTransferWalletInfoUseCase.getTransferWalletInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ wallet: FreeTransferWalletResponse ->
                    loadBalances(wallet)
                }, {}, {})
        )
    }

    // The map step runs on the io thread (subscribeOn applies upstream) and writes currentBalance
    // there; the main-thread step then publishes it. With rows Total "250.5", Interest "10" and A
    // "100": wallets [A], state Normal(10.0), balance 250.5, total 260.5. An Interest row under
    // maintenance gives Maintain, and an unparsable or missing one gives Empty.
    fun loadBalances(wallet: FreeTransferWalletResponse) {
        addDisposable(
            getBalanceUseCase.getBalancesSingle()
                .map { inList: List<BalanceEntity> ->
                    val wallets = inList.filter { it.gameKind != "Total" && it.gameKind != "Interest" }
                    val total = inList.firstOrNull { it.gameKind == "Total" }
                    val interest = inList.firstOrNull { it.gameKind == "Interest" }
                    val state: SettlementAmount = if (!isLoggedIn.value!!) {
                        SettlementAmount.Empty
                    } else if (interest != null && interest.maintain) {
                        SettlementAmount.Maintain
                    } else {
                        val interestAmount = interest?.balance?.toDoubleOrNull()
                        if (interestAmount == null) SettlementAmount.Empty else SettlementAmount.Normal(interestAmount)
                    }
                    // -1 marks a balance that is not available
                    currentBalance = if (isLoggedIn.value!! && total != null) {
                        total.balance?.toDoubleOrNull() ?: -1.0
                    } else {
                        -1.0
                    }
                    Pair(wallets, state)
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ (wallets, state) ->
                    interestBalance = state
                    mutableBalance.value = Resource(currentBalance)
                    mutableBalanceState.value = Resource(state)
                    mutableWalletInfo.value = Pair(wallets, wallet)
                    updateTotalBalance()
                }, {})
        )
    }

    // Unlike onLogoutClicked, this ends the session without stopping push or asking for any
    // navigation.
    fun logout() {
        logoutUseCase.logout()
    }

    fun onLogoutClicked() {
        // Push stops before the logout. The empty Bundle then set on bundleNavigation is the same
        // request that PostEmptyBundleAction makes without logging out.
        disconnectPush()
        logoutUseCase.logout()
        launchOnMain {
            mutableBundleNavigation.value = Resource(Bundle())
        }
    }

    fun navigateHome() {
        mutableNavigationEvent.value = Resource(NavigationAction.NavigateNothing)
    }

    fun navigateToRegister() {
        logoutUseCase.logout()
        // Setting value must happen on the main thread, so it is posted through
        // ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread {
            mutableBundleNavigation.value = Resource(bundleOf("selectTab" to "register"))
        }
    }

    // Kinds 23 and 48 always go to enterGameKind. Kind 4 goes there only when the default data
    // also has kind 106: with 106 present, "4" is published; without it, "4" resolves through
    // launchGameByKind like every other kind.
    fun loadGameConfig(
        gameKind: String,
        index: Int? = 0,
        subGameId: Pair<BannerRotate.SubGameId, String>? = null
    ) {
        // These game kinds open through their own entry page
        if (gameKind != "23" && gameKind != "48" && (gameKind != "4" || !getDefaultDataUseCase.hasGameKind("106"))) {
            launchGameByKind(gameKind, index, subGameId)
        } else {
            mutableEnterGameKind.value = Resource(gameKind)
        }
    }

    fun launchGameWithNavi(
        gameKind: String,
        index: Int? = 0,
        subGameId: Pair<BannerRotate.SubGameId, String>? = null
    ) {
        // Only the value "Y" blocks the game with the warning; any other value, null included,
        // opens it.
        if (getMemberStateUseCase.getGameRestricted() != "Y") {
            loadGameConfig(gameKind, index, subGameId)
        } else {
            showWarningEvent(context.getString(R.string.err50402CA10002))
        }
    }

    fun launchGameByKind(
        gameKind: String?,
        index: Int?,
        subGameId: Pair<BannerRotate.SubGameId, String>?
    ) {
        timber.log.Timber.d("gameKind = $gameKind")
        // a member page's DepositPage name (the deposit, withdrawal and personal pages pass BankFirst, BankData,
        // ProcessingDeposit, ...) opens that page, as openUrl does
        if (DepositPage.values().any { it.name == gameKind }) return openLinkByKey(gameKind!!)
        // A null gameKind resolves as an empty kind. Errors from resolveNavi are rethrown to the
        // global handler.
        addDisposable(
            getNaviWithConfigUseCase.resolveNavi(gameKind.orEmpty())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ naviHolder: NaviHolder ->
                    when (naviHolder.naviType) {
                        // Fragment targets receive the lobby id and the index, the tab the recommend
                        // page opens at. Game targets need a game config and a session id first, and
                        // use only the second element of subGameId.
                        NaviType.FRAGMENT -> navigateToFragment(
                            naviHolder.resId,
                            bundleOf("lobbyId" to naviHolder.lobbyId, StorageKey.RecommendTab.name to index)
                        )

                        NaviType.GAME -> launchSdkGame(naviHolder.resId, gameKind, subGameId?.second)
                    }
                }, { throw it })
        )
    }

    fun launchSdkGame(resId: Int, gameKind: String?, subGameKind: String?) {
        // Loading starts here and ends on every path: at once for a web-view game, in
        // loadBusinessSid for an SDK screen, or on error before the rethrow.
        setLoading(true)
        addDisposable(
            getGameLinkUseCase.getGameConfig(gameKind, "", "", null, subGameKind)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ gameConfig: GameConfig ->
                    // a kind with no SDK screen (-1) opens its game page, as openGame does
                    if (resId == -1) {
                        setLoading(false)
                        navigateToGameConfig(gameConfig)
                    } else loadBusinessSid(resId, gameConfig)
                }, {
                    loadingEvent.value = Resource(false)
                    throw it
                })
        )
    }

    fun loadBusinessSid(resId: Int, gameConfig: GameConfig) {
        addDisposable(
            getGameLinkUseCase.getBusinessSid(gameConfig)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response: GameBusinessSidResponse ->
                    loadingEvent.value = Resource(false)
                    // The sid and URL go into the bundle, and the sid is also passed on its own in
                    // the navigation action.
                    val bundle = bundleOf(
                        BundleKey.GameConfig.name to gameConfig,
                        BundleKey.GameSDKSid.name to response.sid,
                        BundleKey.GameSDKUrl.name to response.url
                    )
                    navigateToGameWithSid(resId, gameConfig, response.sid, bundle)
                }, {
                    loadingEvent.value = Resource(false)
                    throw it
                })
        )
    }

    /** Opens the game of [gameKind] (at [index] of its lobby), as the home cards and panels ask for it. */
    fun launchGameGuarded(gameKind: String, index: Int? = null) = launchGameByKind(gameKind, index, null)

    // Shares its name with the single-kind opener above but runs one of two callbacks by login
    // state. value!! throws while the login state has no value.
    fun launchGameGuarded(loginEvent: () -> Unit, notLoginEvent: () -> Unit) {
        if (isLoggedIn.value!!) {
            loginEvent()
        } else {
            notLoginEvent()
        }
    }

    fun updateBalances(
        balance: Double,
        interestBalanceState: SettlementAmount,
        list: List<BalanceEntity>,
        wallet: FreeTransferWalletResponse
    ) {
        // Sets balances the caller already has, with no load. Both fields must be set before
        // updateTotalBalance reads them.
        currentBalance = balance
        interestBalance = interestBalanceState

        mutableBalance.value = Resource(balance)
        mutableBalanceState.value = Resource(interestBalance)
        updateTotalBalance()
        mutableWalletInfo.value = Pair(list, wallet)
    }

    fun updateCashPayment() {
        // True only when the stored pay way is exactly "cash".
        mutableCashPayment.value = Resource(sharedSource.userData.payWay == "cash")
    }

    fun resetWalletInfo() {
        mutableWalletInfo.value = Pair(ArrayList(), FreeTransferWalletResponse(false, "", "", "guest"))
    }

    fun navigateByAction(
        action: String,
        url: String,
        appName: String? = "",
        bundle: Bundle? = null,
        subGameId: Pair<BannerRotate.SubGameId, String>? = null
    ) {
        // An empty action or url does nothing, and unknown actions are ignored. For Fragment the
        // url is the destination id as text, as handleShortcutAction passes it, so a non-numeric
        // url throws NumberFormatException.
        if (action.isEmpty() || url.isEmpty()) return
        when (action) {
            "Fragment" -> {
                navigateToFragment(url.toInt(), bundle)
            }

            "MemberWebViewWithUrl" -> {
                openMemberUrl(url, appName ?: "")
            }

            "Lobby" -> {
                // The url is read as a game kind here, so it goes through the restriction check of
                // launchGameWithNavi.
                launchGameWithNavi(url, subGameId = subGameId)
            }

            "OpenOutSide" -> {
                mutableNavigationEvent.value = Resource(
                    NavigationAction.NavigateWebView(
                        GameConfig(
                            url = url,
                            cookies = emptyMap(),
                            isOpenOutSide = true,
                            titleName = "",
                            gameKind = ""
                        )
                    )
                )
            }

            "MemberWebView" -> {
                openLinkByKey(url)
            }
        }
    }

    fun updateApiHallGroup() {
        mutableApiHallGroup.value = Resource(sharedSource.isApiHallGroup)
    }

    // Tries the cases in this order: fixed shortcut keys and event ids, the five category urls,
    // the shortcut cache with the open-game events, special pages, and finally plain links. Each
    // branch ends the call, so once one case matches, later ones never run.
    fun handleAction(
        lobbyId: String?,
        url: String?,
        isBlank: Boolean?,
        appName: String?,
        subGameId: BannerRotate.SubGameId? = null
    ) {
        when (lobbyId) {
            Shortcut.Profile.key,
            Shortcut.Profile2.key -> {
                mutableTabSelection.value = Resource(NavigationTarget.Mcenter.ordinal)
                return
            }

            Shortcut.Home.key,
            Shortcut.Home2.key -> {
                mutableTabSelection.value = Resource(NavigationTarget.Home.ordinal)
                return
            }

            Shortcut.Logout.key, Shortcut.Login.key -> {
                onLogoutClicked()
                return
            }

            Shortcut.Join.key,
            Shortcut.Join2.key -> {
                navigateToRegister()
                return
            }

            Shortcut.NativeApp.key,
            Shortcut.UbBrowser.key -> {
                return
            }

            "EVENT_BANK_DATA" -> {
                openLinkByKey(DepositPage.BankData.name)
                return
            }

            "EVENT_WEBGL_NOTSUPPORT" -> {
                navigateToFragment(R.id.webGlFragment)
                return
            }

            Shortcut.BlockChainInfo.key -> {
                openUrl(
                    AppConfig.webUrl + "/web/#/element/info/blockchain",
                    context.getString(R.string.block_chain_what_is)
                )
                return
            }
        }
        // The category check looks at url, not lobbyId, and publishes the url itself.
        if (url != null && (url == Shortcut.CategoryCasino.key ||
                    url == Shortcut.CategoryBall.key ||
                    url == Shortcut.CategoryLive.key ||
                    url == Shortcut.CategoryLottery.key ||
                    url == Shortcut.CategoryCard.key)
        ) {
            mutableCategoryKind.value = Resource(url)
            return
        }

        // Unless the id is a special page, gameKind becomes the kind the shortcut cache maps it
        // to. With no mapping it stays for the two open-game events and is emptied otherwise. With
        // the cache holding m_x→K, lobbyId m_x gives K.
        var gameKind = lobbyId ?: ""
        val isFunction = Shortcut.isSpecialPage(gameKind)
        val mappedKind = if (gameKind.isEmpty()) null else Shortcut.getStoredValue(gameKind)
        if (!isFunction) {
            if (mappedKind != null) {
                gameKind = mappedKind
            } else if (lobbyId != "EVENT_OPEN_GAME" && lobbyId != "BB_LIVE_RELAY_OPEN_GAME") {
                gameKind = ""
            }
        }
        var link = url ?: ""

        // Adds platform and language to the link, joined by & when it already has a query:
        // "/a?x=1" becomes "/a?x=1&platform=AIO&lang=en" under English.
        if (lobbyId == "m_aio_event") {
            link += if (link.contains("?")) "&platform=AIO&lang=${AppCtrlUtils.appCtrlGetLanguage()}"
            else "?platform=AIO&lang=${AppCtrlUtils.appCtrlGetLanguage()}"
        }

        if (gameKind == "EVENT_OPEN_GAME" || gameKind == "BB_LIVE_RELAY_OPEN_GAME") {
            // url carries "productKind,gameType,apiParam"
            val parts = url?.split(",")
            // split never returns an empty list, so only a null url skips this. "P" alone checks
            // lobby P; "P,T" opens game T of P with no api parameter; "P,T,X" passes X. An empty
            // productKind with no gameType does nothing.
            if (!parts.isNullOrEmpty()) {
                val productKind = parts[0]
                val gameType = if (parts.size >= 2) parts[1] else ""
                val apiParam = if (parts.size >= 3) parts[2] else null
                if (gameType.isNotEmpty()) {
                    // The product is looked up by AppConfig.separator and game type. Its name
                    // falls back to the game name of productKind when no product matches.
                    val product = getProductListUseCase.findProductEntity(AppConfig.separator, gameType)
                    val externalId = product?.externalID ?: ""
                    val productName = product?.appName ?: getGameName(productKind)
                    openGame(productKind, gameType, externalId, apiParam, productName)
                } else if (productKind.isNotEmpty()) {
                    checkLobbyAndOpen(productKind)
                }
            }
            return
        }

        // A special page that also has a cached mapping takes this first branch, with gameKind
        // still the unmapped id.
        if (!mappedKind.isNullOrEmpty()) {
            checkLobbyAndOpen(gameKind, if (subGameId != null) Pair(subGameId, lobbyId.orEmpty()) else null)
        } else if (isFunction) {
            openShortcut(gameKind)
        } else if (link.isNotEmpty() && link.replace("#", "").isNotEmpty()) {
            if (!link.contains("http")) {
                link = AppConfig.webUrl + link
            }
            // isBlank opens the link outside the app. m_aio_event goes through openUrl, which also
            // routes DepositPage names; other links open as member pages titled with appName.
            if (isBlank == true) {
                navigateByAction("OpenOutSide", link)
            } else if (lobbyId == "m_aio_event") {
                openUrl(link)
            } else {
                loadGame(getUrlUseCase.loadGameConfigWithTitle(link, appName ?: ""))
            }
        }
    }

    fun openShortcut(key: String) {
        // Restricted shortcuts run only for a logged-in member; a logged-out member takes the
        // onLogoutClicked route.
        if (Shortcut.isRestricted(key)) {
            launchGameGuarded(loginEvent = {
                handleShortcutAction(key)
            }, notLoginEvent = {
                onLogoutClicked()
            })
        } else {
            handleShortcutAction(key)
        }
    }

    fun handleShortcutAction(key: String) {
        // The open mode picks the route. WEBVIEW opens the member page named by getTabName;
        // FRAGMENT goes to a positive destination id with the shortcut's bundle; OPEN_OUTSIDE
        // opens the online service, but only for the two Service keys. Empty names, ids of 0 or
        // less and other modes do nothing.
        val openType = Shortcut.getOpenMode(key)
        if (openType == Shortcut.OpenType.WEBVIEW.name) {
            val url = Shortcut.getTabName(key)
            if (url.isNotEmpty()) {
                navigateByAction("MemberWebView", url)
            }
        } else if (openType == Shortcut.OpenType.FRAGMENT.name) {
            val resId = Shortcut.getFragmentId(key)
            if (resId > 0) {
                navigateByAction("Fragment", resId.toString(), null, Shortcut.bundleFor(key))
            }
        } else if (openType == Shortcut.OpenType.OPEN_OUTSIDE.name &&
            (key == Shortcut.Service.key || key == Shortcut.Service2.key)
        ) {
            openOnlineService()
        }
    }

    fun checkLobbyAndOpen(gameKind: String, subGameId: Pair<BannerRotate.SubGameId, String>? = null) {
        // A kind counts as open only if it appears in the config's orderList for
        // AppConfig.separator. Otherwise a dialog with the check_lobby_status text and no title
        // entry is posted. Config errors are dropped, so nothing opens.
        addDisposable(
            getConfigUseCase.loadConfig(AppConfig.separator)
                .map { config -> config.configData.orderList }
                .map { lobbyList -> lobbyList.contains(gameKind) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ isOpen: Boolean ->
                    if (isOpen) {
                        navigateByAction("Lobby", gameKind, null, null, subGameId)
                    } else {
                        dialogEvent.value = mapOf("content" to context.getString(R.string.check_lobby_status))
                    }
                }, {}, {})
        )
    }

    fun openSideMenuWithPattern(entity: SideMenuEntity) {
        // The menu item opens only when the stored login has a pattern and uses it; otherwise
        // nothing happens. The first !! throws if the use case returns no stream.
        addDisposable(
            getUserLoginInfoByUserUseCase.getUserLoginInfo()!!
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ loginInfo: UserLoginEntity? ->
                    if (loginInfo!!.hasPattern && loginInfo.usePattern) {
                        handleAction(entity.item, entity.link, null, entity.title)
                    }
                }, {})
        )
    }

    fun resetVipCountdown() {
        // Clearing the shown-once flag lets showVipTip run again. Setting vipCountdown to null
        // means showVipTip has nothing to restart until updateVipCountdown runs.
        setVipCountdownShownOnce(false)
        vipCountdownSeconds = 0L
        countdownTimer?.dispose()
        isVipCountdownRunning = false
        mutableVipCountdown.value = null
    }

    // At most one poll runs at a time, because fetchPushInnerData cancels the previous job before
    // starting.
    private var pushInnerPoll: kotlinx.coroutines.Job? = null

    /** Publishes the next pushed message; while none has come, the push socket's queue is asked again every 5 seconds. */
    fun fetchPushInnerData() {
        pushInnerPoll?.cancel()
        pushInnerPoll = viewModelScope.launch {
            // The first poll runs at once, and each empty result waits 5000 ms before the next.
            // The loop ends only with a message or when the job is cancelled, by a new call or
            // when viewModelScope ends, since delay is cancellable.
            var data = withIoContext { pushInnerUseCase.pollMessage() }
            while (data == null) {
                kotlinx.coroutines.delay(5000L)
                data = withIoContext { pushInnerUseCase.pollMessage() }
            }
            mutablePushInner.value = Resource(data)
        }
    }

    /** Opens [url] in the web view; a member page's DepositPage name (the member centre's menu) opens that page. */
    fun openUrl(url: String, title: String = "") {
        // For a DepositPage name the title is not used; the page label comes from openLinkByKey.
        if (DepositPage.values().any { it.name == url }) openLinkByKey(url)
        else loadGame(getUrlUseCase.loadGameConfigByUrl(url, title))
    }

    fun openMemberUrl(url: String?, appName: String?) {
        // A null url or appName becomes an empty string.
        loadGame(getUrlUseCase.loadGameConfigWithTitle(url.orEmpty(), appName.orEmpty()))
    }

    fun openLinkByKey(key: String, param: String = "") {
        // The key's label becomes the page title. param is passed on to the member config, for
        // example the query from openPageWithQuery.
        val name = getStringByNameUseCase.labelFor(key)
        loadGame(getMemberUrlUseCase.loadGameConfig(name, key, param))
    }

    fun openEsbPlus(esbPlusUrls: List<String>) {
        // An empty list posts an error and never shows loading. Otherwise loading stays on until
        // doFinally runs after success or error. The URL to open goes to errorMessage: the first
        // available one, or a random entry from the list if the check fails.
        if (esbPlusUrls.isEmpty()) {
            mutableErrorInfo.postValue(ErrorInfo(message = context.getString(R.string.errJumpToEsbPlus)))
        } else {
            loadingEvent.value = Resource(true)
            addDisposable(esbPlusUseCase.getFirstAvailable(esbPlusUrls)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(io.reactivex.functions.Action { loadingEvent.value = Resource(false) })
                .subscribe({ url: String ->
                    mutableErrorMessage.value = Resource(url)
                }, {
                    mutableErrorMessage.value = Resource(esbPlusUrls.random())
                }))
        }
    }

    fun checkAccountRestricted(): Boolean {
        // Returns true and shows the warning when the member flag is "Y"; the three openXGame
        // methods stop on true.
        return if (getMemberStateUseCase.getMemberRestricted() == "Y") {
            showWarningEvent(context.getString(R.string.err50402CA10002))
            true
        } else {
            false
        }
    }

    fun showBalancePlaceholder() {
        mutableBalanceText.value = "--"
    }

    fun setTabsVisible(visible: Boolean) {
        mutableTabsVisible.value = visible
    }

    fun setStatusBar(visible: Boolean) {
        mutableProgressVisible.value = visible
    }

    fun setShowLoading(show: Boolean) {
        mutableShowLoading.value = Resource(show)
    }

    fun requestShowDialog() {
        mutableShowDialog.value = Resource(true)
    }

    fun getGameName(strGameKind: String): String = gameNames[strGameKind] ?: ""

    fun getGameDomain(gameKind: String): String {
        // Empty when there is no independent entry or no domain for the kind.
        return getIndependentUseCase.getIndependent(gameKind)?.domain.orEmpty()
    }

    fun getStringByName(resIdName: String): String = getStringByNameUseCase.resolveResource(resIdName)

    fun getMemberCurrency(): String = getMemberCurrencyUseCase.getCurrency()

    fun insertDomain(domain: String) {
        // saveDomain must return a stream, or the !! throws. lobbyStatus gets the Boolean result,
        // or false on error.
        addDisposable(insertDomainUseCase.saveDomain(domain)!!
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ inserted: Boolean ->
                mutableLobbyStatus.value = Resource(inserted)
            }, {
                mutableLobbyStatus.value = Resource(false)
            }))
    }

    fun navigateToFragment(resId: Int, bundle: Bundle? = null) {
        mutableNavigationEvent.value =
            Resource(NavigationAction.NavigateFragment(NaviAction(resId, bundle)))
    }

    fun navigateToGameWithSid(
        resId: Int,
        gameConfig: GameConfig,
        sid: String,
        bundle: Bundle
    ) {
        mutableNavigationEvent.value = Resource(
            NavigationAction.NavigateSDKFragment(SdkNaviAction(resId, gameConfig, sid, bundle))
        )
    }

    fun navigateToGameConfig(gameConfig: GameConfig) {
        mutableNavigationEvent.value = Resource(NavigationAction.NavigateWebView(gameConfig))
    }

    fun openCasinoGame(entity: CasinoCategoryEntity) {
        // The three openXGame methods differ only in the entity type. Each passes the entity on,
        // so loadGame records it as recently played once a config arrives.
        if (!checkAccountRestricted()) {
            openGame(
                entity.gameKind,
                entity.gameType,
                entity.externalID,
                appName = resolveAppName(entity.gameKind, entity.appName),
                entity = entity
            )
        }
    }

    fun openProductGame(entity: ProductListEntity) {
        if (!checkAccountRestricted()) {
            openGame(
                entity.gameKind,
                entity.gameType,
                entity.externalID,
                appName = resolveAppName(entity.gameKind, entity.appName),
                entity = entity
            )
        }
    }

    fun openRecommendGame(entity: RecommendEntity) {
        if (!checkAccountRestricted()) {
            openGame(
                entity.gameKind,
                entity.gameType,
                entity.externalID,
                appName = resolveAppName(entity.gameKind, entity.appName),
                entity = entity
            )
        }
    }

    fun openGame(
        gameKind: String?,
        gameType: String?,
        externalId: String?,
        apiParam: String? = null,
        appName: String?,
        entity: Any? = null,
        subGameId: Pair<BannerRotate.SubGameId, String>? = null
    ) {
        timber.log.Timber.d(" $gameKind,$gameType")
        // Loading is set before the config request and cleared in loadGame on both outcomes.
        setLoading(true)
        loadGame(getGameLinkUseCase.getGameConfig(gameKind, gameType, externalId, apiParam, appName, subGameId), gameKind, entity)
    }

    fun loadGame(useCase: io.reactivex.Observable<GameConfig>, gameKind: String? = "", entity: Any? = null) {
        // take(1) ends the stream after the first config, so a use case that emits more than once
        // still navigates only once. On success loading clears, the entity is recorded and the web
        // view is requested.
        useCase.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .take(1L)
            .subscribe({ gameConfig: GameConfig ->
                setLoading(false)
                if (entity != null) updateRecentlyPlayed(entity)
                mutableNavigationEvent.value = Resource(NavigationAction.NavigateWebView(gameConfig))
            }, { error ->
                setLoading(false)
                val response = (error as? APIException)?.response
                // Game kind 45 that is not set up for the site
                if (gameKind == "45" && response != null &&
                    response.status == "504" &&
                    response.errorCode == "02" &&
                    response.msg.isEmpty() &&
                    response.code.isEmpty()
                ) {
                    val gameText = context.getString(R.string.lobby_45)
                    // The lobby_45 text is put into game_not_setup's format string. Every other
                    // error is rethrown below to the global handler.
                    val message = context.getString(R.string.game_not_setup).format(gameText)

                    dialogEvent.value = mapOf(
                        "title" to context.getString(R.string.SystemMsg),
                        "content" to message
                    )
                } else {
                    throw error
                }
            }).also { addDisposable(it) }
    }

    fun needsLoginForGame(tmpGameKind: String): Boolean {
        val entity = getDefaultDataUseCase.getDefaultDataDirectly()
            .firstOrNull { it.gameKind == tmpGameKind }
        // True for open method "2" in the stored default data, or when GameKindUtils counts the
        // kind as third-party. A kind missing from the default data depends only on GameKindUtils.
        return entity?.open_method == "2" || GameKindUtils.isThirdPartyGame(tmpGameKind)
    }

    fun isThirdPartyGame(tmpGameKind: String): Boolean {
        val entity = getDefaultDataUseCase.getDefaultDataDirectly()
            .firstOrNull { it.gameKind == tmpGameKind }
        // Only open method "3" counts here, and a kind missing from the default data gives false.
        return entity?.open_method == "3"
    }

    fun openSwitchHandFragment() {
        // Loading is hidden before the switch-hand screen is requested.
        setShowLoading(false)
        navigateToFragment(R.id.switchHandFragment)
    }

    fun disconnectPush() {
        pushInnerUseCase.stop()
    }

    /** Stops the push of the session left behind (the guest's), as after a new account is registered and logged in. */
    fun unregisterPush() {
        disconnectPush()
    }

    fun connectPush() {
        pushInnerUseCase.connect()
    }

    fun stopPush(request: PushStopRequest) {
        // Errors from the stop request are ignored.
        addDisposable(
            pushInnerUseCase.stopPush2(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({}, {})
        )
    }

    fun getSessionInfo(): SessionInfo = getMemberInfoUseCase.getSessionInfo()

    fun isFeedbackEnabled(): Boolean {
        // Any exception while reading the common info, such as missing nested data, is logged and
        // reads as disabled.
        return try {
            getCommonInfoUseCase.getCommonInfoDirectly().dataCommonInfo.site.feedback.toApiBoolean()
        } catch (e: Exception) {
            timber.log.Timber.e(e)
            false
        }
    }

    // Kept in the SavedStateHandle, so it survives process recreation together with the saved
    // state; it is false until set.
    fun isVipCountdownShownOnce(): Boolean =
        savedStateHandle.get<Boolean>("vipCountdownShownOnce") ?: false

    fun setVipCountdownShownOnce(shown: Boolean) {
        savedStateHandle.set("vipCountdownShownOnce", shown)
    }

    // Kind 66 always takes its name from the default data; other kinds keep the name they came
    // with.
    fun resolveAppName(gameKind: String, appName: String?): String? = if ("66" == gameKind) {
        getGameName(gameKind)
    } else {
        appName
    }

    fun setTabSelectionValue(index: Int) {
        mutableTabSelection.value = Resource(index)
    }

    fun postErrorInfo(errorInfo: ErrorInfo) {
        // Uses postValue, so it may be called from any thread.
        mutableErrorInfo.postValue(errorInfo)
    }

    // Errors whose code is in the dialog list are shown as a dialog instead of the generic error
    @SuppressLint("NullSafeMutableLiveData")
    fun checkErrorHandled(errorInfo: ErrorInfo?): Boolean {
        // A null errorInfo or null code returns false. It posts with postValue, so the RxJava
        // handler can call it from any thread; true tells that handler to stop.
        val code = errorInfo?.aioErrorCode
        if (code != null && ErrorMapper.getIgnoredErrorCodes().contains(code)) {
            mutableErrorDialog.postValue(errorInfo)
            return true
        }
        return false
    }

    // Members that BaseMainActivity, MainActivity, the tab fragments and adapters call.

    /** The view model's navigator: its navigation goes out through navigationEvent (ActivityNavigator has no members). */
    val navigator: ActivityNavigator = object : ActivityNavigator {}

    // These are aliases of the same LiveData objects, so writes through either name reach the same
    // observers.
    val mutableLoggedIn: MutableLiveData<Boolean>
        get() = isLoggedIn
    val mutableRightHand: MutableLiveData<Boolean>
        get() = rightHand
    val mutableRefreshEvent: MutableLiveData<Resource<Boolean>>
        get() = refreshEvent

    /** A deep-link login whose game opens once the main tabs show (MainTabFragment2.handlePendingRoute). */
    var userData: DeepLinkLogin? = null

    fun setDeepLinkLogin(deepLinkLogin: DeepLinkLogin) {
        userData = deepLinkLogin
    }

    /** Currency of the member, shown after the balances. */
    val currency: String
        get() = getMemberCurrency()

    /** The right drawer's wallets and the transfer-wallet reply, after each balance load. */
    val balanceList: LiveData<Pair<List<BalanceEntity>, FreeTransferWalletResponse>>
        get() = walletInfo

    /** The right drawer shows the interest wallet, game balance and deposit only to a logged-in member. */
    val drawerRight: LiveData<Resource<Boolean>> = isLoggedIn.map { Resource(it) }

    // Maps each balanceState to a wallet state: Normal keeps its amount, Maintain becomes
    // Maintaining, and Empty or anything else becomes Empty.
    val interestWallet: LiveData<Resource<InterestWalletState>> = balanceState.map { state ->
        Resource(
            when (val amount = state.peekContent()) {
                is SettlementAmount.Normal -> InterestWalletState.Loaded(amount.amount)
                SettlementAmount.Maintain -> InterestWalletState.Maintaining
                else -> InterestWalletState.Empty
            }
        )
    }

    val totalBalanceUpdate: LiveData<Resource<Double>>
        get() = totalBalance
    val gameBalance: LiveData<Resource<Double>>
        get() = balance

    private val mutableOpenRightDrawer = MutableLiveData<Resource<Boolean>>()
    val openRightDrawer: LiveData<Resource<Boolean>> = mutableOpenRightDrawer
    private val mutableToggleLeftDrawer = MutableLiveData<Resource<Boolean>>()
    val toggleLeftDrawer: LiveData<Resource<Boolean>> = mutableToggleLeftDrawer

    fun setLeftDrawerOpen(open: Boolean) {
        mutableToggleLeftDrawer.value = Resource(open)
    }

    /** Errors that end the session (ErrorMapper's dialog codes, from checkErrorHandled): the activity shows them, then logs out. */
    val logoutEvent: LiveData<ErrorInfo> = mutableErrorDialog

    /** Stops what runs for the member before the session-ended dialog shows. */
    fun clearUserSession() {
        // Push stops first, then the wallet goes back to the guest state, then the countdown and
        // its shown-once flag are reset.
        disconnectPush()
        resetWalletInfo()
        resetVipCountdown()
    }

    /** A page (game or web) that hides the toolbar and tabs is showing. */
    private val mutableHasFullScreenPage = MutableLiveData(false)
    val hasFullScreenPage: LiveData<Boolean> = mutableHasFullScreenPage

    /** Leaving a game for the login: no full-screen page remains and the toolbar shows again. */
    fun clearGameState() {
        mutableHasFullScreenPage.value = false
        setTabsVisible(true)
    }

    @JvmName("changeLaunchComplete") // the JVM setter of isLaunchComplete has the plain name
    fun setLaunchComplete(complete: Boolean) {
        isLaunchComplete = complete
    }

    /** A kind the default data opens outside the app (open method "3"). */
    fun isExternalGame(gameKind: String): Boolean = isThirdPartyGame(gameKind)

    /** A kind the default data opens in a game SDK inside the app (open method "2"). */
    fun isSdkGame(gameKind: String): Boolean =
        getDefaultDataUseCase.getDefaultDataDirectly().firstOrNull { it.gameKind == gameKind }?.open_method == "2"

    // Unlike navigateToGameWithSid, this sends an empty sid and an empty Bundle.
    fun navigateToSdkGame(resId: Int, gameConfig: GameConfig) {
        mutableNavigationEvent.value = Resource(
            NavigationAction.NavigateSDKFragment(SdkNaviAction(resId, gameConfig, "", Bundle()))
        )
    }

    // Push runs only while the activity is resumed; onActivityPause stops it again.
    fun onActivityResume() {
        connectPush()
    }

    fun onActivityPause() {
        disconnectPush()
    }

    /** Back in the app: a logged-in member's balances and links are fetched again. */
    fun refreshUserState() {
        // The == true check also treats a login state with no value as logged out.
        if (isLoggedIn.value == true) {
            refreshBalance()
            refreshLinks()
        }
    }

    fun refreshBalances() {
        refreshBalance()
    }

    fun openWebPage(title: String, url: String, isFullScreen: Boolean, appName: String) {
        // The full-screen flag is stored before the page opens. title is used as the page name
        // only when appName is empty.
        mutableHasFullScreenPage.value = isFullScreen
        openMemberUrl(url, appName.ifEmpty { title })
    }

    /** Opens the member page named by [key] with [query] appended to its address. */
    fun openPageWithQuery(key: String, query: String) {
        openLinkByKey(key, query)
    }

    /** Runs [action] for a logged-in member, else [failAction] (usually the way to the login). */
    fun checkLoginThen(action: () -> Unit, failAction: () -> Unit) {
        launchGameGuarded(action, failAction)
    }

    /** Shows the VIP countdown tip once the login has the config for it. */
    fun showVipTip() {
        // Restarts the countdown from the last response, but only while the shown-once flag is
        // false and a response is held.
        if (!isVipCountdownShownOnce()) {
            mutableVipCountdown.value?.let { updateVipCountdown(it) }
        }
    }

    @JvmName("changeVipCountdownRunning") // the JVM setter of isVipCountdownRunning has the plain name
    fun setVipCountdownRunning(running: Boolean) {
        isVipCountdownRunning = running
    }

    /** The bundle navigation, as the nested actions name it. */
    val navigationLiveData: MutableLiveData<Resource<Bundle>>
        get() = mutableBundleNavigation

    /** Folder the default-data images are saved in. */
    fun getImageDir(): String = context.filesDir.absolutePath + "/images"

    /** Opens [lobbyId] as a game with the given name; [callback] is the caller's follow-up, unused here. */
    fun launchGameWithParams(lobbyId: String, url: String, appName: String, index: Int? = 0, gameName: String, isBlank: Boolean = false, callback: Any? = null) {
        // A non-empty gameName wins over appName as the title; the lobby id and url go through
        // handleAction as given.
        handleAction(lobbyId, url, isBlank, gameName.ifEmpty { appName }, null)
    }

    private val gs by inject<GlobalSettingsUtil>()

    // Routes one resolved NaviHolder. Fragment targets open by kind, and kinds 3_1, 12_1 and 75
    // need a login first. Everything else, including kind 66 with extra data, goes through the
    // entrance check and then launchGameWithParams.
    inner class NavigationConsumer(val gameKind: String, val extra: Pair<*, *>?, val recommendTab: Int?) : Consumer<NaviHolder> {



        override fun accept(it: NaviHolder) {
            // game kind "66" with extra data is never opened as a fragment
            val skipFragment = gameKind == "66" && extra !== null
            when {
                it.naviType == NaviType.FRAGMENT && !skipFragment -> {


                    when (gameKind) {

                        "3_1", "12_1" -> {
                            // A logged-in member gets the fragment with kind and recommend tab; a
                            // logged-out member goes through onLogoutClicked.
                            checkLoginThen(NavigateWithExtrasAction(this@MainViewModel, it, gameKind, recommendTab), ReloadMainAction(this@MainViewModel))
                        }
                        "75" -> {
                            // A logged-in member gets the fragment titled with the game name.
                            // Otherwise an empty Bundle is posted to bundleNavigation without
                            // logging out.
                            checkLoginThen(NavigateAction(this@MainViewModel, it, gameKind), PostEmptyBundleAction(this@MainViewModel))
                        }
                        else -> {
                            val bundle = bundleOf(
                                 StorageKey.GameKind.name to  gameKind,
                                 StorageKey.RecommendTab.name to  recommendTab
                            )

                            navigateToFragment(it.resId, bundle)
                        }
                    }

                }
                else -> gs.getMainEntrance().let { maintenance ->
                    if (maintenance != "Y")
                        // Unless getMainEntrance returns "Y", a logged-in member relaunches by
                        // lobby id with the game name, and a logged-out one goes through
                        // onLogoutClicked. "Y" shows the restricted warning instead.
                        checkLoginThen(RefreshGameListAction(this@MainViewModel, it, extra), ForwardToMainAction(this@MainViewModel))
                    else {
                        showWarningEvent(context.getString(R.string.err50402CA10002))
                    }
                }
            }
        }

    }


    // These function classes hold the model and what they need, so checkLoginThen can run them
    // later as plain () -> Unit.
    class NavigateWithExtrasAction(private val model: MainViewModel, private val navi: NaviHolder, private val gameKind: Any?, private val recommendTab: Any?) : () -> Unit
    {
        override fun invoke()
        {

            val navArgs = bundleOf(StorageKey.GameKind.name to gameKind, StorageKey.RecommendTab.name to recommendTab)
            model.navigateToFragment(navi.resId, navArgs)
        }
    }

    // Reopens the lobby id through handleAction with an empty url and the game name as title,
    // passing callback on.
    class RefreshGameListAction(private val model: MainViewModel, private val navi: NaviHolder, private val callback: Any?) : () -> Unit
    {
        override fun invoke()
        {
            // The fourth and sixth parameters keep their default values
            model.launchGameWithParams(navi.lobbyId, "", "", gameName = model.getGameName(navi.lobbyId), callback = callback)
        }
    }

    // Makes the same empty-Bundle request as onLogoutClicked, but without stopping push or logging
    // out.
    class PostEmptyBundleAction(private val model: MainViewModel) : () -> Unit
    {
        override fun invoke()
        {
            model.navigationLiveData.value = Resource(Bundle())
        }
    }

    // Both this and ForwardToMainAction log out through onLogoutClicked.
    class ReloadMainAction(private val model: MainViewModel) : () -> Unit
    {
        override fun invoke()
        {
            model.onLogoutClicked()
        }
    }

    class ForwardToMainAction(private val model: MainViewModel) : () -> Unit
    {
        override fun invoke()
        {
            model.onLogoutClicked()
        }
    }

    class NavigateAction(private val model: MainViewModel, private val navi: NaviHolder, private val gameKind: Any?) : () -> Unit
    {
        override fun invoke()
        {
            // The bundle carries the kind and a title taken from the game name of the lobby id.
            model.navigateToFragment(navi.resId, bundleOf(StorageKey.GameKind.name to gameKind, "title" to model.getGameName(navi.lobbyId)))
        }
    }


    // Reusable RxJava callbacks follow. The NoOp ones ignore their input; the Rethrow ones throw
    // the error again so it reaches the global handler inside a CompositeException; the Log ones
    // write to Timber. RethrowLoggingErrorConsumer both logs and throws.
    object NoOpRunnableAction : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpAction : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object ChainRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object StrictRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpErrorConsumer6 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpLongConsumer : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object SafeRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpErrorConsumer3 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object EmptySideMenuListMapper : Function<List<SideMenuEntity>?, List<SideMenuEntity>> {
        override fun apply(t: List<SideMenuEntity>?): List<SideMenuEntity> {
            // Returns the list itself when it is non-empty; null and empty both give a fresh empty
            // list.
            return t?.takeIf { it.isNotEmpty() } ?: emptyList()
        }
    }

    object NoOpAction2 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object ConfigOrderMapper : io.reactivex.functions.Function<ConfigEntity, List<String>> {
        /**
         * Flattens the order groups in fixed order: CASINO's order, CHESS, LOTTERY, SPORT, then
         * VIDEO's order. Duplicates across groups are kept.
         */
        override fun apply(config: ConfigEntity): List<String> {
            return mutableListOf<String>().apply {
                addAll(config.configData.order.CASINO.order)
                addAll(config.configData.order.CHESS)
                addAll(config.configData.order.LOTTERY)
                addAll(config.configData.order.SPORT)
                addAll(config.configData.order.VIDEO.order)
            }
        }
    }

    // A Function rather than a Predicate, so it can go into map; it gives true when the list holds
    // orderKey.
    class OrderContainsPredicate(private val orderKey: String) : io.reactivex.functions.Function<List<String>, Boolean> {
        override fun apply(orders: List<String>): Boolean {
            return orders.contains(orderKey)
        }
    }

    object NoOpLongConsumer2 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object NoOpErrorConsumer2 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpLongConsumer3 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object TerminalRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object NoOpLongConsumer4 : Consumer<Long> {
        override fun accept(t: Long?) { }
    }

    object NoOpLongListConsumer : Consumer<List<Long>> {
        override fun accept(t: List<Long>?) { }
    }

    object NoOpObjectConsumer : Consumer<Any> {
        override fun accept(t: Any?) { }
    }

    object NoOpAction3 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpErrorConsumer4 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpErrorConsumer5 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpThrowableConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object RethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object LogErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { Timber.e(t) }
    }

    object LogLongConsumer : Consumer<Long> {
        override fun accept(t: Long?) { Timber.d(t!!.toString()) }
    }

    object PassThroughRethrowErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object RethrowLoggingErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { Timber.e(t); throw t!! }
    }

    object NoOpAction4 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpAction5 : io.reactivex.functions.Action {
        override fun run() {    }
    }

    object NoOpThrowableHandler : Consumer<Throwable> {
        override fun accept(t: Throwable?) { }
    }

    object NoOpMemberUrlConsumer : Consumer<MemberUrlResponse> {
        override fun accept(t: MemberUrlResponse?) { }
    }

    object RethrowErrorConsumer2 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object RethrowErrorConsumer3 : Consumer<Throwable> {
        override fun accept(t: Throwable?) { throw t!! }
    }

    object HttpsPrefixFunction : (String) -> String {
        override fun invoke(url: String): String {
            return if (!url.startsWith("http://") && !url.startsWith("https://")) "https://$url" else url
        }
    }

    // Runs on OkHttp's callback thread, inside downloadDefaultImages' response.use. It decodes the
    // body, saves the image under getImageDir named by mainKey, then records the row on the UI
    // thread.
    private class ImageDownloadCallback(
        private val entity: DefaultDataImgEntity,
        private val model: MainViewModel
    ) : Callback {
        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {
            // A null body ends the callback with nothing saved.
            val inputStream = response.body()?.byteStream() ?: return
            try {
                // Undecodable data makes decodeStream return null, which fails the non-null Bitmap
                // check and lands in the catch, so nothing is saved or recorded.
                val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                ImageSaver().save(bitmap, model.getImageDir(), entity.mainKey)
                ThreadUtils.runOnUiThread {
                    // The recorded row repeats the downloaded entity's key, kind, index and URL,
                    // so the next fetchDefaultDataImages finds this URL already saved.
                    model.updateDefaultDataImg(DefaultDataImgEntity(
                        entity.mainKey, entity.gameKind, entity.imgIndex, entity.img_URL))
                }
            } catch (ex: Exception) {
                // Decode, save and record errors are only logged, so a later fetch queues the same
                // image again.
                Timber.e("Image: ${entity.mainKey} saved error.: $ex")
            }
        }
    }
}
