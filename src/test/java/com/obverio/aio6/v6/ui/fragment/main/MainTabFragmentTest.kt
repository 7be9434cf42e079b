package com.obverio.aio6.v6.ui.fragment.main

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityComponentImpl
import app.di.AppComponent
import app.model.NavigationTarget
import bbin.mobile.MyHiltApplication
import com.game6.`in`.r1.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/**
 * The main tab fragment, hosted as the main activity hosts it (a Hilt activity component): each bottom tab opens
 * its page. (The tabs built from the tenant's footer menu, home first: AppStartTest.)
 */
@RunWith(RobolectricTestRunner::class)
class MainTabFragmentTest {

    /** A host with the activity component and view-model factory Hilt gives the main activity. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        private val component by lazy {
            ActivityComponentImpl((application as MyHiltApplication).generatedComponent() as AppComponent, this)
        }

        override fun generatedComponent(): Any = component

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    private val server = TenantApiServer()

    @Before
    fun start() {
        val url = server.start()
        val component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        component.domainRepository.saveProxyDomains(listOf(url)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun eachTabOpensItsPage() {
        // a device has an ANDROID_ID (the login's main step reads it; the home page reads that step's start-up switches);
        // Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = MainTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        waitFor { tab.binding.navView.menu.size() == 4 && tab.getTabFragments().isNotEmpty() }

        // The promotion tab is a web page: it fetches its address from the stand-in and loads it in the game page.
        tab.binding.navView.selectedItemId = NavigationTarget.Promotion.ordinal
        val web = tab.getTabFragments()[NavigationTarget.Promotion.ordinal]!!
        waitFor { web.isAdded && web.childFragmentManager.fragments.isNotEmpty() }
        val page = web.childFragmentManager.fragments.single() as com.obverio.aio6.v6.ui.fragment.game.GameFragment
        assertEquals(true, page.gameConfig!!.url.endsWith("m/member/promotion"))

        tab.switchTab(NavigationTarget.Deposit.ordinal)
        tab.switchTab(NavigationTarget.Mcenter.ordinal)
        shadowOf(Looper.getMainLooper()).idle()
        val pages = tab.getTabFragments()
        println("main tab pages: ${pages.mapValues { it.value.javaClass.simpleName }}, promotion page ${page.gameConfig!!.url}")
        assertEquals(true, pages[NavigationTarget.Mcenter.ordinal] is com.obverio.aio6.v6.ui.fragment.member.MemberFragment)
        assertEquals(true, pages[NavigationTarget.Deposit.ordinal]!!.isAdded)
    }
}
