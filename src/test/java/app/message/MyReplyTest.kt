/*
 * Builds MyReplyViewModel over the real FetchPersonalAskUseCase and MessageRepositoryImpl, with a
 * real Retrofit MessageApi aimed at an in-process HttpServer on loopback. LoginRepository and the
 * DAO are dynamic proxies, so only the session lookup answers. start wires all of this before each
 * test and stop shuts the server down. The test calls loadReplies, then pumps the main looper
 * until the model posts its flag.
 */
package app.message

import android.os.Looper
import app.core.usecase.message.FetchPersonalAskUseCase
import app.login.LoginRepository
import bbin.mobile.data.api.message.MessageApi
import bbin.mobile.data.api.retrofit.WrapperConverterFactory
import bbin.mobile.data.model.SessionInfo
import bbin.mobile.data.source.local.message.UserNewsAndMessageDao
import bbin.mobile.viewmodel.member.message.MyReplyViewModel
import com.sun.net.httpserver.HttpServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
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
 * My replies (UserManage/PersonalMsg) through MyReplyViewModel, FetchPersonalAskUseCase and
 * MessageRepositoryImpl against a loopback server that refuses: the no-permission code raises the flag instead
 * of a list. (Every page merged into one list: MemberJobsTest.myQuestionsListEveryPage.)
 */
@RunWith(RobolectricTestRunner::class)
class MyReplyTest {
    private lateinit var server: HttpServer
    private lateinit var viewModel: MyReplyViewModel

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // building the base URL.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Every request under this path gets the same body with HTTP 200, so the refusal is
        // carried only in the JSON fields, not in the status.
        server.createContext("/elibomApi/WebService/AIO6/UserManage/PersonalMsg") { ex ->
            val body = """{"status":"001","errorCode":"01","code":"111033803","msg":"no permission","version":"1","data":null}""".toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            // The content length is set from the byte count, and use closes the stream, which ends
            // the exchange.
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}")
            .addConverterFactory(WrapperConverterFactory(GsonConverterFactory.create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(MessageApi::class.java)
        val session = SessionInfo("s9", "u7", "h1")
        // Only fetchSessionInfo answers; any other method, including toString or hashCode, throws
        // UnsupportedOperationException.
        val userRepo = Proxy.newProxyInstance(LoginRepository::class.java.classLoader, arrayOf(LoginRepository::class.java)) { _, m, _ ->
            if (m.name == "fetchSessionInfo") Single.just(session) else throw UnsupportedOperationException(m.name)
        } as LoginRepository
        // Any DAO call throws UnsupportedOperationException.
        val dao = Proxy.newProxyInstance(UserNewsAndMessageDao::class.java.classLoader, arrayOf(UserNewsAndMessageDao::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as UserNewsAndMessageDao
        viewModel = MyReplyViewModel(FetchPersonalAskUseCase(userRepo, MessageRepositoryImpl(api, dao)))
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun theNoPermissionCodeRaisesTheFlagAndLoadsNoList() {
        viewModel.loadReplies()
        waitFor { viewModel.noPermission.value != null }

        assertEquals(true, viewModel.noPermission.value)
        // No list is posted, so replies keeps its initial null.
        assertEquals(null, viewModel.replies.value)
    }

    /**
     * Polls for up to ten seconds, idling the main looper so posted LiveData values are delivered
     * and sleeping 10 ms between checks; the final assert fails the test if time ran out.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, condition())
    }
}
