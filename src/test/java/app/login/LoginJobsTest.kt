/*
 * Runs the app's login flows end to end under Robolectric. A TenantApiServer answers the tenant
 * API, and the application's Hilt component builds the real repositories and view models. Tests
 * either drive view models directly or launch the launcher activity and touch its screens. start
 * points AppConfig at a fresh server and completes the splash's domain load before any test body
 * runs, and the After methods tear down the launched activity, drain the main looper and reset
 * RxAndroid. Almost every step is asynchronous, so waitFor idles the main looper until a condition
 * holds, and the screen helpers wait for the screen they expect before touching it.
 */
package app.login

import android.os.Looper
import bbin.mobile.startFromTheLauncher
import bbin.mobile.frame
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.provider.Settings
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.core.register.state.LoadState
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import app.model.CaptchaType
import app.model.PatternBindState
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.SplashViewModel
import bbin.mobile.viewmodel.login.LoginPasswordTabViewModel
import bbin.mobile.viewmodel.login.RegisterViewModel
import bbin.mobile.viewmodel.login.register.ResentEmailViewModel
import com.game6.`in`.r1.R
import android.widget.SeekBar
import android.content.Intent
import android.widget.Button
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.obverio.aio6.v6.ui.fragment.login.LoginQRScanFragment
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import bbin.mobile.viewmodel.activity.MainViewModel
import com.google.android.material.textfield.TextInputLayout
import com.obverio.aio6.v6.ui.fragment.login.register.EmailVerifyFragment
import com.obverio.aio6.v6.ui.fragment.login.register.RegisterFragment
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import app.login.captcha.CaptchaDialog
import app.login.pattern.LoginFragment
import bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment
import bbin.mobile.viewmodel.main.PasswordEditorViewModel
import app.model.DeviceIdProvider
import bbin.mobile.data.api.login.UserData
import bbin.mobile.extension.utils.AppCtrlUtils
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.captcha.CaptchaProvider
import stubs.tenant.TenantApiServer

/**
 * The login jobs from the start: the application, the domain bootstrap against the tenant-API stand-in, then
 * each job's view models as the view-model component builds them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    // a stand-in of its own for each test (and each retry of it), which the app bootstraps from
    private val server = TenantApiServer()

    /**
     * Set in start from the application's generated component, so setup done through its
     * repositories and DAOs is visible to the view models built from it.
     */
    private lateinit var component: AppComponent

    @After
    fun stopServer() = server.stop()

    @Before
    fun start() {
        // server.start() gives the address that the app falls back to; it must be in AppConfig
        // before the splash loads the domain list below.
        AppConfig.fallbackUrls = listOf(server.start())
        // what the client makes of a password: AES under the key of account and server time
        server.expectedLoginPassword = { account, registered, time ->
            registered.encryptByAES(LoginKeyGenerator.getKey(account, time))
        }
        // the main thread is the main looper (a test that ran before may have made it run inline)
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper()) }
        // Reset to 0 before each test; tests that exercise a captcha set their own type after
        // their setup logins.
        server.captchaType = 0
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        // The splash view model is built directly rather than through an activity, and its domain
        // list must load successfully before anything else talks to the tenant API.
        val splash = viewModel<SplashViewModel>()
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    @After
    fun resetMainThread() {
        // the launched app ends as the user leaves it, so nothing of it runs on into the next test
        launched?.pause()?.stop()?.destroy()
        // Drains whatever the destroyed activity posted while the test's main-thread scheduler is
        // still installed, so no queued callback runs during the next test.
        shadowOf(Looper.getMainLooper()).idle()
        // Undoes the main-thread scheduler handler installed in start.
        RxAndroidPlugins.reset()
    }

    /**
     * Each call builds a new view-model component with an empty SavedStateHandle and gets the Hilt
     * provider by the class's name.
     */
    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    /**
     * Polls: each round idles the main looper so posted work and LiveData updates run, then sleeps
     * 20 ms so background threads can progress. After 20 seconds the last assertTrue fails, with
     * what() as its message.
     */
    private fun waitFor(what: () -> Any?, condition: () -> Boolean) {
        // The condition is checked once more after the deadline, so a condition met in the last
        // round still passes.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("${what()}", condition())
    }

    /**
     * Registers straight through the component's registerApi without any screen, using the current
     * separator as the first field; blockingFirst waits for the server's answer.
     */
    private fun register(account: String, password: String) {
        component.registerApi.register(
            bbin.mobile.data.api.register.UserRegisterRequest(AppConfig.separator, null, account, password, "RMB", null, k = "", cid = null)
        ).blockingFirst()
    }

    @Test
    fun passwordLoginAfterTheCaptchaShowsTheTenantsRefusal() {
        register("alice01", "secret12")
        // Set after register, so only the login below meets the slide captcha.
        server.captchaType = CaptchaType.Slide.value
        val tab = viewModel<LoginPasswordTabViewModel>()
        // An observer with an empty body keeps loginResult active, so its value updates even
        // though no screen observes it.
        tab.loginResult.observeForever { }

        tab.account.value = "alice01"
        tab.password.value = "wrongpass1"
        tab.validateLoginForm()
        // The login is expected to stop at a Slide captcha request; if it times out, the failure
        // shows the tab's message.
        waitFor({ tab.message.value?.peekContent() }) { tab.captchaRequest.value?.peekContent() == CaptchaType.Slide }
        val challenge = CaptchaProvider.challenge(CaptchaType.Slide.value)
        // sig carries the answer computed for the challenge's id, and sessionId carries that id.
        tab.onCaptchaPassed(Captcha(sig = CaptchaProvider.answer(challenge.id, CaptchaProvider.RANGE), sessionId = challenge.id))
        waitFor { tab.loginResult.value?.peekContent() == PatternBindState.FAIL }
        // The wrong password is judged only after the captcha passes, and the text shown is the
        // tenant's.
        assertEquals("Wrong account or password", tab.message.value?.peekContent())
        // The refused login must leave the repository logged out.
        assertFalse(component.loginRepository.isLoggedIn())
    }

    /**
     * The pattern pad's buttons in order, so a digit maps to DOTS[digit - '1']: "2589" touches
     * indices 1, 4, 7 and 8.
     */
    private val DOTS = listOf(
        R.id.btnDot1, R.id.btnDot2, R.id.btnDot3, R.id.btnDot4, R.id.btnDot5, R.id.btnDot6, R.id.btnDot7, R.id.btnDot8, R.id.btnDot9
    )

    /**
     * Subscribes on the io scheduler and waits through waitFor instead of blocking, so main-looper
     * work that the source needs can still run. It returns the first value; on timeout the failure
     * lists the observer's errors.
     */
    private fun <T> Observable<T>.await(): T {
        val observer = subscribeOn(Schedulers.io()).test()
        waitFor({ observer.errors() }) { observer.valueCount() > 0 }
        return observer.values()[0]
    }

    /** A member who logged in once and bound [pattern] to this device for pattern login, then logged out. */
    private fun bindPatternAndLogOut(account: String, pattern: String) {
        register(account, "secret12")
        val repository = component.loginRepository
        // A real login, so the pattern below is bound for a logged-in user.
        repository.login(UserData(account, "secret12"), Captcha()).await()
        // what the pattern settings do: bind the pattern to this device and use it for this account
        val context = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID makes the appId built here equal to the one the app builds for itself
        // after launch.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        // The appId is the ANDROID_ID followed by the bundle id.
        val appId = DeviceIdProvider(context).getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()
        repository.bindPattern(pattern, appId).toObservable().await()
        repository.updateHasPattern(pattern).toObservable().await()
        // Marks the current user's stored login info with pattern flags, which the launch screen
        // relies on to offer the pattern pad.
        component.appDatabase.userLoginDao().updateUserLoginInfo(repository.getCurrentUser().userID, true, false, true).toObservable().await()
        // The local login state is cleared, so the next launch starts as a guest while the bound
        // pattern stays on record.
        repository.clearLoginState()
    }

    /** The launcher's activity, started as the launcher starts it, on a device with an ANDROID_ID. */
    private fun launch(): FragmentActivity = startFromTheLauncher().also { launched = it }.get()

    /** Launches, then touches the member tab (once the tenant's menu made the tabs), which asks a guest to log in. */
    private fun launchToTheMemberTab(): FragmentActivity = launch().also { activity ->
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        // The bottom navigation's item ids are NavigationTarget ordinals, so the member tab is
        // looked up by Mcenter.ordinal.
        val tabs = (activity.currentScreen() as MainTabFragment).binding.navView
        waitFor { tabs.menu.findItem(app.model.NavigationTarget.Mcenter.ordinal) != null }
        touch(tabs.findViewById<android.view.View>(app.model.NavigationTarget.Mcenter.ordinal))
    }

    /**
     * Set by launch and used by resetMainThread to pause, stop and destroy the activity; it stays
     * null in tests that never launch.
     */
    private var launched: org.robolectric.android.controller.ActivityController<out FragmentActivity>? = null

    /**
     * The screen shown is the primary navigation fragment inside the nav host, or null before the
     * nav host has one.
     */
    private fun FragmentActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun startWithAPatternAccountShowsThePatternPadWhichLogsIn() {
        bindPatternAndLogOut("amy00001", "2589") // another member's pattern on this device, bound before bob's
        bindPatternAndLogOut("bob0001", "14789")
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is LoginSelectFragment }
        // The pad is the child fragment held in flGesture on the login select screen.
        val pad = activity.currentScreen()!!.childFragmentManager.findFragmentById(R.id.flGesture)!!.requireView()
        // Touches each digit's dot in turn, then confirms.
        fun enter(pattern: String) {
            pattern.forEach { touch(pad.findViewById<Button>(DOTS[it - '1'])) }
            touch(pad.findViewById<Button>(R.id.btnConfirm))
        }

        // "1235" matches neither bound pattern and uses up one try; the hint then counts the tries
        // left.
        enter("1235")
        waitFor { pad.findViewById<TextView>(R.id.tvHint).text.isNotEmpty() }
        assertEquals("Wrong pattern. 2 tries left.", pad.findViewById<TextView>(R.id.tvHint).text.toString())
        // The pattern bound last logs in its own account, not the one bound first.
        enter("14789")
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        assertTrue(component.loginRepository.isLoggedIn())
        assertEquals("bob0001", component.loginRepository.getCurrentUser().account)
    }

    @Test
    fun passwordLoginThatAsksForAPatternSetsItThenShowsTheMainTabs() {
        // The account has never logged in on this device, so its first password login asks for a
        // pattern.
        register("dora0001", "secret12")
        val activity = launchToTheMemberTab()
        activity.logInOnTheScreen("dora0001", "secret12")
        activity.setPatternOnTheScreen()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        // Reads the current user's stored login entry through the same use case the app uses.
        val entry = app.login.usecase.UserLoginInfoProvider(component.loginRepository).getUserLoginEntity().toObservable().await()
        assertTrue(entry.hasPattern && entry.usePattern)

        // the pattern screen left the back stack as the main tabs came: Back on the login screen after a log out goes to them
        activity.logOutFromTheDrawer()
        @Suppress("DEPRECATION") activity.onBackPressed() // the back key
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
    }

    @Test
    fun qrCodeOfTheWebSiteSessionLogsInOnlyWhileFresh() {
        bindPatternAndLogOut("kim00001", "14789")
        // The web-site login gives the session id that the QR code carries.
        val sid = server.webSiteLogin("kim00001")
        fun qrCode(madeAt: Long): String {
            // The code is the base url with qrlogin?s= and URL-safe, unwrapped Base64 of JSON
            // holding the sid and the creation time in seconds, as a string.
            val data = org.json.JSONObject().put("sid", sid).put("timeStamp", madeAt.toString()).toString()
            return AppConfig.baseUrl + "qrlogin?s=" + android.util.Base64.encodeToString(data.toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        }
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is LoginSelectFragment }
        touch(activity.currentScreen()!!.requireView().findViewById<Button>(R.id.btnQrLogin))
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is LoginQRScanFragment }
        val scanner = activity.currentScreen() as LoginQRScanFragment
        val message = scanner.requireView().findViewById<TextView>(R.id.tvMessage)
        // Seconds since the epoch, the unit that qrCode's timeStamp uses.
        val now = System.currentTimeMillis() / 1000

        // what the camera's scanner hands on when it reads a code
        scanner.handleResult(Result(qrCode(now - 301), null, null, BarcodeFormat.QR_CODE))
        waitFor { message.text.isNotEmpty() }
        assertEquals("The QR code has expired", message.text.toString())
        assertFalse(component.loginRepository.isLoggedIn())
        scanner.handleResult(Result(qrCode(now), null, null, BarcodeFormat.QR_CODE))
        // If it times out, the failure shows the scanner's message text.
        waitFor({ message.text }) { activity.currentScreen() is MainTabFragment }
        assertTrue(component.loginRepository.isLoggedIn())
        assertEquals("kim00001", component.loginRepository.getCurrentUser().account)

        // the QR login left none of the login behind it: Back on the login screen after a log out shows no pattern pad
        activity.logOutAndBackStaysOnTheLogin()
    }

    /** The alert dialog shown last that still shows. */
    private fun latestDialog(): androidx.appcompat.app.AlertDialog? =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>().lastOrNull { it.isShowing }

    @Test
    fun aNewerAppVersionIsOfferedAtTheStartAndLaterGoesOn() {
        // This version name makes the start offer an update; it is reset in finally so later tests
        // see "1.0.0" again.
        server.versionName = "7.0.0"
        try {
            val activity = launch()
            waitFor({ org.robolectric.shadows.ShadowDialog.getShownDialogs() }) { latestDialog() != null }
            val dialog = latestDialog()!!
            assertEquals("Version 7.0.0 of the app is out.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // The negative button is the choice to update later, after which the start carries on
            // to the main tabs.
            touch(dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE))
            waitFor { !dialog.isShowing }
            waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        } finally {
            server.versionName = "1.0.0"
        }
    }

    @Test
    fun aTenantMovedToEsbPlusOffersItsSiteOnTheLoginScreen() {
        // The offered site is the base url plus "esb/", and the started intent must open exactly
        // that string.
        val site = AppConfig.baseUrl + "esb/"
        server.esbPlusDomains = listOf(site)
        try {
            val activity = launch()
            waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
            // what a tab that needs a member does for a guest
            ViewModelProvider(activity)[MainViewModel::class.java].navigateToFragment(R.id.action_mainTabFragment_to_loginFragment)
            waitFor { latestDialog() != null }
            val popup = latestDialog()!!
            assertEquals(activity.getString(R.string.go_to_esb_plus), popup.findViewById<TextView>(android.R.id.message)!!.text.toString())
            touch(popup.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
            // Robolectric records the outside activity that the positive button starts instead of
            // launching it, and nextStartedActivity takes it off that record.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(site, opened.dataString)
        } finally {
            // Cleared so the next test's login screen offers no such site.
            server.esbPlusDomains = emptyList()
        }
    }

    @Test
    fun aMembersHomePageShowsTheTenantsNoticeAgainOnlyWhileItRepeats() {
        register("nora0001", "secret12")
        // Logged in before launch, so the app starts as a member.
        component.loginRepository.login(UserData("nora0001", "secret12"), Captcha()).await()
        server.switches["show_pop_notice"] = true
        server.notices += TenantApiServer.Notice("Maintenance", "The site rests on Monday from 02:00 to 04:00.")
        server.noticeRecurrenceMode = "repeat"
        launch()
        // the main tabs first ask about push notifications: later
        fun shown() = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        waitFor { shown()?.findViewById<TextView>(R.id.tvDialogTitle)?.text == launched!!.get().getString(R.string.push_new_function) }
        touch(shown().findViewById<Button>(R.id.btnDismiss))
        fun closeNotice() {
            waitFor { latestDialog() != null }
            val dialog = latestDialog()!!
            // The dialog's message is the notice title, a newline, and then the notice body.
            assertEquals("Maintenance\nThe site rests on Monday from 02:00 to 04:00.",
                dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            touch(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
            waitFor { !dialog.isShowing }
        }
        closeNotice()
        // the user leaves the app and comes back: a repeating notice shows again, one that doesn't only once more
        launched!!.pause().resume()
        closeNotice()
        server.noticeRecurrenceMode = null
        launched!!.pause().resume()
        closeNotice()
        launched!!.pause().resume()
        // Two seconds of looper time give any delayed notice the chance to show before the test
        // asserts that none does.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(null, latestDialog())
    }

    @Test
    fun theMemberCentresVipOfferButtonOpensTheVipOfferPage() {
        register("olaf0001", "secret12")
        server.vipLevels[1] = TenantApiServer.VipLevel("VIP1", 1000, offer = 188)
        server.setBetTotal("olaf0001", 1200)
        // The VIP level and bet total are set before the login, so the member centre's first load
        // already sees them.
        component.loginRepository.login(UserData("olaf0001", "secret12"), Captcha()).await()
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        val tab = activity.currentScreen() as MainTabFragment
        // the member tab, once the tenant's footer menu has made it
        waitFor { tab.binding.navView.menu.findItem(app.model.NavigationTarget.Mcenter.ordinal) != null }
        touch(tab.binding.navView.findViewById<android.view.View>(app.model.NavigationTarget.Mcenter.ordinal))
        // getTabFragments is indexed by the same ordinal as the menu ids.
        waitFor { tab.getTabFragments()[app.model.NavigationTarget.Mcenter.ordinal]?.view != null }
        val offer = tab.getTabFragments()[app.model.NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<Button>(R.id.btnGetOffer)
        // The offer button turns visible asynchronously, and only then is its text checked.
        waitFor { offer.visibility == android.view.View.VISIBLE }
        assertEquals(activity.getString(R.string.welfare), offer.text.toString())
        touch(offer)
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.game.GameFragment }
        // lastLoadedUrl is Robolectric's record of what the game page's web view loaded: webUrl
        // plus "m/member/offer_vip".
        assertEquals("${AppConfig.webUrl}m/member/offer_vip",
            shadowOf((activity.currentScreen() as com.obverio.aio6.v6.ui.fragment.game.GameFragment).binding.wvGame).lastLoadedUrl)
    }

    @Test
    fun registerChecksTheFormThenRegistersAndLogsTheNewAccountIn() {
        // Driven through the view model alone, with no screen.
        val form = viewModel<RegisterViewModel>()
        // state is observed so that its events are delivered while no screen observes it.
        form.state.observeForever { }
        form.loadRegisterInit()
        // register is called only after the register init has arrived.
        waitFor { form.registerInit.value != null }
        form.account.value = "dave0001"
        form.password.value = "secret12"
        form.checkPassword.value = "secret13"
        form.register()
        // The mismatch is reported with no wait at all, so this check runs synchronously, before
        // any server call.
        assertEquals("The two passwords differ", form.message.value?.peekContent())

        form.checkPassword.value = "secret12"
        form.register()
        // The terms check follows the password check and is just as synchronous.
        assertEquals("Please agree to the terms first", form.message.value?.peekContent())

        form.setTreatyAgreed(true)
        form.register()
        // Success is reported as BIND_PATTERN, and the new account is then logged in.
        waitFor({ form.message.value?.peekContent() }) { form.state.value?.peekContent() == PatternBindState.BIND_PATTERN }
        assertEquals("RMB", form.currency)
        assertTrue(component.loginRepository.isLoggedIn())
        assertEquals("dave0001", component.loginRepository.getCurrentUser().account)
    }

    /** Taps the row titled [title] of the side menu (the left drawer). */
    private fun FragmentActivity.tapSideMenu(title: String) {
        waitFor { findViewById<android.view.View>(R.id.btnLeftDrawer).isShown } // the main tabs' toolbar shows it
        touchOnceShown { findViewById<android.view.View>(R.id.btnLeftDrawer) }
        val drawer = findViewById<android.view.View>(R.id.drawerLeft)
        // The drawer is fully open once its left edge reaches 0; the frames that move it have to
        // be driven by hand through drawerFrames.
        drawerFrames { drawer.left == 0 }
        val menu = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvSideMenuContent)
        // Rows are the RecyclerView's laid-out children, read through their view holders, so only
        // rows on screen count.
        fun rows() = (0 until menu.childCount).map { menu.getChildViewHolder(menu.getChildAt(it)) as bbin.mobile.ui.fragment.main.drawer.SideMenuAdapter.ViewHolder }
        waitFor({ rows().map { it.tvTitle.text } }) { rows().any { it.tvTitle.text == title } }
        // single fails if no row, or more than one row, carries the title.
        touch(rows().single { it.tvTitle.text == title }.itemView)
        drawerFrames { drawer.right == 0 } // the drawer closes over the page the entry opened
    }

    /** Types [account] and [password] into the login screen and taps its login button. */
    private fun FragmentActivity.logInOnTheScreen(account: String, password: String) {
        // Waits for the login screen rather than assuming it is there, since both the member tab
        // and a logout reach it asynchronously.
        waitFor({ currentScreen() }) { currentScreen() is LoginFragment }
        val screen = currentScreen() as LoginFragment
        screen.dataBinding.etAccount.setText(account)
        screen.dataBinding.etPassword.setText(password)
        touch(screen.dataBinding.btnAccountLogin)
    }

    @Test
    fun joinInTheGuestMenuRegistersWithTheAgreementAndTheNewAccountLogsIn() {
        // The account is taken beforehand, so typing it into the form brings up the tenant's
        // already-registered message.
        register("alice02", "secret12")
        // A pair of agreement title and body; the agreement page is expected to show the body.
        server.agreement = "Terms of play" to "Members play with their own money only."
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        activity.tapSideMenu("Join")
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is RegisterFragment }
        // var because the register screen is looked up again after the agreement page, once its
        // view is back.
        var screen = activity.currentScreen() as RegisterFragment
        // the agreement, read and agreed to on its page
        touch(screen.viewDataBinding.tvTreaty)
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.login.register.AgreementFragment }
        assertEquals("Members play with their own money only.", activity.currentScreen()!!.requireView().findViewById<TextView>(R.id.tvContent).text.toString())
        // a click within a second of the clock's start counts as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(activity.currentScreen()!!.requireView().findViewById<android.view.View>(R.id.btnConfirm))
        // Waits for the register fragment to have a view again before touching its form.
        waitFor({ activity.currentScreen() }) { (activity.currentScreen() as? RegisterFragment)?.view != null }
        screen = activity.currentScreen() as RegisterFragment
        val form = screen.viewDataBinding
        // Confirming the agreement is expected to tick cbTreaty on the form.
        waitFor { form.cbTreaty.isChecked }

        screen.type(form.etAccount, "alice02")
        waitFor { form.tvMsg.text.isNotEmpty() }
        assertEquals("The account is already registered", form.tvMsg.text.toString())
        screen.type(form.etPassword, "abc1234") // under 8 letters or digits
        // The error sits on the TextInputLayout two parents above the EditText.
        assertEquals("Password: 8-16 letters and digits", (form.etPassword.parent.parent as TextInputLayout).error) // the rule checked
        screen.type(form.etPassword, "secret12")
        assertEquals(" ", (form.etPassword.parent.parent as TextInputLayout).error) // too weak: marked, no text
        screen.type(form.etAccount, "ivy00001")
        screen.type(form.etPassword, "Secret12")
        screen.type(form.etCheckPassword, "Secret12")
        screen.type(form.etEmail, "ivy@example")
        assertEquals(screen.getString(R.string.rex_email_error), (form.etEmail.parent.parent as TextInputLayout).error)
        screen.type(form.etEmail, "ivy@example.com")
        touch(form.btnRegister)
        // Registering with an email leads to the verify screen, which shows the address.
        waitFor({ form.tvMsg.text }) { activity.currentScreen() is EmailVerifyFragment }
        val sent = activity.currentScreen()!!.requireView().findViewById<TextView>(R.id.tvEmail).text.toString()
        assertTrue(sent, sent.contains("ivy@example.com"))

        // the resend form names its fields and sends the mail again; on to the login
        touch(activity.currentScreen()!!.requireView().findViewById<Button>(R.id.btnResend))
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.login.register.ResentEmailFragment }
        val resend = activity.currentScreen()!!.requireView()
        val fields = listOf(R.id.layoutAccount, R.id.layoutEmail, R.id.layoutSecureCode).map { resend.findViewById<TextInputLayout>(it) }
        assertEquals(listOf("Account", "Email", "Code in the picture"), fields.map { it.hint.toString() })
        // The code picture is the view right after the code field's layout within the same parent.
        val picture = (fields[2].parent as android.view.ViewGroup).let { it.getChildAt(it.indexOfChild(fields[2]) + 1) as android.widget.ImageView }
        waitFor { picture.drawable != null } // the code the user reads off it
        // lastImageCode is the code of the last picture the server made; the test reads it instead
        // of the user reading the picture.
        listOf("ivy00001", "ivy@example.com", server.lastImageCode).forEachIndexed { i, text -> fields[i].editText!!.setText(text) }
        touch(resend.findViewById<Button>(R.id.btnSubmit))
        // After the resend the login screen is expected to show, and logInOnTheScreen waits for
        // it.
        activity.logInOnTheScreen("ivy00001", "Secret12")
        // A first login of the new account on this device goes to pattern setting.
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is PatternSettingFragment }
        assertEquals("ivy00001", component.loginRepository.getCurrentUser().account)

        // none of the register's pages stayed behind the login: Back on the login screen after a log out shows none
        activity.setPatternOnTheScreen()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        activity.logOutAndBackStaysOnTheLogin()
    }

    @Test
    fun theMailPagesToLoginLeavesNoRegisterPageBehindTheLogin() {
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        activity.tapSideMenu("Join")
        waitFor({ activity.currentScreen() }) { (activity.currentScreen() as? RegisterFragment)?.view != null }
        val screen = activity.currentScreen() as RegisterFragment
        val form = screen.viewDataBinding
        // This time the terms are ticked directly rather than through the agreement page.
        touch(form.cbTreaty)
        listOf(form.etAccount to "joe00001", form.etPassword to "Secret12", form.etCheckPassword to "Secret12",
            form.etEmail to "joe@example.com").forEach { (field, text) -> screen.type(field, text) }
        touch(form.btnRegister)
        waitFor({ form.tvMsg.text }) { activity.currentScreen() is EmailVerifyFragment }
        // btnToLogin leaves the verify screen for the login without a resend.
        touch(activity.currentScreen()!!.requireView().findViewById<Button>(R.id.btnToLogin))
        activity.logInOnTheScreen("joe00001", "Secret12")
        activity.setPatternOnTheScreen()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        activity.logOutAndBackStaysOnTheLogin()
    }

    @Test
    fun loginPasswordChangesOnlyWithTheCurrentOneAndThenLogsIn() {
        register("erin0001", "secret12")
        component.loginRepository.login(UserData("erin0001", "secret12"), Captcha()).await()
        val editor = viewModel<PasswordEditorViewModel>()

        // A wrong current password: the editor reports the tenant's error code string as its
        // message.
        editor.changePassword("secret99", "better123", "better123")
        waitFor { editor.passwordErrorMessageLiveData.value != null }
        assertEquals("150390006", editor.passwordErrorMessageLiveData.value?.peekContent())

        editor.changePassword("secret12", "better123", "better123")
        // Success sets editPwdResultLiveData; the new password is then tried on a fresh login tab.
        waitFor { editor.editPwdResultLiveData.value != null }
        val tab = viewModel<LoginPasswordTabViewModel>()
        tab.account.value = "erin0001"
        tab.password.value = "better123"
        tab.validateLoginForm()
        waitFor({ tab.message.value?.peekContent() }) { tab.loginResult.value != null }
        // BIND_PATTERN rather than FAIL shows that the new password was accepted.
        assertEquals(PatternBindState.BIND_PATTERN, tab.loginResult.value?.peekContent())
    }

    @Test
    fun aForgottenPasswordIsResetToAMailedOneWhichTheNextLoginMustChange() {
        register("lin00001", "secret12")
        val activity = launchToTheMemberTab()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is LoginFragment }
        touch((activity.currentScreen() as LoginFragment).dataBinding.txtForgotpwd)
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is bbin.mobile.ui.fragment.login.ForgetPwdFragment }
        val form = activity.currentScreen()!!.requireView()
        // Waiting for the verify picture ensures the server has made the code that lastImageCode
        // reads.
        waitFor { form.findViewById<android.widget.ImageView>(R.id.ivVerifyImage).drawable != null }
        form.findViewById<EditText>(R.id.etAccount).setText("lin00001")
        form.findViewById<EditText>(R.id.etPhone).setText("0912345678")
        form.findViewById<EditText>(R.id.etCode).setText(server.lastImageCode)
        touch(form.findViewById<Button>(R.id.btnSubmit))
        // Submitting returns to the login screen; if it times out, the failure shows tvMsg.
        waitFor({ form.findViewById<TextView>(R.id.tvMsg).text }) { activity.currentScreen() is LoginFragment }

        // the mailed password logs in; this device sets its pattern, then the forced change opens
        activity.logInOnTheScreen("lin00001", server.mailedPassword("lin00001")!!)
        activity.setPatternOnTheScreen()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.main.PasswordEditorFragment }
        val editor = activity.currentScreen()!!.requireView()
        // A forced change hides btnIgnore, unlike a change the tenant only asks for, where the
        // button can be touched.
        assertEquals(android.view.View.GONE, editor.findViewById<Button>(R.id.btnIgnore).visibility)
        // the new password is checked as it is typed; what breaks a rule, or a repeat that differs, is not sent
        val mailed = server.mailedPassword("lin00001")!!
        // Fills both new-password fields, submits, idles one second and returns the message. The
        // editor must still be shown, so a refused value never leaves the screen.
        fun submitShows(new: String, repeat: String): String {
            editor.findViewById<EditText>(R.id.etNewPwd).setText(new)
            editor.findViewById<EditText>(R.id.etConfirmPwd).setText(repeat)
            touch(editor.findViewById<Button>(R.id.btnSubmit))
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertTrue(activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.main.PasswordEditorFragment)
            return editor.findViewById<TextView>(R.id.tvMsg).text.toString()
        }
        // The length rule is shown as soon as the text changes, before any submit.
        editor.findViewById<EditText>(R.id.etNewPwd).setText("Tes07")
        assertEquals("The new password needs 6 to 12 characters", editor.findViewById<TextView>(R.id.tvMsg).text.toString())
        assertEquals("The new password needs 6 to 12 characters", submitShows("Tes07", "Tes07"))
        editor.findViewById<EditText>(R.id.etOldPwd).setText(mailed)
        // Reusing the current password as the new one is refused, with one message naming both
        // rules.
        assertEquals("The new password needs an uppercase letter, to differ from the current one", submitShows(mailed, mailed))
        // A new password that keeps the rules but has a repeat that differs.
        assertEquals("The two passwords differ", submitShows("Better123", "Better124"))
        editor.findViewById<EditText>(R.id.etOldPwd).setText(server.mailedPassword("lin00001"))
        editor.findViewById<EditText>(R.id.etNewPwd).setText("Better123")
        editor.findViewById<EditText>(R.id.etConfirmPwd).setText("Better123")
        touch(editor.findViewById<Button>(R.id.btnSubmit))
        // The accepted change leads on to the main tabs; if it times out, the editor's message is
        // shown.
        waitFor({ editor.findViewById<TextView>(R.id.tvMsg).text }) { activity.currentScreen() is MainTabFragment }

        // the changed password logs in after a log out
        activity.logOutFromTheDrawer()
        activity.logInOnTheScreen("lin00001", "Better123")
        // If it times out, the failure shows the login screen's message.
        waitFor({ (activity.currentScreen() as? LoginFragment)?.dataBinding?.tvMsg?.text }) { activity.currentScreen() is MainTabFragment }
        assertTrue(component.loginRepository.isLoggedIn())
        assertEquals("lin00001", component.loginRepository.getCurrentUser().account)
    }

    /** Draws [pattern] twice on the pattern-setting screen that a first login on this device shows. */
    private fun FragmentActivity.setPatternOnTheScreen(pattern: String = "2589") {
        waitFor({ currentScreen() }) { currentScreen() is PatternSettingFragment }
        val pad = currentScreen()!!.requireView()
        repeat(2) {
            pattern.forEach { touch(pad.findViewById<Button>(DOTS[it - '1'])) }
            touch(pad.findViewById<Button>(R.id.btnConfirm))
        }
    }

    @Test
    fun aPasswordChangeTheTenantAsksForIsPutOffWithLater() {
        register("mia00001", "secret12")
        // Marks the account so that the tenant asks it to change its password at login.
        server.passwordChangesAsked += "mia00001"
        val activity = launchToTheMemberTab()
        activity.logInOnTheScreen("mia00001", "secret12")
        activity.setPatternOnTheScreen()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is com.obverio.aio6.v6.ui.fragment.main.PasswordEditorFragment }
        // Here btnIgnore is shown, and touching it is expected to record the skip with the server.
        touch(activity.currentScreen()!!.requireView().findViewById<Button>(R.id.btnIgnore))
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        assertEquals(setOf("mia00001"), server.passwordChangesSkipped)
    }

    @Test
    fun registerWithAnEmailAsksToVerifyItAndTheMailIsSentAgainWithTheImageCode() {
        val form = viewModel<RegisterViewModel>()
        // emailVerifyEvent is observed so its event is delivered with no screen.
        form.emailVerifyEvent().observeForever { }
        form.account.value = "fay00001"
        form.password.value = "secret12"
        form.checkPassword.value = "secret12"
        form.email.value = "fay@example.com"
        // Set directly because this test never calls loadRegisterInit.
        form.currency = "RMB"
        form.setTreatyAgreed(true)
        form.register()
        waitFor({ form.message.value?.peekContent() }) { form.emailVerifyEvent().value != null }

        val resend = viewModel<ResentEmailViewModel>()
        resend.resendResultLiveData.observeForever { }
        // The resend view model loads a code picture on its own, and lastImageCode is read only
        // after the picture has arrived.
        waitFor { resend.image.value != null }
        resend.account = "fay00001"
        resend.email = "fay@example.com"
        resend.secureCode = server.lastImageCode
        resend.resendEmail()
        waitFor { resend.resendResultLiveData.value != null }
        // A successful resend navigates from the resend screen to the login.
        assertEquals(R.id.action_resentEmailFragment_to_loginFragment, resend.resendResultLiveData.value?.peekContent()?.resId)
    }

    @Test
    fun loginScreenShowsTheIntelligentCaptchasSlideAndLogsInWithItsAnswer() {
        register("gus00001", "secret12")
        server.captchaType = CaptchaType.Intelligent.value
        val activity = launchToTheMemberTab()
        activity.logInOnTheScreen("gus00001", "secret12")
        val screen = activity.currentScreen() as LoginFragment
        // The captcha is a dialog fragment found under CaptchaDialog.TAG among the login screen's
        // child fragments.
        waitFor { screen.childFragmentManager.findFragmentByTag(CaptchaDialog.TAG)?.view != null }
        val slider = screen.childFragmentManager.findFragmentByTag(CaptchaDialog.TAG)!!.requireView().findViewById<SeekBar>(R.id.sbCaptcha)
        // a finger slides the thumb from the start to the end
        val rect = android.graphics.Rect().also { slider.getGlobalVisibleRect(it) }
        // Each event is dispatched from the root view, so hit testing reaches the SeekBar as it
        // would for a finger; each is recycled afterwards.
        listOf(android.view.MotionEvent.ACTION_DOWN to rect.left + 1, android.view.MotionEvent.ACTION_MOVE to rect.right - 1,
            android.view.MotionEvent.ACTION_UP to rect.right - 1).forEach { (action, x) ->
            android.view.MotionEvent.obtain(0, 0, action, x.toFloat(), rect.exactCenterY(), 0).also { slider.rootView.dispatchTouchEvent(it) }.recycle()
        }

        // No button follows: releasing the thumb at the end is expected to pass the captcha and
        // complete the login.
        waitFor({ screen.dataBinding.tvMsg.text }) { component.loginRepository.isLoggedIn() }
        assertEquals("gus00001", component.loginRepository.getCurrentUser().account)
    }

    /** Robolectric draws no frames: each wait runs the draw pass's computeScroll, which moves a sliding drawer on. */
    private fun FragmentActivity.drawerFrames(until: () -> Boolean) = waitFor { frame(findViewById(R.id.drawerLeft)); until() }

    /** Log out in the left drawer, once it is open; the login screen shows. */
    /** Types [text] into a field of the register form and moves on, waiting for the tenant's check of it. */
    private fun RegisterFragment.type(field: EditText, text: String) {
        field.setText(text)
        field.onFocusChangeListener?.onFocusChange(field, false) // the user moves on to the next field
        waitFor { viewModel().loadingState.value?.peekContent() != true } // the tenant's check of it
    }

    /** Logs out, then the back key: the login screen stays, with none of the pages that led to the login behind it. */
    private fun FragmentActivity.logOutAndBackStaysOnTheLogin() {
        logOutFromTheDrawer()
        @Suppress("DEPRECATION") onBackPressed() // the back key
        // Lets the work of the back key run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // On failure the message names the screen that is actually shown.
        assertTrue("${currentScreen()}", currentScreen() is LoginFragment)
    }

    private fun FragmentActivity.logOutFromTheDrawer() {
        touchOnceShown { findViewById<android.view.View>(R.id.btnLeftDrawer) }
        val drawer = findViewById<android.view.View>(R.id.drawerLeft)
        // The logout button is touched only after the drawer has slid fully open.
        drawerFrames { drawer.left == 0 }
        touch(findViewById<Button>(R.id.btnLogout))
        // Frames are driven until the login shows, so the closing drawer also finishes moving.
        drawerFrames { currentScreen() is LoginFragment }
    }

    @Test
    fun logOutFromTheDrawerEndsTheSessionAndShowsTheLogin() {
        register("hal00001", "secret12")
        component.loginRepository.login(UserData("hal00001", "secret12"), Captcha()).await()
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        activity.logOutFromTheDrawer()
        // The logout must clear the repository's login state, not only change the screen.
        assertFalse(component.loginRepository.isLoggedIn())
    }

    @Test
    fun aSessionReplacedByALoginElsewhereEndsWithTheKickedDialog() {
        register("ian00001", "secret12")
        component.loginRepository.login(UserData("ian00001", "secret12"), Captcha()).await()
        val activity = launch()
        waitFor({ activity.currentScreen() }) { activity.currentScreen() is MainTabFragment }
        // the home page's start-up calls (config, balances) are answered with the first session before the second login
        waitFor { (activity.currentScreen() as MainTabFragment).childFragmentManager.fragments
            .filterIsInstance<ui.fragment.home.HomeFragment>().firstOrNull()?.viewDataBinding?.radioGroup?.childCount ?: 0 > 0 }
        // A second session for the same account, started outside the app, after which the app's
        // session is expected to be refused.
        server.webSiteLogin("ian00001") // the same account logs in on another device
        // the member centre asks for the member's info with the first session
        touch((activity.currentScreen() as MainTabFragment).binding.navView.findViewById<android.view.View>(app.model.NavigationTarget.Mcenter.ordinal))
        waitFor { latestDialog() != null }
        val dialog = latestDialog()!!
        // The dialog's text is the string resource err50203.
        assertEquals(activity.getString(R.string.err50203), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        touch(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        // Confirming the dialog logs the app out.
        waitFor { !component.loginRepository.isLoggedIn() }
    }
}
