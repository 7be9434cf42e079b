/*
 * Exercises member-centre pages and view models end to end under Robolectric, against a
 * TenantApiServer that holds accounts, bets, switches, mails and uploads. Before each test, start
 * points the app's fallback URLs at a fresh server, tells it how the client encrypts passwords,
 * and runs the splash domain bootstrap until it succeeds. Tests then register and log in accounts
 * with logIn, and build view models through the view-model component or host fragments with show.
 * They drive them by touches and setters and poll with waitFor while the main looper is idled.
 * Server state is set or read directly between steps.
 */
package app.member.vip

import android.os.Bundle
import bbin.mobile.touch
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import bbin.mobile.viewmodel.activity.MainViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.fragment.member.MemberFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import org.robolectric.Robolectric
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.register.state.LoadState
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.SplashViewModel
import bbin.mobile.viewmodel.member.MemberViewModel
import bbin.mobile.viewmodel.member.personal.PatternSwitchViewModel
import bbin.mobile.viewmodel.member.message.MyReplyViewModel
import bbin.mobile.data.api.message.MessageApi
import bbin.mobile.data.api.message.ReplyPersonalMsgRequest
import bbin.mobile.viewmodel.member.offer.OfferViewModel
import app.member.user.GameUrlLoader
import bbin.mobile.data.api.feedback.FeedbackApi
import bbin.mobile.data.api.feedback.SendFeedBackRequest
import bbin.mobile.viewmodel.member.personal.DeviceViewModel
import app.model.DeviceIdProvider
import bbin.mobile.extension.utils.AppCtrlUtils
import app.navigation2.NavigationAction
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import bbin.mobile.ui.fragment.member.personal.BankListFragment
import bbin.mobile.ui.fragment.member.personal.DeviceFragment
import bbin.mobile.ui.fragment.member.personal.EmailFragment
import bbin.mobile.ui.fragment.member.personal.LoginRecordFragment
import bbin.mobile.ui.fragment.member.personal.WithdrawalPwdFragment
import bbin.mobile.ui.fragment.member.select.AccountSelectFragment
import bbin.mobile.ui.fragment.member.feedback.FeedBackDetailFragment
import app.databinding2.FragmentFeedbackDetailsBinding
import bbin.mobile.ui.fragment.member.pushnotification.PushNotificationSettingFragment
import app.databinding2.FragmentPushNotificationSettingBinding
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSwitchFragment
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/** Hosts a page as the main activity does: the activity component and Hilt's view-model factory. */
class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    /**
     * Built on first use from the application's component. The casts fail unless the application
     * is a MyHiltApplication whose component is an AppComponent.
     */
    private val component by lazy {
        ActivityComponentImpl((application as MyHiltApplication).generatedComponent() as AppComponent, this)
    }

    /**
     * Answers Hilt's component lookups for this activity with the lazily built activity component.
     */
    override fun generatedComponent(): Any = component

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate because AppCompat's views need an AppCompat theme
        // from the start.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        // A single container with a generated id. show finds it as the first child of
        // android.R.id.content and adds fragments into it.
        setContentView(android.widget.FrameLayout(this).apply { id = View.generateViewId() })
    }

    /**
     * Hilt's activity factory builds the view models it knows through the component and hands any
     * others to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/**
 * The member-centre jobs from the start: the application, the domain bootstrap against the tenant-API
 * stand-in, a member logged in through the app's login repository, then each job's view models as the
 * view-model component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class MemberJobsTest {

    // a stand-in of its own for each test (and each retry of it), which the app bootstraps from
    private val server = TenantApiServer()

    /**
     * The application's AppComponent, read in start. Every helper uses it to reach repositories,
     * APIs, the database and the context.
     */
    private lateinit var component: AppComponent

    @After
    fun stopServer() = server.stop()

    @Before
    fun start() {
        // server.start() yields the address the app talks to. It must be in fallbackUrls before
        // the splash bootstrap below runs, and before any login the password rule is set.
        AppConfig.fallbackUrls = listOf(server.start())
        // what the client makes of a password: AES under the key of account and server time
        server.expectedLoginPassword = { account, registered, time ->
            registered.encryptByAES(LoginKeyGenerator.getKey(account, time))
        }
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val splash = viewModel<SplashViewModel>()
        // Every test assumes the domain list is loaded. A state other than Success leaves waitFor
        // to fail after its timeout.
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    /**
     * Each call makes a new ViewModelComponentImpl with an empty SavedStateHandle, so two calls
     * give view models from separate components. getValue throws if T has no entry in the map.
     */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    /**
     * Polls up to 20 seconds in 20 ms steps, idling the main looper each round so posted LiveData
     * updates and UI work run. The closing assertTrue fails the test on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Registers [account] on the stand-in and logs it in as the app does. */
    private fun logIn(account: String) {
        // Registration goes straight to the register API with password "secret12", the same
        // password the login below uses. blockingFirst waits for the server's reply.
        component.registerApi.register(
            UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null)
        ).blockingFirst()
        var done = false
        // done is set by the success callback. The wait also needs isLoggedIn, so the session is
        // in place when logIn moves on.
        component.loginRepository.login(UserData(account = account, password = "secret12"), Captcha())
            .subscribe({ done = true }, { throw it })
        waitFor { done && component.loginRepository.isLoggedIn() }
        // the user's login entry is stored just after; the pattern pages read it once
        waitFor { component.loginRepository.getUserLoginInfoByIDDirectly(component.loginRepository.getSessionInfo().userID) != null }
    }

    @Test
    fun memberCentreShowsTheVipLevelTheBetTotalReaches() {
        logIn("carol01")
        // Set after the login and before the view model fetches, so the member data reflects it. A
        // total of 1200 gives level VIP1 with VIP2 next, as the assertions below expect.
        server.setBetTotal("carol01", 1200)
        val member = viewModel<MemberViewModel>()
        // Empty observers keep both LiveData active without a lifecycle owner, so their values get
        // delivered. The test reads the values directly.
        member.memberEntity.observeForever { }
        member.commonInfo.observeForever { }

        waitFor { member.memberEntity.value != null && member.commonInfo.value != null }
        // single() fails if the member data carries more than one VIP entry, or more than one
        // level in it.
        val vip = member.memberEntity.value!!.basicData.vipData.vipInfo.single()
        assertEquals("VIP1", vip.list.single().name)
        assertEquals("VIP2", vip.list.single().nextName)
        assertEquals("Y", member.commonInfo.value!!.dataCommonInfo.site.feedback)
    }

    /** Shows [fragment] in a host activity and lets it load. */
    private fun <F : androidx.fragment.app.Fragment> show(fragment: F): F {
        // setup() takes the activity through create, start and resume, so its container view
        // exists before fragments are added.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // The activity's MainViewModel reads the login table while it is built (MenuProvider), which Room
        // refuses on the main thread: it is built on another thread, which LiveData is told is the main one.
        val main = ArchTaskExecutor.getInstance()
        // While this delegate is set, isMainThread answers true on every thread. Main-thread posts
        // and disk IO still go through a DefaultTaskExecutor.
        main.setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = DefaultTaskExecutor().executeOnDiskIO(runnable)
            override fun postToMainThread(runnable: Runnable) = DefaultTaskExecutor().postToMainThread(runnable)
            override fun isMainThread() = true
        })
        val built = try {
            val provider = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
                .getValue(MainViewModel::class.java.name)
            // The test thread blocks in get() until the other thread has built the view model. A
            // failure during construction comes back wrapped in an ExecutionException.
            java.util.concurrent.Executors.newSingleThreadExecutor().submit<ViewModel> { provider.get() }.get()
        } finally {
            // Reset in finally, so later main-thread checks see the real thread even when
            // construction fails.
            main.setDelegate(null)
        }
        // Puts the prebuilt instance into the activity's ViewModelStore under MainViewModel, so
        // the fragment's activity-scoped lookups receive it. The factory ignores modelClass and is
        // only asked for this one key.
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = built as T
        }).get(MainViewModel::class.java)
        // commitNow runs the transaction at once, so the fragment's view exists when show returns.
        host.supportFragmentManager.beginTransaction()
            .add((host.findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0).id, fragment)
            .commitNow()
        return fragment
    }

    @Test
    fun memberCentrePageShowsTheLevelAndTheSiteSwitches() {
        logIn("dave01")
        // A total of 6000 makes the level VIP2 with the long-term badge. A withdraw switch of "N"
        // hides the withdrawal button while deposit stays.
        server.setBetTotal("dave01", 6000)
        server.siteSwitches["withdraw"] = "N"
        val page = show(MemberFragment())
        val level = page.viewDataBinding.clUserLevelInfo

        // the level and the site switches come by two requests: both are waited for
        waitFor { level.tvUserLevelTitle.text.toString() == "VIP2" && page.viewDataBinding.btnWithdrawal.visibility == View.GONE }
        assertEquals(View.VISIBLE, level.btnLongTermVIP.visibility)
        assertEquals(View.GONE, level.btnShortTermVIP.visibility)
        // The account shows as name@separator.
        assertEquals("dave01@" + AppConfig.separator, page.viewDataBinding.tvAccount.text.toString())
        assertEquals(View.GONE, page.viewDataBinding.btnWithdrawal.visibility)
        assertEquals(View.VISIBLE, page.viewDataBinding.btnDeposit.visibility)
        server.siteSwitches["withdraw"] = "Y"

        // a menu button goes through the view model to the page's navigation
        touch(page.viewDataBinding.btnNews)
        // The touch goes through the view model: its userLevel event now holds the touched
        // button's id.
        assertEquals(R.id.btnNews, page.viewModel.userLevel.value?.peekContent())
    }

    @Test
    fun welfareOpensTheMemberOfferPageWithTheSession() {
        logIn("hank01")
        // the member page addresses, fetched as the main view model does at the start
        GameUrlLoader(component.loginRepository, component.memberRepository, component.appDatabase.domainDao())
            .loadGameConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingSubscribe()
        val offer = viewModel<OfferViewModel>()
        offer.gameConfig.observeForever { }

        // openWelfare builds the page from the game config loaded above. The URL is webUrl plus
        // "m/member/offer", and the session id goes in the SESSION_ID cookie.
        offer.openWelfare()
        waitFor { offer.gameConfig.value != null }
        val page = offer.gameConfig.value!!.peekContent()
        assertEquals(AppConfig.webUrl + "m/member/offer", page.url)
        assertEquals(component.loginRepository.getSessionInfo().sid, page.cookies["SESSION_ID"])
    }

    @Test
    fun myQuestionsListEveryPage() {
        logIn("ivy01")
        val session = component.loginRepository.getSessionInfo()
        val messageApi = component.retrofit.create(MessageApi::class.java)
        // 22 questions are sent through the API directly, before the view model exists.
        for (n in 1..22) {
            messageApi.sendPersonalAsk(session.userID, session.sid, ReplyPersonalMsgRequest("", "Question $n", emptyList())).blockingGet()
        }
        val replies = viewModel<MyReplyViewModel>()
        replies.replies.observeForever { }

        replies.loadReplies()
        // All 22 must arrive, newest first: "Question 22" heads the list.
        waitFor { replies.replies.value?.size == 22 }
        assertEquals("Question 22", replies.replies.value!!.first().latestContent)
    }

    @Test
    fun patternSwitchTurnsThePatternLoginOnAndKeepsIt() {
        logIn("jack01")
        // A fresh login has the pattern off, so the first load reports false.
        val switch = viewModel<PatternSwitchViewModel>()
        switch.patternEnabled.observeForever { }
        switch.loadUserLogin()
        waitFor { switch.patternEnabled.value?.peekContent() == false }

        // updatePattern(true) stores the change. A second view model below shows it was kept.
        switch.updatePattern(true)
        waitFor { switch.patternEnabled.value?.peekContent() == true }
        // the stored login now has the pattern on: a new page reads it so
        val again = viewModel<PatternSwitchViewModel>()
        again.patternEnabled.observeForever { }
        again.loadUserLogin()
        waitFor { again.patternEnabled.value?.peekContent() == true }
    }

    @Test
    fun personalPageFromTheMemberCentreSetsTheNicknameAndTheBirthday() {
        logIn("kate01")
        val centre = show(MemberFragment())
        // The activity's MainViewModel, the one show installed. The page's navigation requests
        // arrive as its events.
        val main = ViewModelProvider(centre.requireActivity()).get(MainViewModel::class.java)
        val targets = mutableListOf<Int>()
        // Only fragment navigations are recorded, by destination id.
        main.navigationEvent.observeForever { event ->
            (event.peekContent() as? NavigationAction.NavigateFragment)?.let { targets += it.naviAction.resId }
        }
        touch(centre.requireView().findViewById<View>(R.id.btnPersonal))
        // Exactly one navigation, to the personal page.
        waitFor { targets == listOf(R.id.personalFragment) }

        // the page the navigation opens; the nickname is edited in debug mode only
        AppConfig.setDebugMode(true)
        val page = PersonalFragment()
        try {
            // Replaces the member page in its own container. Debug mode is reset in finally even
            // if the commit fails.
            centre.parentFragmentManager.beginTransaction().replace(centre.id, page).commitNow()
        } finally {
            AppConfig.setDebugMode(false)
        }
        val b = page.binding
        // Both fields show the not-set text for a member with no birthday or nickname yet.
        waitFor { b.tvBirthday.text.toString() == page.getString(R.string.not_set) }
        waitFor { b.etNickname.hint?.toString() == page.getString(R.string.not_set) }

        // each edit button shows its image
        assertEquals(6, listOf(b.ibEditNickname, b.ibEditNicknameSubmit, b.ibEditNicknameCancel, b.ibBirthday, b.ibEditBirthdaySubmit, b.ibEditBirthdayCancel).count { it.drawable != null })
        touch(b.ibEditNickname)
        b.etNickname.setText("Kitty")
        // The submit button shows once editing has started and the field has text.
        waitFor { b.ibEditNicknameSubmit.visibility == View.VISIBLE }
        touch(b.ibEditNicknameSubmit)
        // taken: the editing ends and the page shows the stored nickname (the submit button is not checked: it
        // follows whether a layout pass took the emptied field's focus before the reply came, a device's frame
        // always does, Robolectric's frame clock sometimes doesn't)
        waitFor { b.etNickname.inputType == android.text.InputType.TYPE_NULL && b.etNickname.text.toString() == "Kitty" }

        // the birthday: editing offers the date 30 years back, confirmed in the dialog (the edit button would
        // also open the date picker, a framework dialog this Robolectric set-up can't inflate)
        page.viewModel.birthdayStateLive.value = app.model.Resource(core.app.ui.fragment.member.base.BirthdayState.Editing)
        // The text shown while editing is the date that will be submitted. It is kept to compare
        // with what the server stores.
        val offered = b.tvBirthday.text.toString()
        // a click within a second of the clock's start counts as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(b.ibEditBirthdaySubmit)
        // Lets the confirmation dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm))
        // Both buttons hide once the confirmed date is taken.
        waitFor { b.ibBirthday.visibility == View.GONE && b.ibEditBirthdaySubmit.visibility == View.GONE }
        assertEquals(offered, b.tvBirthday.text.toString())
        // Fetches the member data again, so the check reads what the server stored rather than the
        // page's own text.
        page.viewModel.refreshMemberInfo()
        waitFor { page.viewModel.memberData.value?.basicData?.birthday == offered }
        assertEquals("Kitty", page.viewModel.memberData.value!!.basicData.nickname)
    }

    /** Taps the personal page's entry titled [title] as its row would, and the page's navigation target if any. */
    private fun tapEntry(page: PersonalFragment, title: Int): Int? {
        val list = page.binding.rvPersonalItemList
        // Re-reads the attached rows on each call. A RecyclerView only has children for rows laid
        // out, so the wait retries until the wanted row is bound.
        val rows = { (0 until list.childCount).map { list.getChildAt(it).findViewById<android.widget.TextView>(R.id.tvPersonalItemTitle) } }
        waitFor { rows().any { it.text.toString() == page.getString(title) } }
        // single() fails if two rows share the title.
        val row = rows().single { it.text.toString() == page.getString(title) }
        touch(row)
        shadowOf(Looper.getMainLooper()).idle()
        // The result is null when the tap posted no navigation event.
        return page.viewModel.navigationLive.value?.peekContent()?.resId
    }

    @Test
    fun emailPageFromThePersonalPageSendsAVerificationMail() {
        logIn("rita01")
        val personal = show(PersonalFragment())
        // the e-mail page reads the mail state stored with the member data the personal page fetches
        waitFor { personal.viewModel.memberData.value != null }
        assertEquals(R.id.emailFragment, tapEntry(personal, R.string.personal_email))

        val page = show(EmailFragment())
        val b = page.binding
        waitFor { b.etEmail.visibility == View.VISIBLE }
        // An address without a top-level part is refused on the page itself. The error is already
        // set right after the touch, with no request made.
        b.etEmail.setText("rita@example")
        touch(b.btnSendMail)
        assertEquals(page.getString(R.string.email_format), b.etEmail.error.toString())
        b.etEmail.setText("rita@example.com")
        // A valid address is sent. The page then shows it as not verified and hides the input.
        touch(b.btnSendMail)
        waitFor { b.tvEmailAddress.text.toString() == "rita@example.com" }
        assertEquals(page.getString(R.string.NotVerified), b.tvEmailStatus.text.toString())
        assertEquals(View.GONE, b.etEmail.visibility)
        // The server recorded exactly one mail, for this user and this address.
        assertEquals(listOf(component.loginRepository.getSessionInfo().userID to "rita@example.com"), server.sentMails.toList())
    }

    @Test
    fun recentLoginsPageListsThisLoginInTheSiteTime() {
        logIn("sara01")
        val personal = show(PersonalFragment())
        waitFor { personal.viewModel.memberData.value != null }
        assertEquals(R.id.loginRecordFragment, tapEntry(personal, R.string.personal_recent_login))

        val list = show(LoginRecordFragment()).binding.rvLoginRecord
        // One login so far, so one row.
        waitFor { list.adapter?.itemCount == 1 && list.childCount == 1 }
        val date = list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvLoginDate)
        waitFor { date.text.isNotEmpty() }
        // the site's time (GMT+8) shown 12 hours back
        val shown = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT-4") }.parse(date.text.toString())!!
        // GMT+8 minus 12 hours is GMT-4, so parsing the shown text in GMT-4 gives the real
        // instant. That instant must lie within 2 minutes (120000 ms) of now.
        assertTrue(Math.abs(System.currentTimeMillis() - shown.time) < 120_000)
        // The source column shows the app's login_source text.
        assertEquals(component.context.getString(R.string.login_source),
            list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvLoginSourceTxt).text.toString())
    }

    @Test
    fun withdrawalPasswordIsSetThenChangedOnlyWithTheCurrentOne() {
        logIn("tina01")
        val personal = show(PersonalFragment())
        assertEquals(R.id.withdrawalPwdFragment, tapEntry(personal, R.string.personal_withdrawal_password))

        val firstPage = show(WithdrawalPwdFragment())
        val first = firstPage.binding
        waitFor { firstPage.viewModel.existenceResultLiveData.value != null }
        // No password is set yet, so the old-password field is hidden.
        assertEquals(View.GONE, first.etOldPwd.visibility)
        first.etNewPwd.setText("1234")
        first.etConfirmPwd.setText("1243")
        touch(first.btnConfirm)
        // "1234" against "1243" is refused on the page with the mismatch text, without waiting for
        // the server.
        assertEquals(component.context.getString(R.string.withdrawal_pwd_mismatch), first.tvMsg.text.toString())
        first.etConfirmPwd.setText("1234")
        touch(first.btnConfirm)
        // Matching entries are saved, and the success shows as a toast.
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == component.context.getString(R.string.withdrawal_pwd_done) }

        // now one is set: a change needs it
        val again = show(WithdrawalPwdFragment()).binding
        waitFor { again.etOldPwd.visibility == View.VISIBLE }
        again.etOldPwd.setText("0000")
        again.etNewPwd.setText("5678")
        again.etConfirmPwd.setText("5678")
        touch(again.btnConfirm)
        // The server refuses the wrong current password, and its message is shown as given.
        waitFor { again.tvMsg.text.toString() == "The old withdrawal password is wrong" }
    }

    @Test
    fun bankListEntryAsksForABankFirstThenListsTheMembersBanks() {
        logIn("uma01")
        val personal = show(PersonalFragment())
        // the member page addresses, fetched as the main view model does at the start
        GameUrlLoader(component.loginRepository, component.memberRepository, component.appDatabase.domainDao())
            .loadGameConfig().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingSubscribe()
        val main = ViewModelProvider(personal.requireActivity()).get(MainViewModel::class.java)
        tapEntry(personal, R.string.personal_banklist)
        // With no bank yet, the entry opens a dialog instead of navigating, so the return value is
        // not checked here.
        waitFor { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        // bind: the BankFirst member page opens in the web view
        touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm))
        // Confirming asks MainViewModel to open the bank_first member page in the web view.
        waitFor { (main.navigationEvent.value?.peekContent() as? NavigationAction.NavigateWebView)?.gameConfig?.url?.contains("m/member/bank_first") == true }

        // The server now has one bank for the member, and refreshMemberInfo reloads it into usual.
        server.bindBank("uma01", "7", "Example Bank 6222")
        personal.viewModel.refreshMemberInfo()
        waitFor { personal.viewModel.memberData.value?.basicData?.usual?.size == 1 }
        tapEntry(personal, R.string.personal_banklist)
        waitFor { personal.viewModel.navigationLive.value != null }
        // With a bank on file, the same entry navigates to the bank list.
        assertEquals(R.id.action_personalFragment_to_bankListFragment, personal.viewModel.navigationLive.value!!.peekContent().resId)

        val banks = show(BankListFragment()).binding
        waitFor { banks.llBank.childCount == 1 }
        // The one bank is listed by its name, and the empty-list text is hidden.
        assertEquals("Example Bank 6222", (banks.llBank.getChildAt(0) as android.widget.TextView).text.toString())
        assertEquals(View.GONE, banks.tvNoBank.visibility)
    }

    @Test
    fun otherAccountPagePinsAnAccountToTheTopAndPicksOne() {
        logIn("vera01")
        logIn("wendy01")
        val page = show(AccountSelectFragment())
        val list = page.binding.rvAccount
        waitFor { list.adapter?.itemCount == 2 }
        val adapter = list.adapter as app.member.accountselect.AccountSelectAdapter
        // The second row's account, which the pin should move to the top.
        val last = adapter.currentList[1].userName
        // Advances the clock 2 seconds so the tap is not taken as a repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(list.getChildAt(1).findViewById<View>(R.id.ivPing))
        // Waits until the pinned account is first and marked as pinned.
        waitFor { adapter.currentList[0].userName == last && adapter.currentList[0].isPing }

        touch(list.getChildAt(0))
        // Tapping the top row selects that account in the view model and marks the row selected.
        waitFor { page.viewModel.selected.value?.first?.userName == last }
        waitFor { list.getChildAt(0).isSelected }
        touch(page.binding.btnConfirm)
        // Confirming the choice navigates to the login page.
        assertEquals(R.id.loginFragment, (page.mainViewModel.navigationEvent.value!!.peekContent() as NavigationAction.NavigateFragment).naviAction.resId)
    }

    @Test
    fun devicePageFromThePersonalPageRemovesADevice() {
        logIn("xena01")
        // ANDROID_ID is set before bindPattern, so the pattern is bound for this device. Each
        // pattern test sets its own value.
        android.provider.Settings.Secure.putString(component.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f3a9c04")
        var bound = false
        // The pattern is bound through the repository, and the success callback sets bound.
        component.loginRepository.bindPattern("1235", "tablet-3").subscribe({ bound = true }, { throw it })
        waitFor { bound }
        val personal = show(PersonalFragment())
        assertEquals(R.id.deviceFragment, tapEntry(personal, R.string.personal_device_management))

        val page = show(DeviceFragment())
        val list = page.binding.rvDevice
        // One bound device, one row.
        waitFor { list.childCount == 1 }
        touch(list.getChildAt(0).findViewById<View>(R.id.btnSubmitMap))
        shadowOf(Looper.getMainLooper()).idle()
        // The delete button asks in a dialog, and confirming sends the removal.
        touch(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm))
        // Both the delete reply and the reloaded, now empty list are waited for.
        waitFor { page.viewModel.deleteResult.value != null && page.viewModel.devices.value?.isEmpty() == true }
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun patternSwitchPageWithNoPatternYetLeadsToSettingOne() {
        logIn("lily01")
        android.provider.Settings.Secure.putString(component.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f3a9c02")
        val page = show(PatternSwitchFragment())
        val targets = mutableListOf<Int>()
        page.mainViewModel.navigationEvent.observeForever { event ->
            (event.peekContent() as? NavigationAction.NavigateFragment)?.let { targets += it.naviAction.resId }
        }
        waitFor { page.viewModel.patternEnabled.value != null }
        // No pattern exists yet, so the switch shows off.
        assertEquals(false, page.binding.swPatternLogin.isChecked)

        touch(page.binding.swPatternLogin)
        // Turning it on first leads to the pattern setting page, and the switch stays off.
        waitFor { targets == listOf(R.id.patternSettingFragment) }
        assertEquals(false, page.binding.swPatternLogin.isChecked)
    }

    @Test
    fun patternSettingPageBindsAPatternDrawnTwiceForThisDevice() {
        logIn("penny01")
        android.provider.Settings.Secure.putString(component.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f3a9c03")
        // The app id the server lists for a device bound here: ANDROID_ID followed by the bundle
        // id.
        val thisDevice = DeviceIdProvider(component.context).getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
        val page = show(PatternSettingFragment())
        val hint = page.requireView().findViewById<android.widget.TextView>(R.id.tvHint)
        val dots = listOf(R.id.btnDot1, R.id.btnDot2, R.id.btnDot3, R.id.btnDot4, R.id.btnDot5, R.id.btnDot6, R.id.btnDot7, R.id.btnDot8, R.id.btnDot9)
        fun draw(pattern: String) {
            // Each character picks a dot, with '1' to '9' mapping to indices 0 to 8. So "1478"
            // touches dots 1, 4, 7 and 8 in order, and the confirm button then ends the drawing.
            pattern.forEach { touch(page.requireView().findViewById<View>(dots[it - '1'])) }
            touch(page.requireView().findViewById<View>(R.id.btnConfirm))
            shadowOf(Looper.getMainLooper()).idle()
        }

        draw("1235")
        // One drawing is followed by a prompt to draw it again.
        assertEquals(component.context.getString(R.string.pattern_setting_draw_again), hint.text.toString())
        draw("1598")
        // A different second drawing is refused. The next drawing starts over as a first one, as
        // the two "1478" drawings below show.
        assertEquals(component.context.getString(R.string.pattern_setting_mismatch), hint.text.toString())

        draw("1478")
        draw("1478")
        // bound is set once the server accepts the pattern.
        waitFor { page.viewModel.bound.value != null }
        // the stand-in lists this device among the member's pattern devices, and this account now uses a pattern here
        val devices = viewModel<DeviceViewModel>()
        devices.devices.observeForever { }
        devices.loadDevices()
        // This device is the only pattern device the server lists for the member.
        waitFor { devices.devices.value?.map { it.appId } == listOf(thisDevice) }
        val switch = viewModel<PatternSwitchViewModel>()
        switch.patternEnabled.observeForever { }
        switch.loadUserLogin()
        waitFor { switch.patternEnabled.value?.peekContent() == true }
    }

    @Test
    fun pushSettingsTurnedOnAreSavedAndShownAgain() {
        logIn("mona01")
        val page = show(PushNotificationSettingFragment())
        val b = page.viewDataBinding as FragmentPushNotificationSettingBinding
        // The account is masked as its first three letters, three stars and "@3820".
        waitFor { b.tvPushAccount.text.toString() == "mon***@3820" }
        assertEquals(false, b.pushSwitch.isChecked)
        // Push starts off, with its options hidden.
        assertEquals(View.GONE, b.clPush.visibility)

        touch(b.pushSwitch)
        // Turning it on shows the options at once, before the save returns.
        assertEquals(View.VISIBLE, b.clPush.visibility)
        // saved, the page reloads the settings; a page opened later reads them too
        val settings = (page.viewModel as bbin.mobile.viewmodel.member.pushnotification.PushNotificationSettingViewModel).pushSettingResultLiveData
        // The saved setting comes back with push_switch "2".
        waitFor { settings.value?.peekContent()?.push_switch == "2" }
        val again = show(PushNotificationSettingFragment()).viewDataBinding as FragmentPushNotificationSettingBinding
        waitFor { again.pushSwitch.isChecked }
        assertEquals(View.VISIBLE, again.clPush.visibility)
        // A page opened later reads the saved setting: switch on, options shown, first style
        // selected.
        assertEquals(page.getString(R.string.push_style_1), again.tvPushContent.text.toString())
    }

    @Test
    fun pushSettingsShowTheAccountsFirstThreeLettersThenStars() {
        // the fourth letter is also the first: only what follows the first three is masked
        logIn("anna")
        val page = show(PushNotificationSettingFragment())
        val b = page.viewDataBinding as FragmentPushNotificationSettingBinding
        waitFor { b.tvPushAccount.text.isNotEmpty() }
        // For "anna", "ann" is kept and what follows becomes "***".
        assertEquals("ann***@3820", b.tvPushAccount.text.toString())
    }

    @Test
    fun betAndCashRecordPagesSetTheirToolbars() {
        logIn("nina01")
        val bets = show(bbin.mobile.ui.fragment.member.betlist.BetListFragment())
        // Each page sets the shared MainViewModel's toolbar title when it is shown.
        assertEquals(bets.getString(R.string.bet_list), bets.mainViewModel.toolBarConfig.value?.title)
        val cash = show(bbin.mobile.ui.fragment.member.dealinglist.DealingListFragment())
        assertEquals(cash.getString(R.string.dealing_list), cash.mainViewModel.toolBarConfig.value?.title)
    }

    @Test
    fun feedbackDetailPageRepliesWithAPickedImage() {
        logIn("olga01")
        val session = component.loginRepository.getSessionInfo()
        val feedbackApi = component.retrofit.create(FeedbackApi::class.java)
        // A feedback is sent through the API, and its id is then read back from the member's list.
        feedbackApi.sendFeedback(session.userID, session.sid, SendFeedBackRequest("Deposit", "", "Where is my deposit?"))
            .blockingGet()
        val id = feedbackApi.getMyFeedback(session.userID, session.sid).blockingGet().list.single().id
        server.answerFeedback("Where is my deposit?", "Which day did you send it?") // a member replies once the site has
        // the upload URL comes from the member's common info
        val member = viewModel<MemberViewModel>()
        member.commonInfo.observeForever { }
        // The page takes the upload URL from commonInfo, so that is loaded before the page opens.
        waitFor { member.commonInfo.value != null }

        val page = show(FeedBackDetailFragment().apply {
            arguments = android.os.Bundle().apply {
                // The detail page reads the feedback id and title from its arguments under these
                // StorageKey names.
                putString(app.model.StorageKey.MyReplyId.name, id)
                putString(app.model.StorageKey.MyReplyTitle.name, "Deposit")
            }
        })
        val b = page.viewDataBinding as FragmentFeedbackDetailsBinding
        // The question and the site's answer make two rows.
        waitFor { b.rvDetail.adapter?.itemCount == 2 }
        assertEquals("Deposit", b.tvTitle.text.toString())

        // an image picked in the gallery, then the text, then send
        val image = java.io.File.createTempFile("receipt", ".png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        // Delivers the file as the image chooser's result. The URI points at the three-byte
        // temporary file written above.
        @Suppress("DEPRECATION")
        page.onActivityResult(app.mobile.ui.util.image.ImageChooser.REQUEST_CODE, android.app.Activity.RESULT_OK,
            android.content.Intent().setData(android.net.Uri.fromFile(image)))
        b.etContent.setText("Here is the receipt")
        // Advances 2 seconds so the send is not taken as a repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(b.btnConfirm)
        waitFor { page.viewModel.sendResult.value != null }

        page.viewModel.loadDetail(id)
        // After the reply, the conversation holds three entries.
        waitFor { page.viewModel.contentResult.value?.conversation?.size == 3 }
        val reply = page.viewModel.contentResult.value!!.conversation.last()
        assertEquals("Here is the receipt", reply.content)
        // The reply's single picture key names the upload on the server, whose bytes match the
        // file's.
        assertEquals(listOf<Byte>(4, 5, 6), server.uploads.getValue(reply.pic.single()).toList())
    }

    @Test
    fun deviceRowRenamesTheDevice() {
        logIn("pete01")
        android.provider.Settings.Secure.putString(component.context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "5f3a9c03")
        var bound = false
        component.loginRepository.bindPattern("1235", "tablet-2").subscribe({ bound = true }, { throw it })
        waitFor { bound }
        val page = show(DeviceFragment())
        val list = page.binding.rvDevice
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        // The edit button shows the name field in the row.
        touch(row.findViewById(R.id.ibEditDeviceName))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.etDeviceName).visibility)
        row.findViewById<android.widget.EditText>(R.id.etDeviceName).setText("Pete's tablet")
        touch(row.findViewById(R.id.ibEditDeviceNameSubmit))
        // The edit reply carries the new name.
        waitFor { page.viewModel.editResult.value?.deviceName == "Pete's tablet" }
        // the page lists the devices again, the row showing the new name
        fun name() = list.getChildAt(0)?.findViewById<android.widget.TextView>(R.id.tvDeviceName)?.takeIf { it.isShown }?.text?.toString()
        // name() gives null while the first row or its shown name view is missing. The wait ends
        // when the relisted row shows the new name.
        waitFor { name() == "Pete's tablet" }
    }

    @Test
    fun feedbackPageSendsAFeedbackListsItAndOpensIt() {
        logIn("quin01")
        val page = show(bbin.mobile.ui.fragment.member.feedback.FeedBackFragment())
        val root = page.requireView()
        val type = root.findViewById<android.widget.Spinner>(R.id.spType)
        // Three feedback types are offered.
        waitFor { type.adapter?.count == 3 }
        // Index 1 is the type listed below as "Withdrawal".
        type.setSelection(1)
        root.findViewById<android.widget.EditText>(R.id.etContent).setText("My withdrawal is late")
        // Advances 2 seconds so the confirm is not taken as a repeat click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(root.findViewById<View>(R.id.btnConfirm))
        val list = root.findViewById<android.widget.LinearLayout>(R.id.llMyFeedback)
        // The sent feedback appears as one entry.
        waitFor { list.childCount == 1 }
        assertEquals("Withdrawal", (list.getChildAt(0) as android.widget.TextView).text.toString())

        touch(list.getChildAt(0))
        // Tapping the entry requests navigation to the detail page.
        val opened = page.mainViewModel.navigationEvent.value!!.peekContent() as NavigationAction.NavigateFragment
        assertEquals(R.id.feedBackDetailFragment, opened.naviAction.resId)
        val session = component.loginRepository.getSessionInfo()
        val sent = component.retrofit.create(FeedbackApi::class.java).getMyFeedback(session.userID, session.sid).blockingGet().list.single()
        // The bundle carries the id the server gave this feedback.
        assertEquals(sent.id, opened.naviAction.bundle!!.getString(app.model.StorageKey.MyReplyId.name))
        assertEquals("My withdrawal is late", sent.latestContent)
    }
}
