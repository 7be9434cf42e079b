package app.ralleto

import android.content.Intent
import bbin.mobile.startFromTheLauncher
import bbin.mobile.frame
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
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
import bbin.mobile.extension.pomelo.PomeloInteractorImp
import bbin.mobile.extension.utils.AppCtrlUtils
import bbin.mobile.ui.fragment.member.personal.PersonalFragment
import bbin.mobile.ui.fragment.member.personal.RalletoBindFragment
import bbin.mobile.viewmodel.SplashViewModel
import app.model.DeviceIdProvider
import com.game6.`in`.r1.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.obverio.aio6.v6.ui.fragment.login.LoginQRScanFragment
import com.obverio.aio6.v6.ui.fragment.login.LoginSelectFragment
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.live.LiveGameServer
import stubs.tenant.TenantApiServer

/**
 * The RalleTo jobs from the launcher against the tenant-API stand-in (the site asks for RalleTo) and, for the
 * approval, the Pomelo socket stand-in: binding the authenticator on its page, and a bound member's login that waits
 * for the authenticator's approval.
 */
@RunWith(RobolectricTestRunner::class)
class RalleToJobsTest {

    companion object {
        // made anew for each run of the class: a surefire retry starts from no registered member
        private lateinit var server: TenantApiServer
        private lateinit var socket: LiveGameServer

        @BeforeClass
        @JvmStatic
        fun startServers() {
            server = TenantApiServer()
            socket = LiveGameServer()
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, server.start())
            server.expectedLoginPassword = { account, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(account, time)) }
            socket.start()
            server.ralleToRequired = true
            server.ralleToSocket = mapOf("domain" to "127.0.0.1", "port" to socket.socketAddress.port.toString(), "hasSSL" to false)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            server.stop()
            socket.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private lateinit var component: AppComponent
    private var launched: org.robolectric.android.controller.ActivityController<out FragmentActivity>? = null

    @Before
    fun start() {
        // the main thread is the main looper (a test that ran before may have made it run inline)
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler { io.reactivex.android.schedulers.AndroidSchedulers.from(Looper.getMainLooper()) }
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        // a device with an ANDROID_ID (the pattern login's device id)
        Settings.Secure.putString(component.context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3")
        val splash = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
            .getValue(SplashViewModel::class.java.name).get() as SplashViewModel
        splash.loadDomainList()
        waitFor { splash.loadingState1.value == LoadState.Success }
    }

    @After
    fun stop() {
        PomeloInteractorImp.getInstance().cancelConnect()
        launched?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        io.reactivex.android.plugins.RxAndroidPlugins.reset()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun <T> Observable<T>.await(): T = subscribeOn(Schedulers.io()).test().also { o -> waitFor { o.valueCount() > 0 } }.values()[0]

    private fun registerAndLogIn(account: String) {
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null))
            .blockingFirst()
        component.loginRepository.login(UserData(account, "secret12"), Captcha()).await()
    }

    /** The launcher's activity, started as the launcher starts it. */
    private fun launch(): FragmentActivity = startFromTheLauncher().also { launched = it }.get()

    private fun FragmentActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /** Taps the member tab, once the tenant's menu has made the tabs. */
    private fun MainTabFragment.selectMemberTab() {
        waitFor { binding.navView.menu.findItem(app.model.NavigationTarget.Mcenter.ordinal) != null }
        touch(binding.navView.findViewById<android.view.View>(app.model.NavigationTarget.Mcenter.ordinal))
    }

    /** The member tab's personal page, then its first entry (RalleTo), as its list shows it: the binding page. */
    private fun openTheBindingPage(activity: FragmentActivity): app.databinding2.FragmentRalletoBindBinding {
        val tab = activity.currentScreen() as MainTabFragment
        tab.selectMemberTab()
        waitFor { tab.getTabFragments()[app.model.NavigationTarget.Mcenter.ordinal]?.view != null }
        touch(tab.getTabFragments()[app.model.NavigationTarget.Mcenter.ordinal]!!.requireView().findViewById<android.view.View>(R.id.btnPersonal))
        waitFor { activity.currentScreen() is PersonalFragment }
        val list = (activity.currentScreen() as PersonalFragment).binding.rvPersonalItemList
        waitFor { list.childCount > 0 }
        val title = list.getChildAt(0).findViewById<android.widget.TextView>(R.id.tvPersonalItemTitle)
        assertEquals(activity.getString(R.string.Ralleto), title.text.toString())
        touch(title)
        waitFor { activity.currentScreen() is RalletoBindFragment }
        return (activity.currentScreen() as RalletoBindFragment).binding.also { page -> waitFor { page.tvBindCode.text.isNotEmpty() } }
    }

    @Test
    fun personalPageOpensTheBindingPageWhichBindsWithTheAuthenticatorsCode() {
        registerAndLogIn("rita01")
        val activity = launch()
        waitFor { activity.currentScreen() is MainTabFragment }
        // the member tab reads the member record again while the prompt to bind is up: the prompt stays (the push
        // prompt waits for its answer), and leaving the main tab unanswered closes it
        @Suppress("DEPRECATION")
        fun dialogTitle() = activity.fragmentManager.findFragmentByTag("dialogTag")?.view?.findViewById<android.widget.TextView>(R.id.tvDialogTitle)?.text?.toString()
        waitFor { dialogTitle() == activity.getString(R.string.Ralleto) }
        val tab = activity.currentScreen() as MainTabFragment
        tab.selectMemberTab()
        waitFor { tab.viewModel.ralleToDialog.value?.peekContent() == false }
        assertEquals(activity.getString(R.string.Ralleto), dialogTitle())
        val page = openTheBindingPage(activity)
        assertEquals(activity.getString(R.string.ralleto_not_bound), page.tvBindState.text.toString())
        // what the authenticator app shows once it scanned the bind code; a wrong code binds nothing
        page.etRalletoCode.setText(if (server.ralleToCode(page.tvBindCode.text.toString()) == "000000") "000001" else "000000")
        touch(page.btnRalletoBind)
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ralleto_code_wrong) }
        assertEquals(activity.getString(R.string.ralleto_not_bound), page.tvBindState.text.toString())
        page.etRalletoCode.setText(server.ralleToCode(page.tvBindCode.text.toString()))
        touch(page.btnRalletoBind)
        waitFor { page.tvBindState.text.toString() == activity.getString(R.string.ralleto_bound) }
        assertEquals("rita01", page.tvRalletoAccount.text.toString())
        assertTrue(component.loginRepository.getCurrentUser().ralleToAlreadyBind)
    }

    @Test
    fun mainTabPromptsAnUnboundMemberToBindAndItsVerifyDialogBindsWithTheCode() {
        registerAndLogIn("uma00001")
        val activity = launch()
        waitFor { activity.currentScreen() is MainTabFragment }
        @Suppress("DEPRECATION")
        fun dialogView() = activity.fragmentManager.findFragmentByTag("dialogTag")?.view
        waitFor { dialogView()?.findViewById<android.view.View>(R.id.tvDialogTitle) != null }
        // a click within a second of the clock's start counts as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(dialogView()!!.findViewById<android.view.View>(R.id.btnConfirm))
        waitFor { dialogView()?.findViewById<android.view.View>(R.id.etVerifyCode) != null }
        // its links say what they open
        assertEquals(listOf(activity.getString(R.string.ralleto_need_help), activity.getString(R.string.ralleto_to_bind)),
            listOf(R.id.tvNeedHelp, R.id.tvToBind).map { dialogView()!!.findViewById<android.widget.TextView>(it).text.toString() })

        // the code the authenticator shows for the member's bind code
        val session = component.loginRepository.getSessionInfo()
        val bindCode = component.ralleToRepository.checkRalleTo(session.userID, session.sid).await().qrcode_str!!
        dialogView()!!.findViewById<android.widget.EditText>(R.id.etVerifyCode).setText(server.ralleToCode(bindCode))
        touch(dialogView()!!.findViewById<android.view.View>(R.id.btnConfirm))
        waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == activity.getString(R.string.ubBtnDone) }
        assertEquals(true, component.ralleToRepository.getRalleToSwitch(session.userID, session.sid).await().first().binding)
    }

    /** A member who logged in and bound the authenticator: the member's session. */
    private fun registerAndBindRalleTo(account: String): bbin.mobile.data.model.SessionInfo {
        registerAndLogIn(account)
        val ralleTo = component.ralleToRepository
        val session = component.loginRepository.getSessionInfo()
        val bindCode = ralleTo.checkRalleTo(session.userID, session.sid).await().qrcode_str!!
        assertTrue(ralleTo.checkVerify(session.userID, session.sid, bbin.mobile.data.api.ralleto.CheckVerifyRequest(server.ralleToCode(bindCode))).await().verify)
        return session
    }

    /** The approval request of [userID]'s login reached the RalleTo socket, and the login waits on its dialog. */
    private fun awaitApprovalRequest(activity: FragmentActivity, userID: String) {
        waitFor { socket.authees[userID] != null }
        assertEquals(activity.getString(R.string.ralleto_somebody_try_use_account), socket.authees.getValue(userID).request.getString("servicename"))
        @Suppress("DEPRECATION")
        waitFor { activity.fragmentManager.findFragmentByTag("dialogTag")?.isAdded == true }
    }

    /** Robolectric draws no frames: each wait runs the draw pass's computeScroll, which moves a sliding drawer on. */
    private fun FragmentActivity.drawerFrames(until: () -> Boolean) = waitFor { frame(findViewById(R.id.drawerLeft)); until() }

    @Test
    fun boundMembersPasswordLoginWaitsForTheApprovalAndGoesOnWithItsToken() {
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, "tom00001", "secret12", "RMB", null, k = "", cid = null))
            .blockingFirst()
        val activity = launch()
        waitFor { activity.currentScreen() is MainTabFragment }
        fun logIn() {
            waitFor { activity.currentScreen() is app.login.pattern.LoginFragment }
            val login = (activity.currentScreen() as app.login.pattern.LoginFragment).dataBinding
            login.etAccount.setText("tom00001")
            login.etPassword.setText("secret12")
            touch(login.btnAccountLogin)
        }
        // the member tab asks a guest to log in; this device then gets its pattern
        (activity.currentScreen() as MainTabFragment).selectMemberTab()
        logIn()
        waitFor { activity.currentScreen() is bbin.mobile.ui.fragment.member.personal.patternsetting.PatternSettingFragment }
        val pad = activity.currentScreen()!!.requireView()
        repeat(2) {
            listOf(R.id.btnDot2, R.id.btnDot5, R.id.btnDot8).forEach { touch(pad.findViewById<Button>(it)) }
            touch(pad.findViewById<Button>(R.id.btnConfirm))
        }
        waitFor { activity.currentScreen() is MainTabFragment }
        // the prompt to bind is put off; the member binds on the personal page, then logs out
        @Suppress("DEPRECATION")
        fun dialogView() = activity.fragmentManager.findFragmentByTag("dialogTag")?.view
        waitFor { dialogView()?.findViewById<android.view.View>(R.id.btnDismiss) != null }
        // a click within a second of the clock's start counts as a repeat
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        touch(dialogView()!!.findViewById<android.view.View>(R.id.btnDismiss))
        val page = openTheBindingPage(activity)
        page.etRalletoCode.setText(server.ralleToCode(page.tvBindCode.text.toString()))
        touch(page.btnRalletoBind)
        waitFor { page.tvBindState.text.toString() == activity.getString(R.string.ralleto_bound) }
        val userID = component.loginRepository.getSessionInfo().userID
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentScreen() is PersonalFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentScreen() is MainTabFragment }
        // back on the member tab: the home tab's toolbar has the side menu's button
        touch((activity.currentScreen() as MainTabFragment).binding.navView.findViewById<android.view.View>(app.model.NavigationTarget.Home.ordinal))
        touchOnceShown { activity.findViewById<android.view.View>(R.id.btnLeftDrawer) }
        val drawer = activity.findViewById<android.view.View>(R.id.drawerLeft)
        activity.drawerFrames { drawer.left == 0 }
        touch(activity.findViewById<Button>(R.id.btnLogout))
        activity.drawerFrames { activity.currentScreen() is app.login.pattern.LoginFragment }

        logIn()
        awaitApprovalRequest(activity, userID)
        @Suppress("DEPRECATION")
        val approval = activity.fragmentManager.findFragmentByTag("dialogTag")!!
        socket.approveAuthee(userID, server.approveRalleToLogin("tom00001"))
        waitFor { activity.currentScreen() is MainTabFragment }
        assertTrue(component.loginRepository.isLoggedIn())
        // the approval dialog is gone (the main tabs may go on to ask about push notifications)
        assertEquals(false, approval.isAdded)
    }

    @Test
    fun boundMembersQrLoginWaitsForTheApprovalAndGoesOnWithItsToken() {
        // a member who bound the authenticator and a pattern on this device, then logged out
        val session = registerAndBindRalleTo("sam00001")
        val app = RuntimeEnvironment.getApplication()
        val repository = component.loginRepository
        repository.bindPattern("14789", DeviceIdProvider(app).getAndroidId() + AppCtrlUtils.appCtrlGetBundleID()).toObservable().await()
        repository.updateHasPattern("14789").toObservable().await()
        component.appDatabase.userLoginDao().updateUserLoginInfo(session.userID, true, false, true).toObservable().await()
        repository.clearLoginState()

        // the web site's QR code of the member's session, scanned in the app
        val data = org.json.JSONObject().put("sid", server.webSiteLogin("sam00001")).put("timeStamp", (System.currentTimeMillis() / 1000).toString())
        val qrCode = AppConfig.baseUrl + "qrlogin?s=" +
            android.util.Base64.encodeToString(data.toString().toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        val activity = launch()
        waitFor { activity.currentScreen() is LoginSelectFragment }
        touch(activity.currentScreen()!!.requireView().findViewById<Button>(R.id.btnQrLogin))
        waitFor { activity.currentScreen() is LoginQRScanFragment }
        (activity.currentScreen() as LoginQRScanFragment).handleResult(Result(qrCode, null, null, BarcodeFormat.QR_CODE))

        awaitApprovalRequest(activity, session.userID)
        assertTrue(activity.currentScreen() is LoginQRScanFragment)
        @Suppress("DEPRECATION")
        val approval = activity.fragmentManager.findFragmentByTag("dialogTag")!!

        socket.approveAuthee(session.userID, server.approveRalleToLogin("sam00001"))
        waitFor { activity.currentScreen() is MainTabFragment }
        assertTrue(repository.isLoggedIn())
        // the approval dialog is gone (the main tabs may go on to ask about push notifications)
        assertEquals(false, approval.isAdded)
    }
}
