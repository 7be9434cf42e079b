package bbin.mobile

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import org.robolectric.RuntimeEnvironment
import app.core.register.state.LoadState
import app.di.AppComponent
import app.di.AppConfig
import app.di.ViewModelComponentImpl
import bbin.mobile.viewmodel.SplashViewModel
import com.sun.net.httpserver.HttpServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The start path: the application from the manifest builds its component, the domain seeds come from the
 * app.fallbackUrls setting, and the splash's view model (built by the view-model component) runs the domain
 * bootstrap against a domain-list server on this machine until it sets the API host.
 * Prints what the splash shows; run it alone with `mvn -B -o test -Dtest=AppStartTest`.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        private lateinit var server: HttpServer
        private lateinit var serverUrl: String
        private lateinit var proxyUrl: String
        private val domainListRequests = mutableListOf<String>()

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            // The domain list: the tenant's proxy domain, this server under its host name.
            server.createContext("/elibomApi/WebService/AIO6/DomainList") { ex ->
                val code = ex.requestHeaders.getFirst("domainCode")
                synchronized(domainListRequests) { domainListRequests += code }
                val body = """{"status":"000","errorCode":"","ip":"127.0.0.1","version":"1","data":["$proxyUrl"]}""".toByteArray()
                ex.responseHeaders.add("Content-Type", "application/json")
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            server.start()
            serverUrl = "http://127.0.0.1:${server.address.port}/"
            proxyUrl = "http://localhost:${server.address.port}/"
            System.setProperty(MyHiltApplication.FALLBACK_URLS_SETTING, serverUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0)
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
    fun splashFinishesTheDomainBootstrap() {
        val app = RuntimeEnvironment.getApplication() as MyHiltApplication
        assertEquals(listOf(serverUrl), AppConfig.fallbackUrls)
        val component = app.generatedComponent() as AppComponent
        val splash = ViewModelComponentImpl(component, SavedStateHandle()).hiltViewModelMap
            .getValue(SplashViewModel::class.java.name).get() as SplashViewModel
        println("splash: loading the domain list from ${AppConfig.fallbackUrls}")

        splash.resultMediator.observeForever { }
        splash.loadingState2.value = true
        splash.loadDomainList()
        waitFor { splash.loadingState1.value != LoadState.WaitResult }

        println("splash: bootstrap ${splash.loadingState1.value}, API host ${AppConfig.baseUrl}, web host ${AppConfig.webUrl}")
        assertEquals(LoadState.Success, splash.loadingState1.value)
        assertEquals(true, splash.resultMediator.value?.peekContent())
        assertEquals(proxyUrl, AppConfig.baseUrl)
        assertEquals(proxyUrl, AppConfig.webUrl)
        assertTrue(domainListRequests.all { it == AppConfig.separator })
        // The fetched domain was stored (the seed is not): the next start reads it back before the seeds.
        val stored = component.appDatabase.domainDao().getDomainListBySingle().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().map { it.domain }
        assertEquals(listOf(proxyUrl), stored)
    }
}
