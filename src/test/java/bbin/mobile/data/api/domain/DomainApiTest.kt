package bbin.mobile.data.api.domain

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * DomainApi.create wires Retrofit with the RxJava 2 call adapter and the Gson converter; the
 * domain list comes back from a loopback server through an Observable.
 */
class DomainApiTest {
    private lateinit var server: HttpServer
    private val seen = mutableListOf<String>()

    @Before
    fun start() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/elibomApi/WebService/AIO6/DomainList") { exchange ->
            val code = exchange.requestHeaders.getFirst("domainCode")
            seen += "${exchange.requestMethod} ${exchange.requestURI.path} Ekey=${exchange.requestHeaders.getFirst("Ekey")}"
            val body = """{"data":["https://a.$code.example","https://b.$code.example"],
                "errorCode":"","ip":"127.0.0.1","status":"000","version":"$code-v1"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun domainListIsFetchedAndParsed() {
        val api = DomainApi.create("http://127.0.0.1:${server.address.port}")

        val response = api.getDomainList("zz9").blockingFirst()

        assertEquals(listOf("GET /elibomApi/WebService/AIO6/DomainList Ekey=mobile"), seen)
        assertEquals("000", response.status)
        assertEquals("zz9-v1", response.version)
        assertEquals(listOf("https://a.zz9.example", "https://b.zz9.example"), response.data)
    }
}
