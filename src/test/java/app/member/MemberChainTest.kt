/*
 * Runs the push-switch use cases against a real in-memory Room database and a JDK HttpServer on
 * the loopback interface. Requests therefore pass through Retrofit, the app's wrapper converter
 * and Gson. Each test queues JSON answers per path with serve, runs fetchPushId and then
 * fetchPushSwitch, and checks both the stored switches and the requests the server logged in seen.
 * LoginRepository is a proxy that answers only the two session lookups with the fixed session.
 * Server and database are created in start and torn down in stop for every test.
 */
package app.member

import android.os.Looper
import androidx.room.Room
import app.login.LoginRepository
import app.push.PushRepository
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSwitchUseCase
import bbin.mobile.data.api.push.PushApi
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.AppDatabase
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The push-switch chain of the member centre: the use cases over the first commit's API (through the app's
 * wrapper converter, against a loopback server) and Room DAO, subscribed on the io scheduler as the view model
 * does. (The balance chain: BalanceDrawerTest; the mail chain: MemberJobsTest's e-mail page.)
 */
@RunWith(RobolectricTestRunner::class)
class MemberChainTest {
    private lateinit var server: HttpServer
    private lateinit var retrofit: Retrofit
    private lateinit var db: AppDatabase
    /**
     * One line per request received: method, path without the API prefix, the userid and sid
     * headers, then the raw body. Lines are added on the server's handler thread.
     */
    private val seen = mutableListOf<String>()
    /**
     * Queued answers per relative path, taken in order, one per request.
     */
    private val replies = mutableMapOf<String, ArrayDeque<String>>()
    private val session = SessionInfo("s9", "u7", "h1")

    // The session the app's LoginRepository would hand out; nothing else of it is used here.
    private val userRepo = Proxy.newProxyInstance(
        LoginRepository::class.java.classLoader, arrayOf(LoginRepository::class.java)
    ) { _, m, _ ->
        when (m.name) {
            "fetchSessionInfo" -> Single.just(session)
            "getSessionInfo" -> session
            else -> throw UnsupportedOperationException(m.name)
        }
    } as LoginRepository

    @Before
    fun start() {
        // Port 0 lets the system choose a free port, read back from server.address to build the
        // base URL.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path.removePrefix("/elibomApi/WebService/AIO6/")
            // A GET has an empty body, so its line ends with the space before it, as the first
            // test's expected string shows.
            seen += "${ex.requestMethod} $path userid=${ex.requestHeaders.getFirst("userid")} sid=${ex.requestHeaders.getFirst("sid")} " +
                ex.requestBody.bufferedReader().readText()
            // Wraps the queued JSON as the data field of an envelope with status "000". getValue
            // throws for a path never served, and removeFirst throws for a used-up queue, so an
            // unplanned or extra request fails inside the handler.
            val body = ("""{"status":"000","errorCode":"","code":"","msg":"","version":"1","data":""" +
                replies.getValue(path).removeFirst() + "}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length given is the byte count of the encoded body, which is exactly what is
            // written next.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // A fresh database per test, so no switch row carries over from another test.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    }

    @After
    fun stop() {
        server.stop(0)
        db.close()
    }

    /**
     * Replaces any earlier queue for that path.
     */
    private fun serve(path: String, vararg json: String) {
        replies[path] = ArrayDeque(json.toList())
    }

    @Test
    fun thePushSwitchIsKeptForTheUserItWasFetchedFor() {
        serve("UserManage/PushSwitch", """{"main_switch":"Y","account_notify":"N","offer_notify":"Y"}""")
        val repo = PushRepository(retrofit.create(PushApi::class.java), db.memberDao())

        // The id fetch is subscribed on the io scheduler as the view model does, and await polls
        // until it ends.
        await(PushIdUseCase(userRepo, repo).fetchPushId().subscribeOn(Schedulers.io()).test())
        val stored = await(PushSwitchUseCase(userRepo, repo).fetchPushSwitch().test()).values()[0]

        // userID comes from the session proxy ("u7"), not from the reply, which carries only the
        // three switches.
        assertEquals(listOf("u7", "Y", "N", "Y"), listOf(stored.userID, stored.swMain, stored.swAccount, stored.swOffer))
        // Exactly one request over both use cases, and it carries the session's user and sid as
        // headers. Reading the stored switch needs no second call.
        assertEquals("GET UserManage/PushSwitch userid=u7 sid=s9 ", seen.single())
    }

    @Test
    fun aSwitchTheServerLeavesOutIsStoredAsOff() {
        serve("UserManage/PushSwitch", """{"main_switch":"Y","account_notify":"Y"}""")
        val repo = PushRepository(retrofit.create(PushApi::class.java), db.memberDao())

        await(PushIdUseCase(userRepo, repo).fetchPushId().subscribeOn(Schedulers.io()).test())

        // offer_notify is absent from the reply, yet the stored swOffer is "N".
        assertEquals("N", await(PushSwitchUseCase(userRepo, repo).fetchPushSwitch().test()).values()[0].swOffer)
    }

    /**
     * Polls for up to 10 seconds, idling the Robolectric main looper each round so work posted to
     * the main thread runs. On timeout the final check fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    private fun <T> await(observer: TestObserver<T>): TestObserver<T> {
        // Stops waiting at the first value or error. assertNoErrors then turns an error into a
        // test failure carrying its cause.
        waitFor { observer.valueCount() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer
    }
}
