/*
 * Seeds the stub server with two coming activities whose start dates are computed from today, then
 * drives the recommend page and the recommend tab together. The recommend view model's refresh
 * fills preActivityData. The tab's addPreviewNotice sends a reminder for one activity. A second
 * refresh must then read the reminder back from the server. Both view models share the same app
 * component, and with it the same proxy domain.
 */
package app.ui.recommend

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import bbin.mobile.MyHiltApplication
import bbin.mobile.viewmodel.recommend.RecommendTabViewModel
import bbin.mobile.viewmodel.recommend.RecommendViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Pre-announced activities: the recommend page refreshes the tenant's coming casino activities into its list
 * (days to start, no reminder yet); asking for a reminder on one (the recommend tab) reaches the tenant, and the
 * next refresh shows that one reminded.
 */
@RunWith(RobolectricTestRunner::class)
class PreActivityReminderTest {

    private val server = TenantApiServer()
    private lateinit var component: AppComponent

    /**
     * Adds whole days in milliseconds (86,400,000 per day, as a Long, so no Int overflow) and
     * formats the date only; for example, inDays(3) is the date three days from now.
     */
    private fun inDays(days: Int) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(System.currentTimeMillis() + days * 86_400_000L))

    @Before
    fun start() {
        // Ids 7 and 8 start in 3 and 5 days, which become the expected countdowns [3, 5].
        server.preActivities += TenantApiServer.PreActivity(7, "5", "Slots week", "1000", inDays(3), inDays(10))
        server.preActivities += TenantApiServer.PreActivity(8, "5", "Jackpot night", "500", inDays(5), inDays(6))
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
    fun aReminderAskedForShowsOnTheNextRefresh() {
        val recommend = viewModel<RecommendViewModel>()
        val tab = viewModel<RecommendTabViewModel>()
        // An observer keeps the LiveData active so that its value is set.
        recommend.preActivityData.observeForever { }

        recommend.refreshPreActivity()
        waitFor { recommend.preActivityData.value?.peekContent()?.size == 2 }
        // Sorting by preview_id makes the assertions independent of the order the list arrives in.
        val first = recommend.preActivityData.value!!.peekContent().sortedBy { it.preview_id }
        assertEquals(listOf("Slots week", "Jackpot night"), first.map { it.title })
        assertEquals(listOf(3, 5), first.map { it.countdown })
        assertEquals(listOf("0", "0"), first.map { it.remind })

        // Asks for a reminder on id 8, Jackpot night, only.
        tab.addPreviewNotice(8)
        tab.getPreActivityList().observeForever { }
        // The second refresh starts only after the tab's list has loaded.
        waitFor { tab.getPreActivityList().value != null }
        recommend.refreshPreActivity()
        waitFor { recommend.preActivityData.value?.peekContent()?.any { it.remind == "1" } == true }
        // Only the reminded activity reads "1"; id 7 stays "0".
        assertEquals(listOf("0", "1"), recommend.preActivityData.value!!.peekContent().sortedBy { it.preview_id }.map { it.remind })
    }
}
