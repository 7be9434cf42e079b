/*
 * Main-tab ViewModel that gathers user, config, menu, push and lobby data and publishes each
 * result through its own LiveData. Construction starts the work: if the user is logged in it loads
 * user data, registers the push token and loads common info, and it always loads the custom menu
 * and config. A config load that succeeds, or fails for most reasons, then calls refreshDefault,
 * which fetches banners, online service, casino categories and product lists. Every Rx chain
 * subscribes on the IO scheduler, delivers on the main thread and is handed to addDisposable. The
 * RalleTo dialog runs after checkIgnorePwdChangeState and needs userData, which loadUserData sets.
 */
package bbin.mobile.viewmodel.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import app.model.BottomDrawerData
import app.model.DeviceIdProvider
import app.model.Resource
import app.navigation.promotion.AnalyticsTracker
import app.di.AppConfig
import app.home.CustomMenuFetcher
import app.home.HallGroupIdFetcher
import app.home.MenuProvider
import app.navigation.ConfigLoader
import app.navigation.SessionIdLoader
import app.norranex.OnlineServiceLoader
import app.lobby3.CasinoLobbyMapper
import app.lobby3.LobbyListLoader
import app.lobby.product.ProductListLoader
import app.lobby.recent.RecentGamesProvider
import app.login.usecase.LoginStateObserver
import app.login.usecase.UserSessionManager
import app.member.user.FetchCommonInfoUseCase
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.PasswordChangeChecker
import app.push.usecase.PushSettingUseCase
import app.push.usecase.SetPushUseCase
import app.push.usecase.UpdatePushUseCase
import ralleto.usecase.CheckVerifyUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.push.PushSettingRequest
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.config.FooterMenuEntity
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedEntity
import bbin.mobile.extension.exception.APIException
import bbin.mobile.extension.pushNotification.PushNotificationHelper
import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.UUID

/**
 * Parameters without val, the login-state observer and the config loader, are used only while the
 * properties are initialised.
 */
class MainTabViewModel(
    private val getCasinoCategoryUseCase: CasinoLobbyMapper,
    private val getRecentlyPlayedUseCase: RecentGamesProvider,
    private val fetchOnlineServiceUseCase: OnlineServiceLoader,
    getLoginResultUseCase: LoginStateObserver,
    private val getUserDataUseCase: UserSessionManager,
    private val checkVerifyUseCase: CheckVerifyUseCase,
    private val fetchConfigUseCase: SessionIdLoader,
    getConfigUseCase: ConfigLoader,
    private val fetchCasinoCategoryUseCase: LobbyListLoader,
    private val refreshBannerUseCase: HallGroupIdFetcher,
    private val getUserIgnorePwdChgStateUseCase: PasswordChangeChecker,
    private val fetchProductListUseCase: ProductListLoader,
    private val fetchMemberInfoUseCase: FetchMemberInfoUseCase,
    private val getMemberInfoUseCase: GetMemberInfoUseCase,
    private val sharedSource: SharedPreferenceDataSource,
    private val updatePushUseCase: UpdatePushUseCase,
    private val uidHandler: DeviceIdProvider,
    private val getPushSettingUseCase: PushSettingUseCase,
    private val setPushUseCase: SetPushUseCase,
    private val fetchCustomMenuUseCase: CustomMenuFetcher,
    private val getCustomMenuUseCase: MenuProvider,
    private val fetchCommonInfoUseCase: FetchCommonInfoUseCase,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Stays null until loadUserData succeeds; checkRalleToDialog and loadMemberInfo skip their
     * userData-dependent work while it is null.
     */
    private var userData: UserData? = null

    //Login
    private val loginResultSource = getLoginResultUseCase.getLoginState()
    /**
     * Returns the same LiveData taken once from the login-state observer at construction, so
     * observers share one instance.
     */
    val loginResult get() = loginResultSource

    //IsApiHallGroup
    val isApiHallGroup get() = sharedSource.isApiHallGroup

    /**
     * Set only by loadMemberInfo, after a remote fetch followed by a local read.
     */
    private val memberInfoSource = MutableLiveData<MemberEntity>()
    val memberInfo: LiveData<MemberEntity> = memberInfoSource
    /**
     * Kept in the SavedStateHandle, so the value survives process recreation; a missing key reads
     * as true.
     */
    var isFirstMainTab: Boolean
        get() = savedStateHandle["isFirstMainTab"] ?: true
        set(value) {
            savedStateHandle["isFirstMainTab"] = value
        }

    /**
     * Only loadOnlineService fills this, and refreshDefault calls that only when isApiHallGroup is
     * false.
     */
    private val onlineServiceUrlSource = MutableLiveData<String>()
    val onlineServiceUrl: LiveData<String> = onlineServiceUrlSource

    /**
     * Requested once at construction with AppConfig.separator; config exposes the same LiveData.
     */
    private val configSource = getConfigUseCase.getConfigLiveData(AppConfig.separator)
    val config = configSource
    private val footerMenuSource = MutableLiveData<List<FooterMenuEntity>>()
    /**
     * Any null or empty list becomes emptyList(), so observers of footerMenus always get a
     * non-null list.
     */
    val footerMenus = footerMenuSource.map {
        if (!it.isNullOrEmpty()) {
            it
        } else {
            emptyList()
        }
    }

    /**
     * Starts as an empty string so observers get a value before loadUserData posts the real
     * account.
     */
    val accountSource = MutableLiveData<String>().apply { value = "" }
    private val downloadLinkSource = MutableLiveData<String>()
    val downloadLink: LiveData<String> = downloadLinkSource
    private val bindLinkSource = MutableLiveData<String>()
    val bindLink: LiveData<String> = bindLinkSource
    private val ralleToDialogSource = MutableLiveData<Resource<Boolean>>()
    /**
     * Exposed as the same MutableLiveData as its private source, so callers can also write to it.
     */
    val ralleToDialog: MutableLiveData<Resource<Boolean>> = ralleToDialogSource
    private val verifyResultSource = MutableLiveData<Resource<Boolean>>()
    val verifyResult: MutableLiveData<Resource<Boolean>> = verifyResultSource
    /**
     * Saved in the SavedStateHandle like isFirstMainTab; a missing key reads as -1.
     */
    var currentSelectItemId: Int
        get() = savedStateHandle["currentSelectItemId"] ?: -1
        set(value) {
            savedStateHandle["currentSelectItemId"] = value
        }

    /**
     * Receives the raw flag from the password-change check, including the values 2 and 3 that stop
     * the RalleTo check.
     */
    private val selectedItemSource = MutableLiveData<Int>()
    val selectedItemId: MutableLiveData<Int> = selectedItemSource
    private var ralleToPrompted = false

    private val guideDialogSource = MutableLiveData<Resource<Boolean>>()
    val guideDialog: MutableLiveData<Resource<Boolean>> = guideDialogSource

    private val pushSwitchSource = MutableLiveData<Boolean>()
    val pushSwitch: LiveData<Boolean> = pushSwitchSource

    private val recentlyPlayedSource = MutableLiveData<List<RecentlyPlayedEntity>>()

    init {
        // The login LiveData must already hold a value here, because the !! operator throws on
        // null.
        if (loginResultSource.value!!) {
            loadUserData()
            registerPushToken()
            loadCommonInfo()
        }
        // Runs whatever the login state is, so menus and config load for logged-out users too.
        loadCustomMenu()
        loadConfig()
    }

    fun loadUserData() {
        val disposable = getUserDataUseCase.getCurrentUserSingle()!!
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    userData = result
                    // `userData` is stored before the links are posted, because
                    // `checkRalleToDialog` reads it.
                    accountSource.value = result!!.account
                    // These two links are posted only on success; any error is swallowed, so they
                    // keep their earlier values.
                    downloadLinkSource.value = result.ralleToDownloadLink
                    bindLinkSource.value = result.ralleToBindLink
                },
                // 忽略錯誤
                { }
            )
        addDisposable(disposable)
    }

    //忽略密碼修改
    fun checkIgnorePwdChangeState() {
        // Only an explicit false stops the check; a null login value still goes ahead.
        if (loginResultSource.value == false) return

        val disposable =
            getUserIgnorePwdChgStateUseCase.getPasswordChangeFlag()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Posted before the branch, so selectedItemId gets the flag whether or not
                        // the dialog check follows.
                        selectedItemSource.value = it
                        if (it == 2 || it == 3) {
                            // 只有在狀態不是2或3時, 才顯示UB認證視窗
                            return@subscribe
                        }
                        // 待密碼檢查都完成之後再檢查UB認證視窗(不論是否有成功檢查完畢)
                        checkRalleToDialog()
                    },
                    {
                        // 待密碼檢查都完成之後再檢查UB認證視窗(不論是否有成功檢查完畢)
                        checkRalleToDialog()
                    }
                )

        addDisposable(disposable)
    }

    fun showGuideDialog() {
        guideDialogSource.value = Resource(true)
    }

    /**
     * Whatever the Completable-style result holds is ignored; errors go to Crashlytics and are not
     * passed on.
     */
    fun loadBanners() {
        val disposable =
            refreshBannerUseCase.loadHallGroupIds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success
                    },
                    { t ->
                        FirebaseCrashlytics.getInstance().recordException(t)
                    },
                    {
                    }
                )

        addDisposable(disposable)
    }

    fun loadConfig() {
        val disposable =
            fetchConfigUseCase.loadSessionId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success
                        refreshDefault()
                    },
                    { t ->
                        // 系統維護或IP不允許時不載入預設資料
                        if (t is APIException) {
                            // Example: an APIException whose response reports system maintenance
                            // skips refreshDefault, while a plain network exception that is not an
                            // APIException still runs it.
                            if (t.response.isSystemMaintain().not() && t.response.isIPNotAllowed().not()) {
                                refreshDefault()
                            }
                        } else {
                            refreshDefault()
                        }
                        // This rethrow happens only after the refreshDefault decision above.
                        throw t // Chain throw
                    },
                    {
                    }
                )

        addDisposable(disposable)
    }

    fun registerPushToken() {
        // When the helper has no token yet, a random UUID with its dashes removed is used instead,
        // giving 32 hex characters; a new one is made on each call.
        var token = PushNotificationHelper.helper.token()
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "")
        }
        val disposable = updatePushUseCase.updatePush2(
            deviceUid = uidHandler.getAndroidId(),
            packageName = AppCtrlUtils.appCtrlGetBundleID(),
            deviceToken = token
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The push switch state is read only after the token update succeeds; a failed
                    // update shows the switch as off.
                    loadPushSetting()
                },
                {
                    pushSwitchSource.value = false
                }
            )
        addDisposable(disposable)
    }

    fun loadCommonInfo() {
        // The fetched result is discarded here; only the error path does anything.
        val disposable = fetchCommonInfoUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    // Success
                },
                { t ->
                    throw t
                }
            )

        addDisposable(disposable)
    }

    fun loadCasinoCategories() {
        val disposable =
            fetchCasinoCategoryUseCase.loadLobbyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success
                    },
                    { t ->
                        throw t
                    }
                )

        addDisposable(disposable)
    }

    fun loadCustomMenu() {
        val disposable = fetchCustomMenuUseCase.loadCustomMenu()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success
                    loadingState.value = Resource(false)
                    // widthMode is stored before the footer menus are applied, and both happen
                    // only when the fetch succeeds, so a failure leaves footerMenus unchanged.
                    sharedSource.widthMode = it.widthMode
                    applyFooterMenus()
                },
                {
                    // Error
                    loadingState.value = Resource(false)
                    throw it // Chain throw
                }
            )

        addDisposable(disposable)
    }

    /**
     * Runs from both branches of loadConfig; the four loads are started independently and may
     * finish in any order.
     */
    private fun refreshDefault() {
        loadBanners()
        if (!isApiHallGroup) {
            // Skipped when isApiHallGroup is true, so onlineServiceUrl then never gets a value.
            loadOnlineService()
        }
        loadCasinoCategories()
        loadProductLists()
    }

    fun loadOnlineService() {
        val disposable = fetchOnlineServiceUseCase.loadOnlineService()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onlineServiceUrlSource.value = it.service.url
                },
                {
                    throw it // Chain throw
                },
                {
                }
            )

        addDisposable(disposable)
    }

    /**
     * The two product-list requests run independently, and each one ignores both its result and
     * any error.
     */
    fun loadProductLists() {
        val fishingLobbyDisposable =
            fetchProductListUseCase.fetchProductList("fishing")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success
                    },
                    {
                    }
                )

        addDisposable(fishingLobbyDisposable)

        val casinoLobbyDisposable =
            fetchProductListUseCase.fetchProductList("5")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Success
                    },
                    {
                    }
                )

        addDisposable(casinoLobbyDisposable)
    }

    /**
     * Builds a new mediator on each call; the latest emission from either source replaces the
     * whole map.
     */
    fun getCasinoLobby(casinoLobbyList: List<String>): MediatorLiveData<Map<String, BottomDrawerData>> {
        val casinoLobbyCategoryLiveData =
            getCasinoCategoryUseCase.mapCasinoLobby(casinoLobbyList)

        val recentlyPlayedLiveData =
            getRecentlyPlayedUseCase.fetchRecentGames(casinoLobbyList)

        val mediatorLiveData = MediatorLiveData<Map<String, BottomDrawerData>>().apply {
            this.addSource(casinoLobbyCategoryLiveData) {
                this.value = it
            }

            // Recently played data is forwarded only if the user is logged in when it arrives, so
            // a logged-out user sees only the category map.
            this.addSource(recentlyPlayedLiveData) {
                if (loginResult.value == true) {
                    this.value = it
                }
            }
        }
        return mediatorLiveData
    }

    /**
     * Only a successful check posts to verifyResult; a failed request leaves it unchanged.
     */
    fun verifyCode(verifyCode: String) {
        val disposable = checkVerifyUseCase.checkVerify(verifyCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success
                    verifyResultSource.value = Resource(it.verify)
                },
                {
                    throw it // Chain throw
                }
            )

        addDisposable(disposable)
    }

    private fun applyFooterMenus() {
        // Reads the footer menus from the menu provider at call time; loadCustomMenu calls this
        // only after its fetch succeeds.
        footerMenuSource.value = getCustomMenuUseCase.getFooterMenus()
    }

    /**
     * The switch shows as on only when push_switch equals "3"; a null or any other string, or an
     * error, shows it as off.
     */
    private fun loadPushSetting() {
        val disposable = getPushSettingUseCase.fetchPushSetting()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    pushSwitchSource.value = result.push_switch == "3"
                },
                {
                    pushSwitchSource.value = false
                }
            )
        addDisposable(disposable)
    }

    fun updatePushSwitch(isOn: Boolean) {
        pushSwitchSource.value = false
        val disposable = getPushSettingUseCase.fetchPushSetting().flatMap {
            // Each field is parsed to Int, and a null or non-numeric string falls back to 2; for
            // example, a push_offer of "x" is sent as 2.
            val request =
                PushSettingRequest(
                    pushOffer = it.push_offer?.toIntOrNull() ?: 2,
                    switch = it.push_switch?.toIntOrNull() ?: 2,
                    pushAcc = it.push_account?.toIntOrNull() ?: 2,
                    pushPerson = it.push_person?.toIntOrNull() ?: 2,
                    type = it.push_type?.toIntOrNull() ?: 2
                )

            // The switch field is replaced only when the current setting is "3": turning off sends
            // 1 and turning on sends 2. For any other current value the parsed value is sent as it
            // is.
            if (it.push_switch == "3") {
                request.switch = if (!isOn) 1 else 2
            }
            // Runs inside flatMap, so the set request starts only after the current settings have
            // been fetched.
            setPushUseCase.setPush2(request)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Success
                },
                {
                    // Error
                    throw it
                },
                {
                    // Complete
                }
            )
        addDisposable(disposable)
    }

    fun loadMemberInfo() {
        val disposable = fetchMemberInfoUseCase()
            .flatMap {
                // The local member info is read only after the remote fetch completes without
                // error.
                getMemberInfoUseCase()
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(1)
            .subscribe(
                { entity ->
                    memberInfoSource.value = entity
                    // The analytics user properties are set only when user data is already loaded;
                    // otherwise only memberInfo is updated.
                    userData?.let {
                        AnalyticsTracker.GameTracker.setUserProperties(
                            userId = it.userID,
                            currency = it.currency,
                            agent = entity.basicData.parent,
                            role = entity.basicData.role
                        )
                    }
                },
                { throwable -> throw throwable }
            )
        addDisposable(disposable)
    }

    fun checkRalleToDialog() {
        // Does nothing while userData is null, so calling this before loadUserData succeeds posts
        // no dialog state at all.
        userData?.let {
            // The dialog is offered at most once per ViewModel instance, because `ralleToPrompted`
            // is not kept in the SavedStateHandle. Every later call, and every call where binding
            // is off or already done, posts false instead.
            if (it.ralleToSwitch && !it.ralleToAlreadyBind && !ralleToPrompted) {
                ralleToDialogSource.value = Resource(true)
                ralleToPrompted = true
            } else {
                ralleToDialogSource.value = Resource(false)
            }
        }
    }
}
