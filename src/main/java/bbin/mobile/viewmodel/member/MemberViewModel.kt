/*
 * Backs the member centre screen: construction wires read-only LiveData from the login, member,
 * common info and balance use cases, and, if the member is already logged in, starts fetches for
 * member info, common info, avatar, push ID and push switch settings. Each fetch subscribes on the
 * IO scheduler, delivers on the main thread and hands its Disposable to the base class's
 * addDisposable. Click handlers and setters push values into private MutableLiveData fields whose
 * read-only views the screen observes. Several paths read isApiHallGroup from shared preferences
 * to skip work or mute errors for those accounts.
 */
package bbin.mobile.viewmodel.member

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.maintain.GetEmergencyMaintainUseCase
import app.login.usecase.LoginStateObserver
import app.member.user.FetchCommonInfoUseCase
import app.member.user.FetchMemberInfoUseCase
import app.member.user.GetCommonInfoUseCase
import app.member.user.GetMemberCurrencyUseCase
import app.member.user.GetMemberInfoUseCase
import app.member.user.MemberRepositoryHolder
import app.member.user.UserAvatarLoader
import app.model.CurrencyResources
import app.model.ImageSaver
import app.model.NumberFormatter
import app.model.Resource
import app.model.Shortcut
import app.navigation.promotion.AnalyticsTracker
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSwitchUseCase
import app.viewmodel.BaseViewModel

import bbin.mobile.data.api.member.maintain.GMEmergencyMaintainResponse
import bbin.mobile.data.api.member.user.MemberResponse
import bbin.mobile.data.api.member.user.UserAvatarResponse
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.balance.BalanceEntity
import bbin.mobile.data.source.local.basic.CommonInfoEntity
import bbin.mobile.data.source.local.basic.MemberEntity
import bbin.mobile.data.source.local.basic.PushSwitchEntity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The view model keeps the passed Context in appContext, which loadAvatar hands to ImageSaver when
 * saving the decoded avatar.
 */
@SuppressLint("StaticFieldLeak")
class MemberViewModel(
    context: Context,
    fetchCommonInfoUseCase: FetchCommonInfoUseCase,
    getCommonInfoUseCase: GetCommonInfoUseCase,
    fetchMemberInfoUseCase: FetchMemberInfoUseCase,
    fetchPushSwitchUseCase: PushIdUseCase,
    getPushSwitchUseCase: PushSwitchUseCase,
    getMemberInfoUseCase: GetMemberInfoUseCase,
    getBalanceUseCase: GetBalanceUseCase,
    getLoginResultUseCase: LoginStateObserver,
    getMemberCurrencyUseCase: GetMemberCurrencyUseCase,
    getEmergencyMaintainUseCase: GetEmergencyMaintainUseCase,
    currency: CurrencyResources,
    sharedSource: SharedPreferenceDataSource,
    getUserAvatarUseCase: UserAvatarLoader,
    setUserAvatarUseCase: MemberRepositoryHolder
) : BaseViewModel() {
    /**
     * Plain properties, not LiveData: assigning them notifies no observer, and nothing in this
     * class reads or writes them.
     */
    var vipInfo: MemberResponse.VipInfo? = null
    var updateVipInfo: MemberResponse.VipInfo? = null
    private val appContext: Context = context
    /**
     * These initialisers run before the init block because they are declared above it, so init can
     * already call getMemberCurrency and the fetch methods.
     */
    private val fetchCommonInfoUseCase: FetchCommonInfoUseCase = fetchCommonInfoUseCase
    private val fetchMemberInfoUseCase: FetchMemberInfoUseCase = fetchMemberInfoUseCase
    private val fetchPushSwitchUseCase: PushIdUseCase = fetchPushSwitchUseCase
    private val getPushSwitchUseCase: PushSwitchUseCase = getPushSwitchUseCase
    private val getMemberCurrencyUseCase: GetMemberCurrencyUseCase = getMemberCurrencyUseCase
    private val getEmergencyMaintainUseCase: GetEmergencyMaintainUseCase =
        getEmergencyMaintainUseCase

    /**
     * Assigned in init, not at declaration; both must be set before loadAvatar runs and before
     * isApiHallGroup is read, which is why init assigns them before any fetch call.
     */
    private val getUserAvatarUseCase: UserAvatarLoader
    private val sharedPreferencesSource: SharedPreferenceDataSource

    val sessionInfo: SessionInfo
    private val mutableUserLevel = MutableLiveData<Resource<Int>>()
    private val mutableProfileNav = MutableLiveData<Resource<Boolean>>()
    private val mutableMemberLevelEvent = MutableLiveData<Resource<Boolean>>()
    private val mutableEmergencyResult = MutableLiveData<Resource<GMEmergencyMaintainResponse>>()
    private val mutablePushSwitchResult = MutableLiveData<Resource<PushSwitchEntity>>()
    val userLevel: LiveData<Resource<Int>> = mutableUserLevel
    val profileNavEvent: LiveData<Resource<Boolean>> = mutableProfileNav
    val memberLevelEvent: LiveData<Resource<Boolean>> = mutableMemberLevelEvent
    val emergencyResult: MutableLiveData<Resource<GMEmergencyMaintainResponse>> = mutableEmergencyResult
    val pushSwitchResult: MutableLiveData<Resource<PushSwitchEntity>> = mutablePushSwitchResult

    /**
     * Starts at None until setUserLevelTitle is called.
     */
    private var mutableUserLevelTitle = MutableLiveData(VipType.None)
    val userLevelTitle: LiveData<VipType> = mutableUserLevelTitle

    private val mutableExpanded = MutableLiveData(false)
    private val mutableEditing = MutableLiveData(false)
    /**
     * These return the MutableLiveData itself, so views can toggle expanded and editing state
     * directly.
     */
    fun getExpanded() = mutableExpanded
    fun getEditing() = mutableEditing

    private val shouldShowBadge = MutableLiveData(false)
    fun getShouldShowBadge() = shouldShowBadge

    /** Whether the member has a short-term / a long-term VIP kind; the member centre sets them from the VIP list. */
    val hasShortTermVIP = MutableLiveData(false)
    val hasLongTermVIP = MutableLiveData(false)

    val isLoggedIn: MutableLiveData<Boolean>
    val memberEntity: LiveData<MemberEntity>
    private val avatarUpdateResult: MutableLiveData<Resource<Boolean>>
    val commonInfo: LiveData<CommonInfoEntity>
    val balanceTotal: LiveData<String>
    private val balances: LiveData<List<BalanceEntity>>

    private val mutableVipInfo = MutableLiveData<MemberResponse.VipInfo?>()
    fun getMutableVipInfo() = mutableVipInfo

    init {
        // Read once here; the later check of its value decides whether the initial fetches run at
        // all, and nothing in this class re-runs them when the login state changes afterwards.
        isLoggedIn = getLoginResultUseCase.getLoginState()
        sessionInfo = getMemberInfoUseCase.getSessionInfo()

        memberEntity = getMemberInfoUseCase.getMemberEntity()
        commonInfo = getCommonInfoUseCase.getCommonInfo()
        balances = getBalanceUseCase.getBalances()
        // Safe at this point because getMemberCurrencyUseCase is initialised by its property
        // declaration above.
        currency.setCurrency(getMemberCurrency())
        // Keeps only entries whose gameKind is "Total" and formats the first one; e.g. [Total
        // 12.5, Slot 3] gives NumberFormatter.formatBalance(12.5), while an empty list or one
        // without a Total entry gives "0.00".
        balanceTotal = balances.map {
            val balances: MutableList<BalanceEntity> = ArrayList()
            for (balanceEntity in it) {
                if (balanceEntity.gameKind == "Total") {
                    balances.add(balanceEntity)
                }
            }
            return@map if (balances.isNotEmpty()) NumberFormatter.formatBalance(balances[0].balance) else "0.00"
        }

        // avatar init
        sharedPreferencesSource = sharedSource
        this.getUserAvatarUseCase = getUserAvatarUseCase
        avatarUpdateResult = MutableLiveData()
        if (isLoggedIn.value == true) {
            fetchMemberInfo()
            fetchCommonInfo()
            loadAvatar()
            fetchPushSwitch()
            fetchPushSwitchSettings()
        }
    }

    fun loadAvatar() {
        // API hall group accounts get no avatar request at all.
        if (this@MemberViewModel.isApiHallGroup) {
            return
        }
        val disposable: Disposable = this.getUserAvatarUseCase.getUserAvatar()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<UserAvatarResponse> { avatarImage ->
                if (!avatarImage.base64.isNullOrEmpty()) {
                    // A null or empty base64 field posts nothing; any exception while decoding,
                    // building the bitmap or saving it under the session's userID posts
                    // Resource(false) instead of true.
                    try {
                        val decodedString =
                            Base64.decode(avatarImage.base64, Base64.DEFAULT)
                        val bmp =
                            BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                        val imageSaver = ImageSaver()
                        imageSaver.saveImage(bmp, appContext, sessionInfo.userID)
                        avatarUpdateResult.value = Resource(true)
                    } catch (e: java.lang.Exception) {
                        avatarUpdateResult.value = Resource(false)
                    }
                }
            }, Consumer<Throwable> { throw it })
        // Subscription errors are rethrown by the error consumer rather than posted to
        // avatarUpdateResult.
        addDisposable(disposable)
    }

    fun onMemberLevelClick() {
        // Emits Resource(true) on memberLevelEvent; onProfileClick emits on the same LiveData with
        // false, so observers tell the two clicks apart by the value.
        AnalyticsTracker.logEvent("member_level")
        mutableMemberLevelEvent.value = Resource(true)
    }

    fun onProfileClick(){
        AnalyticsTracker.logEvent(Shortcut.Profile.key)
        // profileNavEvent is not touched here; only memberLevelEvent changes.
        mutableMemberLevelEvent.value = Resource(false)
    }

    fun fetchCommonInfo() {
        // The success value is discarded; screens read common info through commonInfo, which comes
        // from GetCommonInfoUseCase.
        val disposable = fetchCommonInfoUseCase.fetchCommonInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { throw it })
        addDisposable(disposable)
    }

    fun fetchMemberInfo() {
        // Skipped for API hall group accounts, like loadAvatar.
        if (this@MemberViewModel.isApiHallGroup) {
            return
        }
        val disposable = fetchMemberInfoUseCase.fetchMemberInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { throw it })
        addDisposable(disposable)
    }

    fun fetchPushSwitch() {
        // Errors are rethrown only for accounts outside the API hall group; for those accounts
        // failures are dropped, and completion does nothing.
        val disposable = fetchPushSwitchUseCase.fetchPushId()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { if (!isApiHallGroup) throw it }, { })
        addDisposable(disposable)
    }

    /**
     * Reads straight from shared preferences on every call, with no caching.
     */
    fun getAccount(): String {
        return sharedPreferencesSource.account
    }

    val isApiHallGroup: Boolean
        get() = sharedPreferencesSource.isApiHallGroup

    /** An API hall group account is the member centre's guest: no deposit, messages or push settings. */
    fun isGuest() = isApiHallGroup

    /**
     * Comes from shared preferences, while getMemberCurrency below asks GetMemberCurrencyUseCase;
     * init feeds the latter into CurrencyResources.
     */
    fun getCurrency(): String {
        return sharedPreferencesSource.currency
    }

    fun getMemberCurrency(): String {
        return getMemberCurrencyUseCase.getMemberCurrency()
    }

    fun fetchEmergencyMaintain() {
        // The response is wrapped in Resource and posted to emergencyResult on the main thread;
        // this runs only when called from outside, never from init.
        val disposable: Disposable = this.getEmergencyMaintainUseCase.getEmergencyMaintain(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                this.mutableEmergencyResult.value = Resource(it)
            }, { throw it })
        this.addDisposable(disposable)
    }

    fun fetchPushSwitchSettings(){
        val disposable = getPushSwitchUseCase.fetchPushSwitch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emitted push switch entity replaces the previous value; completion without
                // a value leaves pushSwitchResult unchanged.
                mutablePushSwitchResult.value = Resource(it)
            }, { throw it }, { })
        addDisposable(disposable)
    }

    /**
     * Wraps the level in Resource for userLevel observers; no range check is made on the value.
     */
    fun setUserLevel(userLevel: Int) {
        mutableUserLevel.value = Resource(userLevel)
    }
    fun setUserLevelTitle(userLevelTitleBtn: VipType) {
        mutableUserLevelTitle.value = userLevelTitleBtn
    }

    /**
     * None is the initial title until the member centre picks a short-term or long-term VIP kind.
     */
    enum class VipType{
        ShortTerm,
        LongTerm,
        None
    }
}
