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
 * The main tab's view model, built by the view-model component as the tab fragment gets it, loads the tenant's
 * config and casino lobby: the bottom drawer's sections follow the categories' sort keys, each with its games.
 * (The tabs themselves: MainTabFragmentTest.)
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
    fun theConfigFillsTheCasinoDrawer() {
        val tabs = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
            .getValue(MainTabViewModel::class.java.name).get() as MainTabViewModel
        val drawer = tabs.getCasinoLobby(listOf("5"))
        drawer.observeForever { }

        waitFor { drawer.value?.size == 2 }

        // The drawer's sections follow the categories' sort keys, each with its games (the title rows dropped).
        assertEquals(listOf("2", "3"), drawer.value!!.keys.toList())
        assertEquals(listOf("Hot", "New"), drawer.value!!.values.map { it.categoryName })
        assertEquals(listOf("Lucky Fruits", "Golden Dragon"), drawer.value!!.getValue("2").gameList.map { it.appName })
        println("main tab: drawer ${drawer.value!!.values.map { it.categoryName }}")
    }
}
