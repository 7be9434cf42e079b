package com.obverio.aio6.v6.ui.fragment.recommend

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.recommend.PreActivityFragment
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import com.google.android.material.tabs.TabLayout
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
 * tab, whose page lists the activity with its reward and countdown.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendPageTest {

    companion object {
        private val tenant = TenantApiServer()

        private fun inDays(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenant.preActivities += TenantApiServer.PreActivity(7, "5", "Slots week", "1000", inDays(3), inDays(10))
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenant.start())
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
    fun theRecommendPageShowsTheComingActivities() {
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
}
