/*
 * Tests DepositRepositoryImpl over a real DepositApi proxy, built with the app's wrapper
 * converter, against a loopback HttpServer. Two contexts serve canned replies and record what each
 * request carried, so tests can check the request and the mapped result. The first checks a
 * deposit-info fetch, its headers and its cache. The second checks that a company deposit refused
 * with status 001 turns into an APIException carrying the server's code and message. Both DAOs are
 * proxies that throw on any call.
 */
package app.repository.deposit

import android.os.Looper
import bbin.mobile.data.api.deposit.DepositApi
import bbin.mobile.data.api.deposit.PayCompanyDepositRequest
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.source.local.deposit.DepositDao
import bbin.mobile.data.source.local.payCompany.PayCompanyUserDataDao
import bbin.mobile.extension.exception.APIException
import com.sun.net.httpserver.HttpServer
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * DepositRepositoryImpl over DepositApi, built the way the app builds its Retrofit (the wrapper
 * converter unwraps "data" and turns a status other than "000" into APIException), against a
 * loopback server.
 */
@RunWith(RobolectricTestRunner::class)
class DepositRepositoryImplTest {
    private lateinit var server: HttpServer
    /**
     * Holds one line per request the server received, in arrival order.
     */
    private val seen = mutableListOf<String>()
    private lateinit var repo: DepositRepositoryImpl

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, read back from server.address when Retrofit is
        // built.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/elibomApi/WebService/AIO6/DepositManage/DepositInfo") { ex ->
            seen += "${ex.requestMethod} userid=${ex.requestHeaders.getFirst("userid")} sid=${ex.requestHeaders.getFirst("sid")} Ekey=${ex.requestHeaders.getFirst("Ekey")}"
            reply(ex, """{"status":"000","errorCode":"","code":"","msg":"","version":"1","data":
                {"bank_bind":"Y","pay_method_list":[{"key":"PayBank","target":"app","title":"Bank","url":""}]}}""")
        }
        server.createContext("/elibomApi/WebService/AIO6/DepositManage/PayCompany/Deposit") { ex ->
            seen += "${ex.requestMethod} " + ex.requestBody.bufferedReader().readText()
            // A status other than "000" should reach the caller as an APIException with code
            // 111030105.
            reply(ex, """{"status":"001","errorCode":"01","code":"111030105","msg":"amount over limit","version":"1","data":null}""")
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(DepositApi::class.java)
        repo = DepositRepositoryImpl(api, unused(DepositDao::class.java), unused(PayCompanyUserDataDao::class.java))
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun depositInfoIsFetchedForTheSessionAndCachedUntilCleared() {
        // Nothing is cached before the first fetch.
        assertNull(repo.getDepositInfo())

        val info = await(repo.fetchDepositInfo("u7", "s9").test()).values()[0]

        assertEquals(listOf("GET userid=u7 sid=s9 Ekey=mobile"), seen)
        assertEquals("Y", info.bankBind)
        assertEquals("PayBank", info.payMethodList[0].key)
        // The fetched value is kept both as the cached value and as the observable's current
        // value.
        assertEquals(info, repo.getDepositInfo())
        assertEquals(info, repo.observeDepositInfo().value)
        // logout clears the cache
        repo.clearDepositCache()
        assertNull(repo.getDepositInfo())
        assertNull(repo.observeDepositInfo().value)
    }

    @Test
    fun aRefusedCompanyDepositArrivesAsApiExceptionWithTheServerCode() {
        val request = PayCompanyDepositRequest("A100", 5000.0, 2, "Wang", "2026-12-17 10:00", "N", 3, 4)

        val error = await(repo.submitCompanyDeposit("u7", "s9", request).test()).errors()[0]

        // Matches only the start of the body, so fields after amount do not affect the check.
        assertTrue(seen[0], seen[0].startsWith("POST {\"orderNumber\":\"A100\",\"amount\":5000.0,"))
        assertTrue(error is APIException)
        assertEquals("111030105", (error as APIException).response.code)
        assertEquals("amount over limit", error.message)
    }

    private fun reply(ex: com.sun.net.httpserver.HttpExchange, json: String) {
        val body = json.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        // The Content-Length is the byte count of the UTF-8 body, not the string length.
        ex.sendResponseHeaders(200, body.size.toLong())
        // Closing the response stream through use completes the exchange.
        ex.responseBody.use { it.write(body) }
    }

    // The main looper is paused under Robolectric: run it until the request has finished.
    private fun <T> await(observer: TestObserver<T>): TestObserver<T> {
        val end = System.currentTimeMillis() + 10_000
        // Stops at the first value or error, or after 10 seconds with no assertion. A test then
        // indexing values() or errors() fails there instead.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }

    /**
     * Builds a dynamic proxy for the interface that throws on every method.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T
}
