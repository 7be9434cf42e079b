/*
 * Backs a recommendation screen by exposing menu lists, a formatted balance string and a
 * pre-activity list as LiveData, and by starting RxJava loads for lobby ids, game order, a player
 * id and pre-activity ids. Each load subscribes on the io scheduler, delivers on the Android main
 * thread and passes its Disposable to addDisposable. Most load results go to consumers that do
 * nothing, and only the pre-activity path stores data. refreshPreActivity chains into
 * loadPreActivityList once its own fetch succeeds. Init blocks and property initialisers run top
 * to bottom, so balanceText is wired before the menus are first loaded.
 */
package bbin.mobile.viewmodel.recommend

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.model.CurrencyResources
import app.model.NumberFormatter
import app.model.Resource
import app.di.AppConfig
import app.lobby2.GameOrderLoader
import app.lobby2.PlayerIdLoader
import app.lobby2.PreActivityLoader
import app.lobby2.PreActivityRemindUseCase
import app.core.domain.balance.GetBalanceUseCase
import app.home.MenuProvider
import app.navigation.ConfigLoader
import app.lobby3.CasinoLobbyMapper
import app.lobby.recent.RecentGamesProvider
import app.lobby.usecase.LobbyIdListFetcher
import app.login.usecase.DefaultDataUseCase
import app.login.usecase.DefaultImageUseCase
import app.login.usecase.UserSessionManager
import app.member.user.GetMemberCurrencyUseCase
import app.viewmodel.BaseViewModel
import bbin.mobile.data.source.local.activity.PreActivityEntity
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.config.ConfigEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.config.MiddleMenuEntity
import bbin.mobile.data.source.local.config.SideMenuEntity
import bbin.mobile.extension.exception.APIException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class RecommendViewModel(
    private val fetchRecommendListUseCase: LobbyIdListFetcher,
    private val fetchAllActivityListUseCase: GameOrderLoader,
    private val fetchBBActivityUseCase: PlayerIdLoader,
    private val fetchPreActivityListUseCase: PreActivityRemindUseCase,
    private val getPreActivityListUseCase: PreActivityLoader,
    getUserDataUseCase: UserSessionManager,
    getBalanceUseCase: GetBalanceUseCase,
    private val currency: CurrencyResources,
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    getDefaultDataUseCase: DefaultDataUseCase,
    // 默认图列表
    getDefaultDataImgListUseCase: DefaultImageUseCase,
    // config
    getConfigUseCase: ConfigLoader,
    // 自定义菜单
    private val getCustomMenuUseCase: MenuProvider,
    getCasinoCategoryUseCase: CasinoLobbyMapper,
    getRecentlyPlayedUseCase: RecentGamesProvider
) : BaseViewModel() {

    /**
     * Kept private so that only this class writes to it, through loadPreActivityList; views
     * observe the read-only preActivityData.
     */
    private val preActivityLiveData = MutableLiveData<Resource<List<PreActivityEntity>>>()
    val preActivityData: LiveData<Resource<List<PreActivityEntity>>> = preActivityLiveData

    init {
        getUserDataUseCase.separator
        getDefaultDataUseCase.getDefaultDataDirectly()
        getDefaultDataImgListUseCase.getDefaultImgListDirectly()
    }

    /**
     * Declared above the init block that reads it, because Kotlin runs initialisers in order;
     * placed below, it would still be null there.
     */
    private val configLiveData = getConfigUseCase.getConfigLiveData(AppConfig.separator)

    init {
        configLiveData.map {
            if (configLiveData.value == null) {
                emptyList()
            } else {
                it.configData.order.CASINO.order
            }
        }
    }

    val middleMenuLiveData = MutableLiveData<List<MiddleMenuEntity>>()
    val footerMenuLiveData = MutableLiveData<List<FooterMenuEntity>>()

    val sideMenuLiveData = MutableLiveData<List<SideMenuEntity>>()

    private val balanceLiveData = getBalanceUseCase.getBalances()

    var position = 0

    /**
     * Has no initialiser because the next init block builds it from balanceLiveData, which must
     * already be assigned.
     */
    val balanceText: LiveData<String>

    init {
        // 取第一个 gameKind 为 "0" 的余额
        balanceText = balanceLiveData.map {
            // Only the first entry with gameKind "0" counts; for entries with gameKind "3" and "0"
            // the second one's balance is formatted after the currency name and a space, and with
            // no match the text is "--".
            val balanceEntity = it.firstOrNull { e -> e.gameKind == "0" }
            balanceEntity?.let { b ->
                "${currency.getCurrencyName(getMemberCurrencyUseCase.getCurrency())} " + NumberFormatter.format(b.balance)
            } ?: "--"
        }

        // Runs last during construction, so the menu LiveData already hold values before any
        // observer attaches.
        loadMenus()
    }

    fun loadBBActivity() {
        // The emitted player id is ignored, and errors are rethrown on the main thread by
        // BBActivityErrorConsumer.
        val d = fetchBBActivityUseCase.fetchPlayerId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BBActivitySuccessConsumer, BBActivityErrorConsumer)

        addDisposable(d)
    }

    fun loadRecommendList() {
        val d = fetchRecommendListUseCase.fetchLobbyIdList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RecommendIgnoreConsumer, RecommendErrorConsumer)

        addDisposable(d)
    }

    fun refreshPreActivity() {
        // The emitted value is ignored, and only success triggers loadPreActivityList, which
        // starts a second, separate subscription.
        val d = fetchPreActivityListUseCase.fetchGameIds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadPreActivityList()
            }, PreActivityErrorConsumer)

        addDisposable(d)
    }

    /**
     * Writes through LiveData.value, so it must be called on the main thread; each list is
     * replaced whole.
     */
    fun loadMenus() {
        middleMenuLiveData.value = getCustomMenuUseCase.getMiddleMenus()
        footerMenuLiveData.value = getCustomMenuUseCase.getFooterMenus()
        sideMenuLiveData.value = getCustomMenuUseCase.getSideMenus()
    }

    fun loadAllActivity() {
        val d = fetchAllActivityListUseCase.loadGameOrder()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AllActivityIgnoreConsumer, Consumer {
                // An APIException whose response code is "112211010" calls refresh on the loader
                // instead of propagating. Every other throwable, including an APIException with
                // any other code, is rethrown.
                when (it) {
                    is APIException -> {
                        // 该错误码时重新拉取，不抛出
                        if (it.response.code == "112211010") {
                            fetchAllActivityListUseCase.refresh()
                        } else {
                            throw it
                        }
                    }
                    else -> throw it
                }
            })

        addDisposable(d)
    }

    fun loadPreActivityList() {
        val d = getPreActivityListUseCase.fetchPreActivities()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // This is the only write to preActivityLiveData; the list is wrapped with the
                // single-argument Resource constructor.
                preActivityLiveData.value = Resource(it)
            }, PreActivityListErrorConsumer)
        addDisposable(d)
    }

    /**
     * The consumers are stateless objects, and this one discards the loaded game order list.
     */
    object AllActivityIgnoreConsumer : Consumer<List<Long>> {
        override fun accept(t: List<Long>?) { }
    }

    object BBActivitySuccessConsumer : Consumer<Long> {
        override fun accept(t: Long?) {
        }
    }

    object BBActivityErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // RxJava never passes a null error, so t!! rethrows the received throwable rather than
            // raising a NullPointerException.
            throw t!!
        }
    }

    object RecommendIgnoreConsumer : Consumer<List<Long>> {
        override fun accept(t: List<Long>?) {
        }
    }

    object RecommendErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            throw t!!
        }
    }

    object PreActivityErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            throw t!!
        }
    }

    object PreActivityListErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // Handles failures of fetchPreActivities whether it was started directly or through
            // refreshPreActivity; preActivityLiveData keeps its previous value.
            throw t!!
        }
    }
}
