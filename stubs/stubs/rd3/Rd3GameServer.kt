/*
 * Stand-in for an RD3 web-game data domain (the host GetIndependentV2 names for kinds 3 and 5), which can't be had.
 * It runs on this machine only (127.0.0.1, a free port) on the JDK's com.sun.net.httpserver and answers what the
 * RD3 SDK stand-in (rd3.game.sdk.Rd3GameManager) asks for:
 *  - GET /rd3/games.json         [{"gameType", "screenMode", "version"}] of [games]
 *  - GET /rd3/{gameType}.zip     a zip it builds from the game's files, or, when brokenZip is set, bytes that are no zip
 * Anything else gets HTTP 404.
 */
package stubs.rd3

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class Rd3GameServer {

    class Game(
        val gameType: String,
        val files: Map<String, ByteArray>,
        var screenMode: String = "1",
        var version: String = "1",
        var brokenZip: Boolean = false
    )

    val games = ConcurrentHashMap<String, Game>()

    private var server: HttpServer? = null

    /** Starts on 127.0.0.1 and a free port; returns the base URL, "http://127.0.0.1:PORT/". */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.executor = Executors.newFixedThreadPool(2)
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        when {
            path == "/rd3/games.json" -> send(ex, 200, Gson().toJson(games.values.map {
                mapOf("gameType" to it.gameType, "screenMode" to it.screenMode, "version" to it.version)
            }).toByteArray())
            path.startsWith("/rd3/") && path.endsWith(".zip") -> {
                val game = games[path.removePrefix("/rd3/").removeSuffix(".zip")] ?: return send(ex, 404, ByteArray(0))
                send(ex, 200, if (game.brokenZip) "no zip".toByteArray() else zip(game.files))
            }
            else -> send(ex, 404, ByteArray(0))
        }
    }

    private fun zip(files: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (name, bytes) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(bytes)
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    private fun send(ex: HttpExchange, status: Int, body: ByteArray) {
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }
}
