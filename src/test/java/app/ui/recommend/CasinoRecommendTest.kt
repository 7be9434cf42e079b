/*
 * Runs the recommend page against a stub tenant server whose config puts a new kind ahead of kind
 * 5, while the tenant sends kind 5's games first. Setup fills the stub and points the app's proxy
 * domain at it before any view model is built. The test first waits for the main tab's config to
 * confirm that order. It then loads recommendations through RecommendViewModel and reads them
 * back, sorted, through SortedRecommendUseCase.
 */
package app.ui.recommend

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import app.lobby.usecase.SortedRecommendUseCase
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.main.MainTabViewModel
import bbin.mobile.viewmodel.recommend.RecommendViewModel
import io.reactivex.schedulers.Schedulers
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
 * The casino menu's recommendations: the recommend page loads the tenant's recommended games into its store, and
 * they are listed in the casino order of the site's config (kind by kind), whatever order the tenant sent them in.
 */
@RunWith(RobolectricTestRunner::class)
class CasinoRecommendTest {

    private val server = TenantApiServer()
    private lateinit var component: AppComponent

    @Before
    fun start() {
        // The config lists kind 76 before kind 5; the tenant sends kind 5's recommendations first.
        server.gameKinds.add(server.gameKinds.indexOfFirst { it.code == "5" }, TenantApiServer.GameKind("76", "CASINO", "Casino Two", "电子二"))
        // The default games are cleared so that only the four below can be recommended.
        server.games.clear()
        server.games += TenantApiServer.Game("5", "5", "5901", "Lucky Fruits", recommended = true)
        // Golden Dragon is not recommended, which is why three games are expected, not four.
        server.games += TenantApiServer.Game("5", "5", "5902", "Golden Dragon")
        server.games += TenantApiServer.Game("5", "5", "5903", "Star Gems", recommended = true)
        server.games += TenantApiServer.Game("5", "76", "7601", "Twin Stars", recommended = true)
        val url = server.start()
        component = (RuntimeEnvironment.getApplication() as MyHiltApplication).generatedComponent() as AppComponent
        // blockingFirst holds setup until the stub's URL is saved, so later requests go to it.
        component.domainRepository.saveProxyDomains(listOf(url)).subscribeOn(Schedulers.io()).blockingFirst()
    }

    @After
    fun stop() = server.stop()

    /**
     * Polls for up to 20 seconds, idling the main looper each round so posted LiveData updates
     * run; it never fails by itself, leaving the next assertion to report a timeout.
     */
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

    /**
     * Each call runs the use case again on the io scheduler and blocks, so it reflects whatever
     * the store holds at that moment.
     */
    private fun sorted() = SortedRecommendUseCase(component.lobbyRepository, component.homeRepository)
        .getSortedRecommendList().subscribeOn(Schedulers.io()).blockingFirst()

    @Test
    fun recommendationsFollowTheCasinoOrder() {
        val tabs = viewModel<MainTabViewModel>()
        tabs.config.observeForever { }
        waitFor { tabs.config.value != null }
        assertEquals(listOf("76", "5"), tabs.config.value!!.configData.order.CASINO.order)

        viewModel<RecommendViewModel>().loadRecommendList()
        waitFor { sorted().size == 3 }

        // Kind 76 comes first, then kind 5's two games in the order sent; Golden Dragon is absent.
        assertEquals(listOf("Twin Stars", "Lucky Fruits", "Star Gems"), sorted().map { it.appName })
    }
}
