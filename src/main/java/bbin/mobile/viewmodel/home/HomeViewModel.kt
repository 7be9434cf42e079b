/*
 * Backs the home screen by turning banner, news, config, balance, link and menu sources into
 * LiveData for the views, and by driving the notice and VIP countdown popups. Construction runs
 * the property initializers and init blocks top to bottom. The notice and VIP mediators are wired
 * first. The last init block then branches on login state to load user data and prepare
 * independent game sessions, and loads the menus and activity labels. Rx work subscribes on the io
 * scheduler and delivers on the main thread, with each subscription passed to addDisposable. The
 * notice chain runs notice plus noticeEnabled into showNoticeIfNeeded, then into noticeSignal or
 * vipCountdownFlag, then into showVipCountdownIfNeeded and vipCountdownSignal.
 */
package bbin.mobile.viewmodel.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.viewmodel.BaseViewModel
import app.di.AppConfig
import app.home.BannerFetcher
import app.home.EasyLinkFetcher
import app.home.HomeInteractorHolder
import app.home.MenuProvider
import app.home.NewsFetcher
import app.home.NoticeFetcher
import app.home.UserIdListFetcher
import app.navigation.ConfigLoader
import app.lobby.recent.RecentGamesProvider
import app.lobby.session.IndependentGameLookup
import app.lobby.session.SessionExitHandler
import app.lobby3.CasinoLobbyMapper
import app.lobby3.GameIdListLoader
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshUnreceivedAmountUseCase
import app.login.usecase.LoginStateObserver
import app.login.usecase.UserSessionManager
import app.member.user.GetMemberCurrencyUseCase
import app.model.CurrencyResources
import app.model.NumberFormatter
import app.model.Resource
import app.model.SiteSection
import app.model.toApiBoolean
import app.navigation2.DisplayMode

import bbin.mobile.data.api.home.NoticeResponse
import bbin.mobile.data.api.home.VipCountdownResponse
import bbin.mobile.data.api.home.config.ConfigData
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.banner.BannerEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.data.source.local.link.LinkEntity
import bbin.mobile.data.source.local.news.NewsEntity

import com.game6.`in`.r1.R

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Calendar
import rd3.game.sdk.Rd3GameManager

class HomeViewModel(
    getBannerUseCase: BannerFetcher,
    getNewsUseCase: NewsFetcher,
    getConfigUseCase: ConfigLoader,
    getBalanceUseCase: GetBalanceUseCase,
    getLoginResultUseCase: LoginStateObserver,
    getUserDataUseCase: UserSessionManager,
    private val independentUseCase: SessionExitHandler,
    refreshUnreceivedAmountUseCase: RefreshUnreceivedAmountUseCase,
    getLinkUseCase: EasyLinkFetcher,
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    private val currency: CurrencyResources,
    private val refreshNewsUseCase: UserIdListFetcher,
    lobbyTypeUseCase: HomeInteractorHolder,
    private val fetchActivityLabelUseCase: GameIdListLoader,
    private val getCustomMenuUseCase: MenuProvider,
    getCasinoCategoryUseCase: CasinoLobbyMapper,
    getRecentlyPlayedUseCase: RecentGamesProvider,
    private val fetchNoticeUseCase: NoticeFetcher,
    private val sharedSource: SharedPreferenceDataSource,
    private val rd3GameManager: Rd3GameManager,
    private val independentGameLookup: IndependentGameLookup
) : BaseViewModel() {

    // 廣告
    val banners: LiveData<List<BannerEntity>> = getBannerUseCase.loadBanners().map {
        // When there is more than one banner, the list is filtered. For example, [defaultAd,
        // promo] becomes [promo], while a lone [defaultAd] is kept as it is.
        filterDefaultAdBanners(it)
    }

    val news: LiveData<List<NewsEntity>> = getNewsUseCase.loadNews()

    //region Configuration
    private val configSource: LiveData<ConfigEntity> =
        getConfigUseCase.getConfigLiveData(AppConfig.separator)

    /**
     * config is the same LiveData object as configSource, so the config.value checks in the maps
     * below see the value being mapped.
     */
    val config: LiveData<ConfigEntity> get() = configSource
    /**
     * Calls the use case on every read rather than caching, so balanceText picks up the current
     * currency each time a balance arrives.
     */
    val memberCurrency: String get() = getMemberCurrencyUseCase.fetch()
    /**
     * Yields an empty list until a config exists. After that it yields the CASINO order list from
     * the config.
     */
    val currentLobby: LiveData<List<String>> = configSource.map { it: ConfigEntity? ->
        if (config.value == null) emptyList<String>() else it!!.configData.order.CASINO.order
    }

    /**
     * Builds the section order with PROMOTE always first, and FISHING second only when the casino
     * order contains "fishing". For example, orderList [A, B] with fishing gives [PROMOTE,
     * FISHING, A, B], and without fishing it gives [PROMOTE, A, B]. It emits null while config is
     * missing.
     */
    val menuOrder: LiveData<List<String>?> = configSource.map { _: ConfigEntity? ->
        config.value?.let { conf ->
            val siteMenuOrder = conf.configData.orderList.toMutableList()
            //目前先寫死促銷優惠
            siteMenuOrder.add(0, SiteSection.PROMOTE.name)
            if (conf.configData.order.CASINO.order.contains("fishing")) {
                siteMenuOrder.add(1, SiteSection.FISHING.name)
            }
            siteMenuOrder.toList()
        }
    }

    /**
     * middleMenu below exposes this same object read-only, so writes here reach its observers.
     */
    val middleMenuSource: MutableLiveData<List<MiddleMenuEntity>> = MutableLiveData()
    val middleMenu: LiveData<List<MiddleMenuEntity>> = middleMenuSource

    val footerMenus: MutableLiveData<List<FooterMenuEntity>> = MutableLiveData()
    val sideMenus: MutableLiveData<List<SideMenuEntity>> = MutableLiveData()

    /**
     * Exposes the whole order block of the config, or null before any config has loaded.
     */
    val menu: LiveData<ConfigData.Order?> = configSource.map { it: ConfigEntity? ->
        if (config.value == null) null else it!!.configData.order
    }

    private var refreshNewsJob: Job? = null
    private var refreshDisposable: Disposable? = null

    /**
     * Disposes the previous subscription and cancels the previous loop first, so repeated calls
     * never leave two refresh loops running.
     */
    fun startRefreshNews() {
        refreshDisposable?.dispose()
        refreshNewsJob?.cancel()

        refreshNewsJob = viewModelScope.launch {
            while (isActive) {
                // Each pass replaces refreshDisposable and also hands the subscription to
                // addDisposable. A success only republishes the marquee speed; the loaded ids are
                // not kept here.
                refreshDisposable = refreshNewsUseCase.loadSessionIds()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Falls back to 40 when there is no config yet or the speed field is null.
                        val interval = config.value?.configData?.marqueeSpeed ?: 40
                        marqueeSpeedSource.value = Resource(interval)
                    }, {
                        // Silently handle error
                    })
                    .also { addDisposable(it) }
                delay(300000)  // 5 分鐘 = 300,000 毫秒
            }
        }
    }

    /**
     * Stops both the pending request and the loop. startRefreshNews can restart them later.
     */
    fun stopRefreshNews() {
        refreshDisposable?.dispose()
        refreshNewsJob?.cancel()
    }

    //endregion
    //region login
    // 登入狀態
    val loginResult: MutableLiveData<Boolean> = getLoginResultUseCase.getLoginState()
    private val userDataUseCase = getUserDataUseCase
    /**
     * Shows "--" until subscribeUserData fills in a logged-in account.
     */
    val account: MutableLiveData<String> = MutableLiveData<String>().also {
        it.value = "--"
    }

    /**
     * Needs a non-null Single from the session manager, a non-null user and a non-null
     * loginResult. The account is updated only if the user is logged in when the data arrives.
     */
    fun subscribeUserData() {
        val subscription = userDataUseCase.getCurrentUserSingle()!!.map { it!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userData ->
                if (loginResult.value!!) {
                    val replaceAt = "@@@"
                    // replaceAt is fixed, so the account is shown with the separator appended. For
                    // example, "abc" with separator "x" shows "abc@x".
                    val displayUsername = if (replaceAt == "@@@") {
                        userData.account + "@" + AppConfig.separator
                    } else {
                        userData.account
                    }
                    account.value = displayUsername
                    // Update API hall group status
                    loginStatusSource.value = Resource(userData.isApiHallGroup)
                }
            }, {
                // Silently handle error
            })
        addDisposable(subscription)
    }
    //endregion
    //region Balance
    // 錢包目前餘額
    val balanceSource: LiveData<List<BalanceEntity>> = getBalanceUseCase.loadBalances()

    /**
     * Uses the first balance whose gameKind is "0". For example, a balance of 12.5 shows the
     * currency name followed by the formatted amount. With no such entry it shows the fixed text
     * "¥ 0.00".
     */
    val balanceText: LiveData<String> = balanceSource.map { balances ->
        val filteredBalances = balances.filter { it.gameKind == "0" }
        if (filteredBalances.isNotEmpty()) {
            val balance = filteredBalances[0].balance
            "${currency.getCurrencyName(memberCurrency)} ${NumberFormatter.format(balance)}"
        } else "¥ 0.00"
    }
    //endregion
    //region Easy link
    val linkSource: LiveData<LinkEntity> = getLinkUseCase.loadEasyLink()
    /**
     * Starts as "--". Nothing in this class changes it afterwards.
     */
    val token = MutableLiveData<String>().also {
        it.value = "--"
    }
    //endregion
    // 用戶選擇顯示模式
    private val cardTabSource: MutableLiveData<Resource<Int>> = MutableLiveData()

    fun selectCardTab() {
        cardTabSource.value = Resource(DisplayMode.CARD.ordinal)
    }

    private val marqueeSpeedSource: MutableLiveData<Resource<Int>> = MutableLiveData()

    val marqueeSpeed: LiveData<Resource<Int>> = marqueeSpeedSource

    private val greetingSource: MutableLiveData<Resource<Int>> = MutableLiveData()

    val greeting: LiveData<Resource<Int>> = greetingSource

    /**
     * postValue lets callers post from any thread. If several greetings are posted before the main
     * thread runs, only the last one is delivered.
     */
    fun postGreeting(greeting: Int) {
        greetingSource.postValue(Resource(greeting))
    }

    /**
     * Only triggers the load. The emitted items, errors and completion are all ignored here.
     */
    fun loadActivityLabels() {
        val disposable = fetchActivityLabelUseCase.loadGameIds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
            })

        addDisposable(disposable)
    }

    fun loadIndependentData() {
        // Runs once the session cancel completes. Preset entries with no independent game, or with
        // a null domain, are dropped by mapNotNull before prepare is called.
        val disposal = independentUseCase.cancelAllSessions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // the RD3 SDK reads the game lists of the stored domains (kinds 3 and 5) now, so the first tap finds them
            .subscribe({ rd3GameManager.prepare(AppConfig.PRESET_AMOUNT.mapNotNull { independentGameLookup.getIndependent(it)?.domain }) },
                { it.printStackTrace() })

        addDisposable(disposal)
    }

    //region 彈窗公告
    private val apiHallGroupSource: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val apiHallGroup: LiveData<Resource<Boolean>> = apiHallGroupSource

    private val loginStatusSource: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val loginStatus: LiveData<Resource<Boolean>> = loginStatusSource

    private val noticeDismissSource: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val noticeDismiss: LiveData<Resource<Boolean>> = noticeDismissSource
    //endregion
    //region 首次登入公告
    val noticeEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val notice: MutableLiveData<NoticeResponse> = MutableLiveData()
    val noticeSignal: MediatorLiveData<Resource<NoticeResponse>> = MediatorLiveData()

    /**
     * The mediator re-runs the notice check whenever either the notice data or the enable flag
     * changes, so the two may arrive in any order.
     */
    init {
        noticeSignal.addSource(notice) {
            showNoticeIfNeeded()
        }
        noticeSignal.addSource(noticeEnabled) {
            showNoticeIfNeeded()
        }
    }

    //endregion
    //region VIP 升等倒數
    val vipCountdownFlag = MutableLiveData(false)
    val vipCountdown = MutableLiveData<VipCountdownResponse>()
    val vipCountdownSignal = MediatorLiveData<Resource<Boolean>>()

    /**
     * The countdown popup waits for both the flag and the countdown data. Either one arriving last
     * triggers the check.
     */
    init {
        vipCountdownSignal.addSource(vipCountdownFlag) {
            showVipCountdownIfNeeded()
        }
        vipCountdownSignal.addSource(vipCountdown) {
            showVipCountdownIfNeeded()
        }
    }

    //endregion
    //region Activity
    private val activityRefreshSource: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val activityRefresh: LiveData<Resource<Unit>> = activityRefreshSource

    /**
     * These refresh signals carry no data. Each post only wraps Unit so observers fire again.
     */
    fun postActivityRefresh() {
        activityRefreshSource.postValue(Resource(Unit))
    }
    //endregion
    //region Recently played
    private val recentlyPlayedRefreshSource: MutableLiveData<Resource<Unit>> = MutableLiveData()
    val recentlyPlayedRefresh: LiveData<Resource<Unit>> = recentlyPlayedRefreshSource

    fun postRecentlyPlayedRefresh() {
        recentlyPlayedRefreshSource.postValue(Resource(Unit))
    }
    //endregion

    val widthMode: String
        get() {
            // Read from shared preferences on each access, never cached.
            return sharedSource.widthMode
        }

    /**
     * This block must stay below every property it touches, because initializers run in
     * declaration order. It needs loginResult to already hold a value. A logged-out user only gets
     * loginStatus false, while menus and activity labels load in both cases.
     */
    init {
        if (loginResult.value!!) {
            subscribeUserData()
            loadIndependentData()
            apiHallGroupSource.value = Resource(true)
        } else {
            loginStatusSource.value = Resource(false)
        }
        loadCustomMenus()
        loadActivityLabels()
    }

    /**
     * Does nothing until the notice exists and noticeEnabled is true. If the notice's open flag is
     * set, the notice is shown; otherwise the flow goes on to the VIP countdown check.
     */
    private fun showNoticeIfNeeded() {
        val noticeData = notice.value ?: return
        val showNow = noticeEnabled.value == true
        if (!showNow) return

        if (noticeData.open.toApiBoolean()) {
            noticeSignal.value = Resource(noticeData)
        } else {
            vipCountdownFlag.value = true
        }

        // A notice that does not repeat is shown once per logged-in session. Clearing it re-enters
        // this method through the mediator, but the null check stops it there.
        if (noticeData.recurrence_m != "repeat" && loginResult.value!!) {
            this.notice.value = null
            noticeDismissSource.value = Resource(false)
        }
    }

    /**
     * Emits true only when the flag is true and countdown data has loaded; every other case leaves
     * vipCountdownSignal untouched.
     */
    private fun showVipCountdownIfNeeded() {
        val showNow = vipCountdownFlag.value
        if (showNow != true) return

        if (vipCountdown.value == null) return

        vipCountdownSignal.value = Resource(true)
    }

    fun clearNotice() {
        notice.value = null
    }

    /**
     * Sets a notice with blank fields and nulls, so that the notice mediator runs its check with
     * non-null data.
     */
    fun setEmptyNotice() {
        notice.value = NoticeResponse("", "", "", null, null, null, null)
    }

    /**
     * Hours 4–11 give morning and 12–19 give afternoon; every other hour gives evening. For
     * example, 19:59 gives afternoon and 03:00 gives evening. Both hour reads use the same
     * Calendar instance, so they agree.
     */
    fun getGreetingResId(): Int {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val greetingResId = if (hour in 4..11) {
            R.string.greeting_morning
        } else if (calendar[Calendar.HOUR_OF_DAY] in 12..19) {
            R.string.greeting_afternoon
        } else {
            R.string.greeting_evening
        }
        return greetingResId
    }

    private fun filterDefaultAdBanners(list: List<BannerEntity>): List<BannerEntity> {
        // 當資料量 > 1 時，濾除 openType == "defaultAd"
        if (list.size > 1) {
            return list.filter { item ->
                item.openType != "defaultAd"
            }
        }
        return list
    }

    /**
     * Success stores the notice, which feeds showNoticeIfNeeded through the noticeSignal mediator.
     */
    fun loadNotice() {
        val disposable = fetchNoticeUseCase.loadNotice()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                notice.value = data
            }, {
                throw it
            })

        addDisposable(disposable)
    }

    /**
     * Reads all three menu lists synchronously from the provider on the calling thread. It runs
     * from init and can be called again to refresh the menus.
     */
    fun loadCustomMenus() {
        middleMenuSource.value = getCustomMenuUseCase.getMiddleMenus()
        footerMenus.value = getCustomMenuUseCase.getFooterMenus()
        sideMenus.value = getCustomMenuUseCase.getSideMenus()
    }
}
