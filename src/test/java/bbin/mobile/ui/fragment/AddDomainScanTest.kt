package bbin.mobile.ui.fragment

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import app.di.AppComponent
import app.di.AppConfig
import app.login.usecase.DomainListProvider
import bbin.mobile.MyHiltApplication
import com.game6.`in`.r1.R
import com.obverio.aio6.v6.ui.activity.MainActivity
import com.obverio.aio6.v6.ui.fragment.main.MainTabFragment
import io.reactivex.schedulers.Schedulers
import me.dm7.barcodescanner.core.BarcodeScannerView
import me.dm7.barcodescanner.core.CameraPreview
import me.dm7.barcodescanner.core.CameraWrapper
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import stubs.camera.QrCodeInView
import stubs.tenant.TenantApiServer

/**
 * Adding a domain by its QR code, from the main activity: the add-domain screen opens its scanner on the back
 * camera (Robolectric's camera, whose frames show a code through the stand-in QrCodeInView) and the scanner library
 * decodes them; a valid addDomain URL is stored in place of the stored domains, the screen closes and the next domain
 * bootstrap asks it before the seeds; an invalid one is refused with a message and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AddDomainScanTest {

    companion object {
        private val tenant = TenantApiServer()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, tenant.start())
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

    private fun <T : View> ViewGroup.find(type: Class<T>): T? = (0 until childCount).map { getChildAt(it) }
        .firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else (it as? ViewGroup)?.find(type) }

    /** Opens the add-domain screen and holds [code] in front of its camera once the preview runs. */
    private fun scan(activity: MainActivity, code: String): AddDomainFragment {
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.addDomainFragment)
        waitFor { (activity.getCurrentChildFragment() as? AddDomainFragment)?.view?.let { (it as ViewGroup).find(SurfaceView::class.java) } != null }
        val screen = activity.getCurrentChildFragment() as AddDomainFragment
        val scanner = (screen.requireView() as ViewGroup).find(BarcodeScannerView::class.java)!!
        // the preview starts once its surface is there (Robolectric's surface holder has no surface to report)
        val preview = scanner.find(SurfaceView::class.java)!!
        shadowOf(preview).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(preview.holder) }
        (preview as CameraPreview).showCameraPreview()
        val camera = (BarcodeScannerView::class.java.getDeclaredField("mCameraWrapper").apply { isAccessible = true }
            .get(scanner) as CameraWrapper).mCamera
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(QrCodeInView.previewFrame(code, size.width, size.height,
            scanner.getFramingRectInPreview(size.width, size.height)))
        return screen
    }

    @Test
    fun scannedDomainIsStoredForTheNextBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        val component = app.generatedComponent() as AppComponent
        fun stored() = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(Schedulers.io())
            .blockingGet().map { it.domain }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.getCurrentChildFragment() is MainTabFragment }

        val scanned = "https://mobile.scanned.test/"
        scan(activity, "aio6://app?addDomain=$scanned")
        waitFor { activity.getCurrentChildFragment() is MainTabFragment }
        assertEquals(listOf(scanned), stored())

        val screen = scan(activity, "aio6://app?addDomain=not a url")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(activity.getCurrentChildFragment() === screen)
        assertEquals(listOf(scanned), stored())

        val nextBootstrap = DomainListProvider(component.domainRepository).getDomains().blockingFirst()!!
        println("next bootstrap asks: $nextBootstrap")
        assertEquals(listOf(scanned) + AppConfig.fallbackUrls, nextBootstrap)
    }
}
