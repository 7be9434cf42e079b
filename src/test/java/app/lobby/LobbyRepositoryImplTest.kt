/*
 * Drives LobbyRepositoryImpl against a loopback HttpServer that answers LobbyApi calls. Storage is
 * either a JDK proxy that records calls or an in-memory Room database. Each test builds the API
 * with lobbyApi and passes unused proxies for every DAO it should not touch, so any unexpected
 * call throws. It runs one repository call to completion with blockingGet, then inspects what
 * reached storage. The server is stopped in finally, so its port is freed even when an assertion
 * fails.
 */
package app.lobby

import android.content.Context
import androidx.room.Room
import app.di.AppConfig
import bbin.mobile.data.source.local.AppDatabase
import org.robolectric.RuntimeEnvironment
import bbin.mobile.data.api.lobby.CasinoOrderRequest
import bbin.mobile.data.api.lobby.LobbyApi
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.source.local.SharedPreferenceDataSource
import bbin.mobile.data.source.local.activity.ActivityDao
import bbin.mobile.data.source.local.activity.BBActivityDao
import bbin.mobile.data.source.local.activity.PreActivityDao
import bbin.mobile.data.source.local.casinocategory.CasinoCategoryDao
import bbin.mobile.data.source.local.casinosort.CasinoOrderDao
import bbin.mobile.data.source.local.casinosort.CasinoOrderEntity
import bbin.mobile.data.source.local.independent.IndependentDao
import bbin.mobile.data.source.local.lobby.ProductListDao
import bbin.mobile.data.source.local.recentlyplay.RecentlyPlayedDao
import bbin.mobile.data.source.local.recommend.RecommendDao
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/** The casino menu fetched by submitCasinoOrder is stored as "a,b@c" (empty groups dropped) and read back as groups. */
@RunWith(RobolectricTestRunner::class)
class LobbyRepositoryImplTest {
    @Test
    fun casinoMenuGroupsAreStoredJoinedAndReadBackAsGroups() {
        // The middle group of Games is empty, and it must not survive into the joined string.
        val server = serve("GetCasinoMenu",
            """[{"uid":"","domainCode":"","gameKind":"","id":"","Name":"Hot","Games":[["a","b"],[],["c"]],"Sort":"2","Num":3}]""")
        val calls = mutableListOf<String>()
        val stored = mutableListOf<CasinoOrderEntity>()
        // A hand-built CasinoOrderDao: each invoked method name goes into calls, inserted rows are
        // kept in stored, and rows are looked up by comparing the third argument with their id.
        // Any other method throws UnsupportedOperationException.
        val orderDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CasinoOrderDao::class.java)) { _, m, args ->
            calls += m.name
            @Suppress("UNCHECKED_CAST")
            when (m.name) {
                "deleteByGameKind" -> Unit
                "insertCasinoOrderList" -> { stored += args[0] as List<CasinoOrderEntity>; Single.just(listOf(1L)) }
                "getProductListByOrder" -> stored.firstOrNull { it.id == args[2] }
                else -> throw UnsupportedOperationException(m.name)
            }
        } as CasinoOrderDao
        try {
            val api = lobbyApi(server)
            val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)
            val repo = LobbyRepositoryImpl(
                api, unused(ProductListDao::class.java), unused(CasinoCategoryDao::class.java), unused(IndependentDao::class.java),
                unused(RecommendDao::class.java), orderDao, unused(RecentlyPlayedDao::class.java), unused(ActivityDao::class.java),
                unused(BBActivityDao::class.java), SharedPreferenceDataSource(prefs), unused(PreActivityDao::class.java)
            )

            // The row ids returned by insertCasinoOrderList come back unchanged as the result of
            // submitCasinoOrder.
            assertEquals(listOf(1L), repo.submitCasinoOrder("u7", "s9", CasinoOrderRequest("dc", "5", "zh-tw")).blockingGet())

            // old rows go only once the whole menu is converted; an empty id falls back to the name
            assertEquals(listOf("deleteByGameKind", "insertCasinoOrderList"), calls)
            assertEquals("a,b@c", stored[0].Games)
            // uid is expected to be the name, the domain code and the game kind joined with
            // nothing between them: "Hot" + "dc" + "5" gives "Hotdc5".
            assertEquals("Hotdc5", stored[0].uid)
            val back = repo.findCasinoOrder("dc", "5", "Hot")
            assertEquals(listOf(listOf("a", "b"), listOf("c")), back.games)
            // A name with no stored row reads back as one empty group, not as an empty list.
            assertEquals(listOf(emptyList<String>()), repo.findCasinoOrder("dc", "5", "none").games)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aSecondDomainsCasinoCategoriesLeaveTheFirstDomainsInPlace() {
        val game = """{"gameType":"g1","gameKind":"5","externalID":"","appName":"","gameHall":"","gameStatus":"","iconPath":""}"""
        // One category holding one game; the server serves the same answer for both domains.
        val server = serve("GetCasinoCategory", """[{"game_list":[$game],"name":"Hot","sort":"1","type":"t"}]""")
        // allowMainThreadQueries lets the blockingGet calls below run Room work on the test
        // thread.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).allowMainThreadQueries().build()
        try {
            val api = lobbyApi(server)
            val repo = LobbyRepositoryImpl(
                api, unused(ProductListDao::class.java), db.casinoCategoryDao(), unused(IndependentDao::class.java),
                unused(RecommendDao::class.java), unused(CasinoOrderDao::class.java), unused(RecentlyPlayedDao::class.java), unused(ActivityDao::class.java),
                unused(BBActivityDao::class.java), SharedPreferenceDataSource(RuntimeEnvironment.getApplication().getSharedPreferences("t", Context.MODE_PRIVATE)),
                unused(PreActivityDao::class.java)
            )
            for (domain in listOf("A", "B")) {
                // Each pass runs under a different separator, so the second pass works under
                // domain B after the first has stored rows under domain A.
                AppConfig.setSeparator(domain)
                repo.deleteProductList("u7", "s9").blockingGet()
            }

            // domain A's title row and its game stay after domain B's are stored
            db.query("SELECT tag FROM casino_category_entity WHERE domainCode = ?", arrayOf("A")).use { assertEquals(2, it.count) }
        } finally {
            // Puts back the separator value that other tests rely on.
            AppConfig.setSeparator("@@@")
            db.close()
            server.stop(0)
        }
    }

    /** A loopback server answering GameManage/[call] with [data] in the API's wrapper. */
    private fun serve(call: String, data: String): HttpServer {
        // Port 0 lets the system choose a free port, which lobbyApi reads back from
        // server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/elibomApi/WebService/AIO6/GameManage/$call") { ex ->
            val body = """{"status":"000","errorCode":"","code":"","msg":"","version":"1","data":$data}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The length is sent in the headers before the body, so the body must be written in
            // full, exactly as sized.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        return server
    }

    /**
     * WrapperConverterFactory around Gson strips the envelope before the data is parsed, and the
     * RxJava2 adapter gives the Single results the repository chains on.
     */
    private fun lobbyApi(server: HttpServer): LobbyApi = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}")
        .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(LobbyApi::class.java)

    /**
     * Makes a proxy of any interface whose every method throws UnsupportedOperationException
     * naming that method, so a DAO the code under test was not meant to use fails the test at
     * once.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T
}
