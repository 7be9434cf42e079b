package bbin.mobile.ui.fragment

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di.AppComponent
import app.di.AppConfig
import app.login.usecase.DomainListProvider
import bbin.mobile.MyHiltApplication
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Adding a domain by its QR code: the add-domain scanner gets the code (handed over as the camera's decoder hands
 * it); a valid addDomain URL is stored in place of the stored domains and the next domain bootstrap asks it before
 * the seeds; an invalid one is refused and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddDomainScanTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scannedDomainIsStoredForTheNextBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        val component = app.generatedComponent() as AppComponent
        fun stored() = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(Schedulers.io())
            .blockingGet().map { it.domain }
        val seeds = AppConfig.fallbackUrls
        AppConfig.fallbackUrls = listOf("https://seed.example.test/")
        try {
            scanAndCheck(app, component, ::stored)
        } finally {
            AppConfig.fallbackUrls = seeds
        }
    }

    private fun scanAndCheck(app: MyHiltApplication, component: AppComponent, stored: () -> List<String>) {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val scan = AddDomainFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, scan).commitNow()

        val scanned = "https://mobile.scanned.test/"
        scan.handleResult(Result("aio6://app?addDomain=$scanned", null, null, BarcodeFormat.QR_CODE))
        waitFor { scan.viewModel.scanResult.value != null }
        assertEquals(true, scan.viewModel.scanResult.value?.peekContent())
        assertEquals(listOf(scanned), stored())

        scan.handleResult(Result("aio6://app?addDomain=not a url", null, null, BarcodeFormat.QR_CODE))
        waitFor { scan.viewModel.scanResult.value?.peekContent() == false }
        assertEquals(listOf(scanned), stored())

        val nextBootstrap = DomainListProvider(component.domainRepository).getDomains().blockingFirst()!!
        println("next bootstrap asks: $nextBootstrap")
        assertEquals(listOf(scanned) + AppConfig.fallbackUrls, nextBootstrap)
    }
}
