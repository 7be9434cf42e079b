package ui.fragment.home

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.home.HomeViewModel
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
 * Home browsing: the main tab loads the tenant's config and banners, and the home page (its view model as the
 * view-model component builds it) shows the site sections in the config's order after the promotions, the
 * banners less the default advert, and the marquee it refreshes.
 */
@RunWith(RobolectricTestRunner::class)
class HomeBrowsingTest {

    private val server = TenantApiServer()
    private lateinit var component: AppComponent

    @Before
    fun start() {
        server.banners += TenantApiServer.Banner("default", openType = "defaultAd")
        server.banners += TenantApiServer.Banner("slots-week", openLink = "promo/slots")
        server.marquee += listOf("Welcome", "New games every week")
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

    private inline fun <reified T : ViewModel> viewModel(): T =
        ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap.getValue(T::class.java.name).get() as T

    @Test
    fun homeShowsTheSectionsBannersAndMarquee() {
        val tabs = viewModel<MainTabViewModel>()
        val home = viewModel<HomeViewModel>()
        tabs.footerMenus.observeForever { }
        home.menuOrder.observeForever { }
        home.banners.observeForever { }
        home.news.observeForever { }
        home.currentLobby.observeForever { }
        home.startRefreshNews()

        waitFor { home.menuOrder.value != null && home.banners.value?.isNotEmpty() == true && home.news.value?.size == 2 }
        home.stopRefreshNews()

        assertEquals(listOf("PROMOTE", "SPORT", "VIDEO", "CASINO", "LOTTERY", "CHESS"), home.menuOrder.value)
        assertEquals(listOf("slots-week"), home.banners.value!!.map { it.title })
        assertEquals(listOf("Welcome", "New games every week"), home.news.value!!.map { it.contents })
        assertEquals(listOf("5"), home.currentLobby.value)
        println("home: sections ${home.menuOrder.value}, banners ${home.banners.value!!.map { it.title }}, marquee ${home.news.value!!.map { it.contents }}")
    }
}
