package bbin.mobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.di.AppConfig
import app.di.AppComponent
import app.login.pattern.LoginFragment
import app.model.NavigationTarget
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.ui.fragment.splash.SplashFragment
import com.game6.`in`.r1.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.push.PushSocketServer
import stubs.tenant.TenantApiServer
import ui.fragment.home.HomeFragment

/**
 * The start path as a phone runs it: the launcher activity of the manifest (MainActivity) starts with the
 * tenant-API stand-in as the only domain seed (the app.fallbackUrls setting); its nav host opens the splash,
 * whose domain bootstrap asks the stand-in for the domain list, stores the domain and sets the API host, and
 * then the main tab screen shows the footer menu the stand-in serves as its tabs, the home tab the home page with
 * its site sections. The tenant's start-up switch hide_home_banner hides the home page's banner. The push socket
 * stand-in started with the tenant before the app takes a member's login; with no web host, the app opens no socket.
 * Prints what the screens show; run it alone with `mvn -B -o test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        // the push socket starts with the tenant, before the app (as the README says)
        private val push = PushSocketServer()
        private val tenant = TenantApiServer().apply { pushSocket = push }
        private lateinit var tenantUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenantUrl = tenant.start()
            tenant.expectedLoginPassword = { account, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(account, time)) }
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            tenant.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun FragmentActivity.currentScreen(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    @Test
    fun launcherShowsTheSplashThenTheMainTabs() {
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        println("launcher: ${entry.name}, domain seeds ${AppConfig.fallbackUrls}")
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(entry.name) as Class<out FragmentActivity>
        val activity = Robolectric.buildActivity(activityClass, launcher.setClassName(app, entry.name)).setup().get()

        val splash = activity.currentScreen()
        assertTrue("first screen: $splash", splash is SplashFragment)
        val progress = splash!!.requireView().findViewById<View>(R.id.progress)
        println("splash: progress ${if (progress.visibility == View.VISIBLE) "shown" else "hidden"}, " +
            "message \"${splash.requireView().findViewById<TextView>(R.id.tvMessage).text}\"")

        waitFor { activity.currentScreen() is MainTabFragment }
        val tabScreen = activity.currentScreen()
        println("splash done: API host ${AppConfig.baseUrl}, web host ${AppConfig.webUrl}; now showing ${tabScreen?.javaClass?.simpleName}")
        assertTrue("screen after the splash: $tabScreen", tabScreen is MainTabFragment)
        assertEquals(tenantUrl, AppConfig.baseUrl)

        val navView = tabScreen!!.requireView().findViewById<BottomNavigationView>(R.id.navView)
        waitFor { navView.menu.size() > 0 }
        val tabs = (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() }
        println("main tabs: $tabs, selected \"${navView.menu.findItem(navView.selectedItemId)?.title}\"")
        assertEquals(listOf("Home", "Prom...", "Depo...", "Memb..."), tabs)
        assertEquals(View.VISIBLE, navView.visibility)

        // The home tab shows the home page: a section button per site section, in the config's order.
        val home = tabScreen.childFragmentManager.findFragmentByTag(NavigationTarget.Home.ordinal.toString())
        assertTrue("home tab page: $home", home is HomeFragment)
        val sections = (home as HomeFragment).viewDataBinding.radioGroup
        waitFor { sections.childCount > 0 }
        val titles = (0 until sections.childCount).map { (sections.getChildAt(it) as RadioButton).text.toString() }
        println("home: sections $titles")
        assertEquals(listOf("Top", "Sports", "Live", "Casino", "Lottery", "Cards"), titles)
    }

    private fun waitWhileTimeGoesOn(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun aMemberWhoLogsInIsLoggedInOnThePushSocketStartedBeforeTheApp() {
        val account = "pu" + System.currentTimeMillis() % 100_000_000 // a new member each try: the stand-in outlives one
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        val activity = startFromTheLauncher().get()
        waitWhileTimeGoesOn { (activity.currentScreen() as? MainTabFragment)?.binding?.navView?.menu?.findItem(NavigationTarget.Mcenter.ordinal) != null }
        // registered once the bootstrap set the API host (a retry's stand-in has another port)
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null)).blockingFirst()
        touch((activity.currentScreen() as MainTabFragment).binding.navView.findViewById<android.view.View>(NavigationTarget.Mcenter.ordinal))
        waitWhileTimeGoesOn { activity.currentScreen() is LoginFragment }
        val login = activity.currentScreen() as LoginFragment
        login.dataBinding.etAccount.setText(account)
        login.dataBinding.etPassword.setText("secret12")
        touch(login.requireView().findViewById<View>(R.id.btnAccountLogin))
        waitWhileTimeGoesOn { push.isLoggedIn(account) }
    }

    @Test
    fun withNoWebHostThePushSocketTriesNoConnection() {
        val webUrl = AppConfig.webUrl
        val out = System.out
        val printed = java.io.ByteArrayOutputStream()
        try {
            // a new process (no web host yet) whose domain seed nothing answers
            AppConfig.webUrl = ""
            AppConfig.fallbackUrls = listOf("http://127.0.0.1:${java.net.ServerSocket(0).use { it.localPort }}/")
            System.setOut(java.io.PrintStream(printed, true))
            startFromTheLauncher()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
                Thread.sleep(50)
            }
        } finally {
            System.setOut(out)
            AppConfig.webUrl = webUrl
        }
        assertEquals(listOf<String>(), printed.toString().lines().filter { it.startsWith("PushInnerUseCase") })
    }

    @Test
    fun theHideHomeBannerSwitchHidesTheHomeBanner() {
        tenant.switches["hide_home_banner"] = true
        try {
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
            val activity = Robolectric.buildActivity(com.obverio.aio6.v6.ui.activity.MainActivity::class.java).setup().get()
            fun home() = (activity.currentScreen() as? MainTabFragment)?.childFragmentManager
                ?.findFragmentByTag(NavigationTarget.Home.ordinal.toString()) as? HomeFragment
            waitFor { home()?.view != null && home()!!.viewDataBinding.banner.visibility == View.GONE }
            assertEquals(View.GONE, home()!!.viewDataBinding.banner.visibility)
        } finally {
            tenant.switches["hide_home_banner"] = false
        }
    }
}
