package bbin.mobile.ui.fragment.norranex

import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import app.wallet.WalletFixture
import app.wallet.WalletHostActivity
import bbin.mobile.viewmodel.activity.MainViewModel
import com.game6.`in`.r1.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/** The customer-service page against the stand-in: its web view loads the service address the tenant API gives. */
@RunWith(RobolectricTestRunner::class)
class NorraNexPageTest {

    private val fixture = WalletFixture()

    @After
    fun stop() = fixture.stop()

    @Test
    fun loadsTheServiceUrl() {
        val activity = Robolectric.buildActivity(WalletHostActivity::class.java).setup().get()
        // The shared MainViewModel reads the database when it is built, so it is built off the main thread.
        Executors.newSingleThreadExecutor().submit<MainViewModel> {
            ViewModelProvider(activity).get(MainViewModel::class.java)
        }.get()
        val page = NorraNexFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        fixture.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertEquals("${fixture.baseUrl}service?lang=${bbin.mobile.extension.utils.AppCtrlUtils.appCtrlGetLanguage()}",
            shadowOf(web).lastLoadedUrl)
    }
}
