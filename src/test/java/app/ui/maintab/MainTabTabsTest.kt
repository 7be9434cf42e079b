package app.ui.maintab

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.main.MainTabViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/**
 * The main tab's view model, built by the view-model component as the tab fragment gets it, loads the
 * tenant's custom menu: its footer items become the bottom tabs (in order), the side-menu width mode is kept,
 * and the config run afterwards fills the casino lobby for the bottom drawer.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabTabsTest {

    private val server = TenantApiServer()
    private lateinit var component: AppComponent

    @Before
    fun start() {
        val url = server.start()
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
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
    fun theFooterMenuBecomesTheTabsAndTheConfigFillsTheCasinoLobby() {
        val tabs = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
            .getValue(MainTabViewModel::class.java.name).get() as MainTabViewModel
        tabs.footerMenus.observeForever { }
        val drawer = tabs.getCasinoLobby(listOf("5"))
        drawer.observeForever { }

        waitFor { !tabs.footerMenus.value.isNullOrEmpty() && drawer.value?.size == 2 }

        assertEquals(listOf("home", "promotion", "deposit", "mcenter"), tabs.footerMenus.value!!.map { it.item })
        assertEquals(listOf("Home", "Promotion", "Deposit", "Member"), tabs.footerMenus.value!!.map { it.title })
        assertEquals(true, tabs.isFirstMainTab)
        assertEquals(-1, tabs.currentSelectItemId)
        // The drawer's sections follow the categories' sort keys, each with its games (the title rows dropped).
        assertEquals(listOf("2", "3"), drawer.value!!.keys.toList())
        assertEquals(listOf("Hot", "New"), drawer.value!!.values.map { it.categoryName })
        assertEquals(listOf("Lucky Fruits", "Golden Dragon"), drawer.value!!.getValue("2").gameList.map { it.appName })
        println("main tab: tabs ${tabs.footerMenus.value!!.map { it.title }}, drawer ${drawer.value!!.values.map { it.categoryName }}")
    }
}
