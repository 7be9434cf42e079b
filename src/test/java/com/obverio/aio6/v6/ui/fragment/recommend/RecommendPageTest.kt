package com.obverio.aio6.v6.ui.fragment.recommend

import android.content.Intent
import bbin.mobile.startFromTheLauncher
import bbin.mobile.touch
import bbin.mobile.touchOnceShown
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import app.di.AppConfig
import app.home.activity.adapter.HomeActivityAdapter
import app.home.activity.adapter.HomePanelFragment
import app.ui.recommend.PreActivityFragment
import app.ui.recommend.RecommendTabFragment
import bbin.mobile.MyHiltApplication
import bbin.mobile.data.api.login.UserData
import bbin.mobile.data.api.login.encryptByAES
import bbin.mobile.data.api.login.password.LoginKeyGenerator
import bbin.mobile.data.api.register.UserRegisterRequest
import bbin.mobile.data.model.Captcha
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
 * The recommend page from the launcher: the home panel's events (the tenant promotes them under its casino) open it,
 * "coming soon" at the coming-soon tab, whose page lists the tenant's coming activity with its reward and countdown;
 * its "remind me" asks a guest to log in, and the member's reminder is kept and shown on its row; the ranking at the
 * rankings tab, which lists the tenant's activities; its recommended tab lists the tenant's recommended games, and a
 * tapped one opens (logged in) in the web view; the page keeps the BB casino's running ranking event.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendPageTest {

    companion object {
        private lateinit var tenant: TenantApiServer
        private lateinit var tenantUrl: String

        private fun inDays(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenant = TenantApiServer() // anew for each run of the class: a surefire retry starts from none of the last try's state
            tenant.preActivities += TenantApiServer.PreActivity(7, "5", "Slots week", "1000", inDays(3), inDays(10))
            tenant.activities += TenantApiServer.Activity("Slots race", "5", "promo/race", inDays(-1), inDays(5))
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
        val activity = startFromTheLauncher().get()
        waitFor { (activity.currentScreen() as? MainTabFragment)?.childFragmentManager?.fragments?.any { it is HomeFragment } == true }
        val home = (activity.currentScreen() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        waitFor { home.viewDataBinding.radioGroup.childCount > 0 }
        return activity
    }

    /** Taps the home panel's [event] entry (the home page of a guest). */
    private fun openFromThePanel(activity: FragmentActivity, event: String): RecommendFragment {
        val home = (activity.currentScreen() as MainTabFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        fun panel() = home.childFragmentManager.fragments.filterIsInstance<HomePanelFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        fun adapter() = panel()?.adapter as? HomeActivityAdapter
        waitFor { adapter()?.getItems()?.any { it.dataList.firstOrNull()?.gameKind == event } == true }
        val position = adapter()!!.getItems().indexOfFirst { it.dataList.firstOrNull()?.gameKind == event }
        touchOnceShown { panel()?.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.container) }
        waitFor { activity.currentScreen() is RecommendFragment }
        return activity.currentScreen() as RecommendFragment
    }

    /** On the login screen a guest was sent to: logs a new member in and goes back to the page that sent it there. */
    private fun logInAndGoBack(activity: FragmentActivity, account: String) {
        waitFor { activity.currentScreen()?.javaClass?.simpleName == "LoginFragment" }
        assertEquals("LoginFragment", activity.currentScreen()?.javaClass?.simpleName)
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        // a retried test finds its account registered
        runCatching { component.registerApi.register(UserRegisterRequest(AppConfig.separator, null, account, "secret12", "RMB", null, k = "", cid = null)).blockingFirst() }
        component.loginRepository.login(UserData(account = account, password = "secret12"), Captcha()).subscribe({}, { throw it })
        waitFor { component.loginRepository.isLoggedIn() }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.currentScreen() is RecommendFragment }
    }

    @Test
    fun thePanelsComingSoonEntryListsTheComingActivitiesAndOneIsReminded() {
        val activity = launch()
        val page = openFromThePanel(activity, "EventPreview")
        val tabs = page.requireView().findViewById<TabLayout>(R.id.recommendTab)
        waitFor { tabs.tabCount == 3 }
        assertEquals(listOf("Recommended", "Rankings", "Coming soon"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(2, tabs.selectedTabPosition)

        fun list() = page.childFragmentManager.fragments.firstOrNull { it is PreActivityFragment && it.isResumed }
            ?.view?.findViewById<RecyclerView>(R.id.rvRecommend)
        waitFor { list()?.childCount == 1 }
        val row = list()!!.getChildAt(0)
        val shown = listOf(R.id.tvTitle, R.id.tvReword, R.id.tvCountdownDays).map { row.findViewById<TextView>(it).text.toString() }
        println("recommend page: tabs ${(0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text }}, coming soon $shown")
        assertEquals(listOf("Slots week", "1000", "3"), shown)
        assertTrue(row.findViewById<TextView>(R.id.tvDate).text.startsWith(inDays(3)))

        // "remind me" asks a guest to log in; back as a member, the tenant keeps the reminder, which the row then shows
        touch(row.findViewById<View>(R.id.btnRemind))
        logInAndGoBack(activity, "rita02")
        fun remindButton(page: RecommendFragment) = page.childFragmentManager.fragments.firstOrNull { it is PreActivityFragment && it.isResumed }
            ?.view?.findViewById<RecyclerView>(R.id.rvRecommend)?.getChildAt(0)?.findViewById<ImageView>(R.id.btnRemind)
        // tapped as soon as it shows (the wait lets the page go on, which may make its list anew)
        touchOnceShown { (activity.currentScreen() as? RecommendFragment)?.let(::remindButton) }
        // the page asks for the reminder in the background; once the tenant keeps it, the row shows it
        waitFor { tenant.remindedActivities.isNotEmpty() }
        fun reminded() = (activity.currentScreen() as? RecommendFragment)?.let(::remindButton)?.drawable
            ?.let { shadowOf(it).createdFromResId } == R.drawable.btn_remind_message_h
        waitFor { reminded() }
        assertTrue(reminded())
    }

    @Test
    fun thePanelsRankingEntryListsTheActivitiesAndARecommendedGameOpens() {
        val activity = launch()
        val page = openFromThePanel(activity, "AdvertisingEvent")
        val tabs = page.requireView().findViewById<TabLayout>(R.id.recommendTab)
        waitFor { tabs.tabCount == 3 }
        assertEquals(1, tabs.selectedTabPosition)
        fun tabList(page: RecommendFragment) = page.childFragmentManager.fragments.filterIsInstance<RecommendTabFragment>()
            .firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.rvRecommend)
        // the first row shown (the list may be made anew, empty until its next layout, once the wait idles on)
        var first: String? = null
        waitFor { tabList(page)?.takeIf { it.childCount == 1 }?.let { (it.getChildAt(0) as? TextView)?.text?.toString() }.also { first = it } != null }
        assertEquals("Slots race", first)
        // the page keeps the BB casino's running ranking event (GetBBCasinoRank) and shows no error
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        fun kept() = runCatching { component.appDatabase.bbActivityDao().getBBActivity(AppConfig.getDomainCode())
            .timeout(1, java.util.concurrent.TimeUnit.SECONDS).blockingFirst().BBActivity }.getOrNull()
        waitFor { kept()?.name == "Slots race" }
        assertEquals(listOf("Slots race", 1), listOf(kept()?.name, kept()?.status))
        assertEquals(null, (activity as com.obverio.aio6.v6.ui.activity.MainActivity).mainViewModel.errorInfo.value)

        touch(tabs.getTabAt(0)!!.view)
        fun game(page: RecommendFragment) = tabList(page)?.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.tvGameName) != null }
        waitFor { game(page)?.findViewById<TextView>(R.id.tvGameName)?.text?.toString().also { first = it } != null }
        assertEquals("Jade Koi", first)
        touchOnceShown { game(page)?.findViewById<View>(R.id.gameView) } // once the page has slid in
        logInAndGoBack(activity, "rita01")
        val again = activity.currentScreen() as RecommendFragment
        // tapped as soon as it shows (the list is made anew while the page settles)
        touchOnceShown { game(again)?.findViewById<View>(R.id.gameView) }
        waitFor { activity.currentScreen() is GameFragment }
        assertEquals("${tenantUrl}game/page?gamekind=5&gametype=5921", shadowOf((activity.currentScreen() as GameFragment).binding.wvGame).lastLoadedUrl)
    }
}
