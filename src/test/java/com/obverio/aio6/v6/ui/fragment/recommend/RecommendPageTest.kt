package com.obverio.aio6.v6.ui.fragment.recommend

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppConfig
import app.ui.recommend.PreActivityFragment
import app.ui.recommend.RecommendTabFragment
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.google.android.material.tabs.TabLayout
import com.obverio.aio6.v6.ui.fragment.game.GameFragment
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
import stubs.tenant.TenantApiServer
import ui.fragment.home.HomeFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The recommend page from the launcher: a panel's "recommend" entry (MainViewModel.launchGameGuarded, as the home
 * panel's adverts call it) opens the recommend page; with a coming activity at the tenant it shows the coming-soon
 * tab, whose page lists the activity with its reward and countdown; its recommended tab lists the tenant's
 * recommended games, and a tapped one opens (logged in) in the web view.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendPageTest {

    companion object {
        private val tenant = TenantApiServer()
        private lateinit var tenantUrl: String

        private fun inDays(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenant.preActivities += TenantApiServer.PreActivity(7, "5", "Slots week", "1000", inDays(3), inDays(10))
            tenant.games += TenantApiServer.Game("5", "5", "5921", "Jade Koi", recommended = true)
            tenantUrl = tenant.start()
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
            // what the client makes of a password: AES under the key of account and server time
            tenant.expectedLoginPassword = { account, registered, time -> registered.encryptByAES(LoginKeyGenerator.getKey(account, time)) }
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

    private fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(entry.name) as Class<out FragmentActivity>, launcher.setClassName(app, entry.name)).setup().get()
        waitFor { (activity.currentScreen() as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val home = (activity.currentScreen() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor { home.viewDataBinding.radioGroup.childCount > 0 }
        return activity
    }

    @Test
    fun theRecommendPageShowsTheComingActivities() {
        val activity = launch()
        ViewModelProvider(activity)[MainViewModel::class.java].launchGameGuarded("recommend")
        waitFor { activity.currentScreen() is RecommendFragment }
        val page = activity.currentScreen() as RecommendFragment
        val tabs = page.requireView().findViewById<TabLayout>(R.id.recommendTab)
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Recommended", "Rankings", "Coming soon"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(2)!!.select()
        waitFor { page.childFragmentManager.fragments.any { it is PreActivityFragment && it.isResumed } }
        val coming = page.childFragmentManager.fragments.first { it is PreActivityFragment }
        val list = coming.requireView().findViewById<RecyclerView>(R.id.rvRecommend)
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        val shown = listOf(R.id.tvTitle, R.id.tvReword, R.id.tvCountdownDays).map { row.findViewById<TextView>(it).text.toString() }
        println("recommend page: tabs ${(0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }}, coming soon $shown")
        assertEquals(listOf("Slots week", "1000", "3"), shown)
        assertTrue(row.findViewById<TextView>(R.id.tvDate).text.startsWith(inDays(3)))
    }

    @Test
    fun aRecommendedGameOpensInTheWebView() {
        val activity = launch()
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, "rita01", "secret12", "RMB", null, k = "", cid = null)).blockingFirst()
        component.loginRepository.login(UserData(account = "rita01", password = "secret12"), Captcha()).subscribe({}, { throw it })
        waitFor { component.loginRepository.isLoggedIn() }
        ViewModelProvider(activity)[MainViewModel::class.java].launchGameGuarded("recommend")
        waitFor { activity.currentScreen() is RecommendFragment }
        val page = activity.currentScreen() as RecommendFragment
        waitFor { page.childFragmentManager.fragments.any { it is RecommendTabFragment && it.isResumed } }
        val list = page.childFragmentManager.fragments.first { it is RecommendTabFragment }.requireView().findViewById<RecyclerView>(R.id.rvRecommend)
        waitFor { list.childCount == 1 }
        assertEquals("Jade Koi", list.getChildAt(0).findViewById<TextView>(R.id.tvGameName).text.toString())

        list.getChildAt(0).findViewById<android.view.View>(R.id.gameView).performClick()
        waitFor { activity.currentScreen() is GameFragment }
        assertEquals("${tenantUrl}game/page?gamekind=5&gametype=5921", shadowOf((activity.currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl)
    }
}
