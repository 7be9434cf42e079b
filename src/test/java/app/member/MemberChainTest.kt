package app.member

import android.os.Looper
import androidx.room.Room
import app.core.domain.balance.GetBalanceUseCase
import app.core.domain.balance.RefreshBalanceUseCase
import app.core.domain.mail.GetMailInfoUseCase
import app.core.domain.mail.SendMailUseCase
import app.login.LoginRepository
import app.member.repository.MemberRepositoryImpl
import app.push.PushRepository
import app.push.usecase.PushIdUseCase
import app.push.usecase.PushSwitchUseCase
import bbin.mobile.data.api.balance.BalanceApi
import bbin.mobile.data.api.member.user.MemberApi
import bbin.mobile.data.api.push.PushApi
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.AppDatabase
import bbin.mobile.data.source.local.balance.BalanceEntity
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
 * Balance, push-switch and mail chains of the member centre: the use cases over the first
 * commit's APIs (through the app's wrapper converter, against a loopback server) and Room DAOs,
 * subscribed on the io scheduler as the view models do.
 */
@RunWith(RobolectricTestRunner::class)
class MemberChainTest {
    private lateinit var server: HttpServer
    private lateinit var retrofit: Retrofit
    private lateinit var db: AppDatabase
    private val seen = mutableListOf<String>()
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
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex ->
            val path = ex.requestURI.path.removePrefix("/elibomApi/WebService/AIO6/")
            seen += "${ex.requestMethod} $path userid=${ex.requestHeaders.getFirst("userid")} sid=${ex.requestHeaders.getFirst("sid")} " +
                ex.requestBody.bufferedReader().readText()
            val body = ("""{"status":"000","errorCode":"","code":"","msg":"","version":"1","data":""" +
                replies.getValue(path).removeFirst() + "}").toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    }

    @After
    fun stop() {
        server.stop(0)
        db.close()
    }

    private fun serve(path: String, vararg json: String) {
        replies[path] = ArrayDeque(json.toList())
    }

    @Test
    fun aBalanceRefreshStoresOneRowPerWalletAndReplacesThemOnTheNext() {
        fun wallets(total: String, live: String) =
            """[{"balance":"$total","gameKind":"Total","gameTypeName":"Total","maintain":false},
                {"balance":"$live","gameKind":"3","gameTypeName":"Live","maintain":false}]"""
        serve("GameManage/GetIPLBalance", wallets("150.50", "50.50"), wallets("90.00", "0.00"))
        val refresh = RefreshBalanceUseCase(userRepo, retrofit.create(BalanceApi::class.java), db.balanceDao())
        val balances = GetBalanceUseCase(userRepo, db.balanceDao()).getBalances()
        var shown: List<BalanceEntity> = emptyList()
        balances.observeForever { shown = it }

        await(refresh.refresh().subscribeOn(Schedulers.io()).test())
        waitFor { shown.size == 2 }
        assertEquals(listOf("Total" to "150.50", "3" to "50.50"), shown.map { it.gameKind to it.balance })
        assertEquals(setOf("u7"), shown.map { it.userID }.toSet())

        await(refresh.refresh().subscribeOn(Schedulers.io()).test())
        waitFor { shown.firstOrNull { it.gameKind == "Total" }?.balance == "90.00" }
        assertEquals(listOf("Total" to "90.00", "3" to "0.00"), shown.sortedBy { it.gameKind != "Total" }.map { it.gameKind to it.balance })
        assertEquals("GET GameManage/GetIPLBalance userid=u7 sid=s9 ", seen[0])
    }

    @Test
    fun thePushSwitchIsKeptForTheUserItWasFetchedFor() {
        serve("UserManage/PushSwitch", """{"main_switch":"Y","account_notify":"N","offer_notify":"Y"}""")
        val repo = PushRepository(retrofit.create(PushApi::class.java), db.memberDao())

        await(PushIdUseCase(userRepo, repo).fetchPushId().subscribeOn(Schedulers.io()).test())
        val stored = await(PushSwitchUseCase(userRepo, repo).fetchPushSwitch().test()).values()[0]

        assertEquals(listOf("u7", "Y", "N", "Y"), listOf(stored.userID, stored.swMain, stored.swAccount, stored.swOffer))
        assertEquals("GET UserManage/PushSwitch userid=u7 sid=s9 ", seen.single())
    }

    @Test
    fun aSentVerificationMailIsWhatTheMailStatusThenReads() {
        serve("UserManage/SendMailValidation", """{"status":"Y","message":"sent","time_now":"2026-12-17 04:50:00",
            "data":{"email_address":"a@b.example","email_status":2,"unfreeze_time":"","date_time":"2026-12-17"}}""")
        val members = MemberRepositoryImpl(retrofit.create(MemberApi::class.java), db.memberDao())

        val sent = await(SendMailUseCase(userRepo, members).sendMail("a@b.example").test()).values()[0]
        val read = TestObserver<bbin.mobile.data.api.member.user.MemberResponse.MailStatus>()
        GetMailInfoUseCase(userRepo, members).getMailInfo().subscribe(read)
        await(read)

        assertEquals(sent.data.emailAddress, read.values()[0].data.emailAddress)
        assertEquals(2, read.values()[0].data.emailStatus)
        assertEquals("Y", read.values()[0].status)
        assertEquals(true, seen.single().startsWith("POST UserManage/SendMailValidation userid=u7 sid=s9 {\"email\":\"a@b.example\""))
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }

    private fun <T> await(observer: TestObserver<T>): TestObserver<T> {
        waitFor { observer.valueCount() > 0 || observer.errorCount() > 0 }
        observer.assertNoErrors()
        return observer
    }
}
