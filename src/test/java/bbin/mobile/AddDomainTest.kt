/*
 * Checks that a deep link carrying addDomain, sent to a MainActivity that is already running,
 * stores the linked domain and puts it first in the next domain list. A single TenantApiServer is
 * started for the whole class and set as the seed before any test runs. The test reads the result
 * in two places: from the domain table through the app database, and from DomainListProvider,
 * which builds the list the bootstrap would ask.
 */
package bbin.mobile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di.AppComponent
import app.di.AppConfig
import app.login.usecase.DomainListProvider
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import io.reactivex.schedulers.Schedulers
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.tenant.TenantApiServer

/**
 * Adding a domain by a deep link to the running main activity (?addDomain=): the domain is stored and the next
 * domain bootstrap asks it before the seeds. (The QR-scan path: bbin.mobile.ui.fragment.AddDomainScanTest.)
 */
@RunWith(RobolectricTestRunner::class)
class AddDomainTest {

    /**
     * One server shared by every test in the class, started before the first activity is built.
     */
    companion object {
        private val tenant = TenantApiServer()
        private lateinit var tenantUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenantUrl = tenant.start()
            // Sets the fallback-URL setting to this server, so the app's domain seeds point at it;
            // stopServer clears it again.
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            tenant.stop()
            System.clearProperty(MyHiltApplication.FALLBACK_URLS_SETTING)
        }
    }

    /**
     * Polls for up to 20 seconds, running the main looper between tries, and returns without
     * failing on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun deepLinkAddsADomainForTheNextBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        val component = app.generatedComponent() as AppComponent
        // Reads the stored domains with a blocking call on the io scheduler and keeps only their
        // domain strings.
        fun stored() = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(Schedulers.io())
            .blockingGet().map { it.domain }

        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.getCurrentChildFragment() is MainTabFragment }
        val linked = "https://mobile.linked.test/"
        // newIntent delivers the link to the activity that is already running, rather than
        // starting a new one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("aio6://app?addDomain=$linked")))
        waitFor { linked in stored() }
        // Exactly one stored domain, the linked one, after the bootstrap has finished.
        assertEquals(listOf(linked), stored())

        val nextBootstrap = DomainListProvider(component.domainRepository).getDomains().blockingFirst()!!
        println("next bootstrap asks: $nextBootstrap")
        // For example, with the seeds [tenantUrl], the expected list is [linked, tenantUrl].
        assertEquals(listOf(linked) + AppConfig.fallbackUrls, nextBootstrap)
    }
}
