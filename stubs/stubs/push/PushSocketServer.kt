/*
 * Stand-in for the tenant's in-app push socket ("pigeon", wss://<web host>/pigeon/ws, app/push/usecase/
 * PushSocketUseCase), which can't be had. It runs on this machine only (127.0.0.1) and is reached through the web
 * host the tenant stand-in hands out: with [stubs.tenant.TenantApiServer.pushSocket] set, the tenant's port is a
 * front that sends a TLS connection here and any other to the tenant's HTTP server. The socket is Java-WebSocket
 * over TLS with a key and certificate (for IP 127.0.0.1) that the JDK's keytool makes once a run; the app trusts it
 * through the JVM's trust store setting (javax.net.ssl.trustStore), which [trustOnThisMachine] points at the
 * certificate before the app's first TLS connection (the tenant stand-in calls it as it starts: the platform's TLS
 * provider keeps the default trust it first reads for the life of the process).
 * It takes C2S_Login {sid} (a session of a member of the tenant stand-in: S2C_Login status Y, else N) and sends
 * [push]'s messages to the member's logged-in sockets as S2C_BroadCast.
 */
package stubs.push

import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.DefaultSSLWebSocketServerFactory
import org.java_websocket.server.WebSocketServer
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

class PushSocketServer {

    companion object {
        private const val PASSWORD = "pigeon"

        /**
         * The folder of the key and certificate for 127.0.0.1 (server.p12) and of a trust store holding the certificate
         * (trust.p12), made by keytool once a run (the folder is kept in a JVM setting, so each test sandbox finds it).
         */
        private fun keys(): File {
            System.getProperty("stubs.push.keys")?.let { return File(it) }
            val dir = kotlin.io.path.createTempDirectory("pigeon").toFile()
            val keys = File(dir, "server.p12")
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "pigeon", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keys.path,
                "-storepass", PASSWORD, "-keypass", PASSWORD
            ).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool: $output" }
            KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setCertificateEntry("pigeon", keyStore(dir).getCertificate("pigeon"))
                FileOutputStream(File(dir, "trust.p12")).use { store(it, PASSWORD.toCharArray()) }
            }
            System.setProperty("stubs.push.keys", dir.path)
            return dir
        }

        private fun keyStore(dir: File) =
            KeyStore.getInstance("PKCS12").apply { FileInputStream(File(dir, "server.p12")).use { load(it, PASSWORD.toCharArray()) } }

        /** Points the JVM's trust store setting at this machine's push-socket certificate, unless a trust store is set. */
        fun trustOnThisMachine() {
            if (System.getProperty("javax.net.ssl.trustStore") != null) return
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStore", File(keys(), "trust.p12").path)
        }
    }

    /** The account each logged-in socket belongs to. */
    private val members = ConcurrentHashMap<WebSocket, String>()
    private var socket: PigeonSocket? = null
    private var front: ServerSocket? = null
    private lateinit var memberOf: (String) -> String?

    /** Whether a socket of [account] has logged in. */
    fun isLoggedIn(account: String) = members.values.any { it.equals(account, ignoreCase = true) }

    /** Sends [text] (in each language the app reads) to the sockets [account] logged in on. */
    fun push(account: String, text: String) {
        val data = JSONObject().put("is_loop_can_stop", false).put("func_code", "").put("message_type", "1")
            .put("sub_code", "").put("zh-cn", text).put("zh-tw", text).put("en", text)
        val frame = JSONObject().put("status", "Y").put("operation_code", "S2C_BroadCast").put("data", data).toString()
        members.filterValues { it.equals(account, ignoreCase = true) }.keys.forEach { it.send(frame) }
    }

    /**
     * Starts the socket and the front of the web host; [httpPort] is the tenant's HTTP server, [memberOf] names the
     * account of a session id. Returns the front's port, the one the tenant hands out.
     */
    fun start(httpPort: Int, memberOf: (String) -> String?): Int {
        this.memberOf = memberOf
        val loopback = InetAddress.getByName("127.0.0.1")
        val server = ServerSocket(0, 50, loopback)
        front = server
        thread(isDaemon = true, name = "push-front") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) {
                    // a TLS record starts with 22 (handshake): the push socket; anything else is HTTP
                    val first = client.getInputStream().read()
                    if (first < 0) return@thread client.close()
                    val target = Socket(loopback, if (first == 22) socket().port else httpPort)
                    target.getOutputStream().write(first)
                    val open = AtomicInteger(2)
                    pump(client, target, open)
                    pump(target, client, open)
                }
            }
        }
        return server.localPort
    }

    /**
     * The socket, opened at the first TLS connection: its TLS is the platform's of that moment, as the app's is (under
     * Robolectric, Conscrypt, which it installs as the first security provider as each test starts). Opened earlier
     * (a @BeforeClass start), it took the JDK's TLS, whose first handshake then set up its named groups through
     * Conscrypt and failed (ExceptionInInitializerError in sun.security.ssl.NamedGroup) for the rest of the run.
     */
    @Synchronized
    private fun socket(): PigeonSocket = socket ?: PigeonSocket(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0)).also { ws ->
        ws.setWebSocketFactory(DefaultSSLWebSocketServerFactory(sslContext()))
        ws.isReuseAddr = true
        ws.start()
        ws.started.await(5, TimeUnit.SECONDS)
        socket = ws
    }

    private fun pump(from: Socket, to: Socket, open: AtomicInteger) = thread(isDaemon = true) {
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        runCatching { to.shutdownOutput() }
        if (open.decrementAndGet() == 0) {
            from.close()
            to.close()
        }
    }

    fun stop() {
        front?.close()
        socket?.stop(1000)
        front = null
        socket = null
    }

    private fun sslContext(): SSLContext {
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore(keys()), PASSWORD.toCharArray()) }
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }

    private inner class PigeonSocket(address: InetSocketAddress) : WebSocketServer(address) {
        val started = CountDownLatch(1)

        override fun onStart() = started.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            if (!handshake.resourceDescriptor.endsWith("/pigeon/ws")) conn.close()
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            members.remove(conn)
        }

        override fun onError(conn: WebSocket?, ex: Exception) {}

        override fun onMessage(conn: WebSocket, message: String) {
            val request = JSONObject(message)
            if (request.optString("operation_code") != "C2S_Login") return
            val account = memberOf(request.optJSONObject("data")?.optString("sid").orEmpty())
            if (account != null) members[conn] = account else members.remove(conn)
            conn.send(JSONObject().put("status", if (account != null) "Y" else "N").put("operation_code", "S2C_Login").toString())
        }
    }
}
