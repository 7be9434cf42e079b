package bbin.mobile

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.di.AppComponent
import app.di.AppConfig
import app.login.usecase.DomainListProvider
import bbin.mobile.ui.fragment.AddDomainFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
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
 * Adding a domain: by a deep link to the running main activity (?addDomain=) and by the QR code the add-domain scanner
 * reads (handed to it as the camera's decoder hands a code over); each is stored in place of the stored ones, an
 * invalid code is not, and the next domain bootstrap asks the stored domain before the seeds.
 */
@RunWith(RobolectricTestRunner::class)
class AddDomainTest {

    companion object {
        private val tenant = TenantApiServer()
        private lateinit var tenantUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenantUrl = tenant.start()
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenantUrl)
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

    @Test
    fun deepLinkAndScannedCodeAddDomainsForTheNextBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        val component = app.generatedComponent() as AppComponent
        fun stored() = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(Schedulers.io())
            .blockingGet().map { it.domain }

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { activity.getCurrentChildFragment() is MainTabFragment }
        val linked = "https://mobile.linked.test/"
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("aio6://app?addDomain=$linked")))
        waitFor { linked in stored() }
        assertEquals(listOf(linked), stored())

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = AddDomainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()
        val scanned = "https://mobile.scanned.test/"
        scan.handleResult(Result("aio6://app?addDomain=$scanned", null, null, BarcodeFormat.QR_CODE))
        waitFor { scanned in stored() }
        scan.handleResult(Result("aio6://app?addDomain=not a url", null, null, BarcodeFormat.QR_CODE))
        waitFor { scan.viewModel.scanResult.value?.peekContent() == false }
        // A saved domain replaces the stored ones (DomainRepositoryImpl.saveDomains); the invalid code changed nothing.
        assertEquals(listOf(scanned), stored())

        val nextBootstrap = DomainListProvider(component.domainRepository).getDomains().blockingFirst()!!
        println("next bootstrap asks: $nextBootstrap")
        assertEquals(listOf(scanned) + AppConfig.fallbackUrls, nextBootstrap)
    }
}
