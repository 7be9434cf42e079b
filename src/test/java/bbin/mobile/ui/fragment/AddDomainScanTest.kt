package bbin.mobile.ui.fragment

import android.Manifest
import bbin.mobile.touch
import android.content.DialogInterface
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.di.AppComponent
import app.di.AppConfig
import app.login.usecase.DomainListProvider
import bbin.mobile.MyHiltApplication
import bbin.mobile.ui.fragment.splash.SplashFragment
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
 * Adding a domain by its QR code, from the launcher: when no domain seed answers, the splash offers the add-domain
 * screen beside its retry; the screen opens its scanner on the back camera (Robolectric's camera, whose frames show
 * a code through the stand-in QrCodeInView) and the scanner library decodes them; an invalid addDomain URL is
 * refused with a message and changes nothing; a valid one is stored in place of the stored domains, the screen
 * closes and the splash's bootstrap asks it before the seeds, and so reaches the main tabs.
 */
@RunWith(RobolectricTestRunner::class)
class AddDomainScanTest {

    companion object {
        private val tenant = TenantApiServer()
        private lateinit var tenantUrl: String

        @BeforeClass
        @JvmStatic
        fun startServer() {
            tenantUrl = tenant.start()
            // the only seed is a port of this machine where nothing listens
            val deadPort = java.net.ServerSocket(0).use { it.localPort }
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, "http://127.0.0.1:$deadPort/")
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

    /** Holds [code] in front of the add-domain screen's camera once its preview runs. */
    private fun scan(screen: AddDomainFragment, code: String) {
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
    }

    @Test
    fun scannedDomainIsAskedByTheNextBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        val component = app.generatedComponent() as AppComponent
        fun stored() = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(Schedulers.io())
            .blockingGet().map { it.domain }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // a device has an ANDROID_ID (the login's main step reads it); Robolectric sets none
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fun splashButton() = (activity.getCurrentChildFragment() as? SplashFragment)?.view?.findViewById<View>(R.id.btnAddDomain)
        waitFor { splashButton()?.visibility == View.VISIBLE }
        touch(splashButton()!!)
        waitFor { (activity.getCurrentChildFragment() as? AddDomainFragment)?.view?.let { (it as ViewGroup).find(SurfaceView::class.java) } != null }
        val screen = activity.getCurrentChildFragment() as AddDomainFragment

        scan(screen, "aio6://app?addDomain=not a url")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(activity.getCurrentChildFragment() === screen)
        assertEquals(emptyList<String>(), stored())
        touch((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        shadowOf(Looper.getMainLooper()).idle()
        scan(screen, "aio6://app?addDomain=$tenantUrl")
        waitFor { activity.getCurrentChildFragment() is MainTabFragment }
        println("after the scan: stored domains ${stored()}, API host ${AppConfig.baseUrl}")
        assertTrue(activity.getCurrentChildFragment().toString(), activity.getCurrentChildFragment() is MainTabFragment)
        assertEquals(tenantUrl, AppConfig.baseUrl)
        assertEquals(listOf(tenantUrl) + AppConfig.fallbackUrls, DomainListProvider(component.domainRepository).getDomains().blockingFirst()!!)
    }
}
