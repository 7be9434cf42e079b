/*
 * Stand-in for the XBB casino SDK's CDN and game-list host (Constant.BASE_URL_*, the "sd.provider" hosts),
 * which can't be had. It runs on this machine only (127.0.0.1, a free port) on the JDK's
 * com.sun.net.httpserver; the system property "xbbcasino.baseUrl" (set to what start() returns) points
 * Constant.BASE_URL_* at it. It answers what the SDK's GameListApi, VersionApi and Downloader ask for:
 *  - GET api/game/resource?sid=&game_id=&lang=  the game list {error_code, error_text, data}; an empty sid is
 *    refused with the SDK's sid-expired code 114030104. Each game's resource path points back at this server.
 *    (its "entry" under slot-test/entry/{gameId}, its "gameResource" under slot-test/game/{gameId}).
 *  - GET slot-test/entry/{gameId}/project.manifest and /{file}: the entry bundle (the index page), keyed
 *    entry/{gameId}/{file}
 *  - GET slot-test/game/{gameId}/project.manifest  every file of the game with its size and md5, keyed as the SDK
 *    stores them: game/{gameId}/{file}
 *  - GET slot-test/game/{gameId}/zip.manifest      the files packed in the zip (404 when the game has no zip)
 *  - GET slot-test/game/{gameId}/web-mobile.zip    a zip it builds from the game's files (web-mobile/...), or,
 *    when brokenZip is set, bytes that are no zip
 *  - GET slot-test/game/{gameId}/{file}            one file
 *  - GET .../commonList/{gameId}.json              {lang: [files]} of the game
 * Anything else gets HTTP 404.
 */
package stubs.xbbcdn

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class XbbCasinoCdnServer {

    /** One game bundle: its files by relative path, and which of them go in web-mobile.zip. */
    class Game(
        val gameId: String,
        val name: String,
        val type: String,
        val files: MutableMap<String, ByteArray>,
        val zipped: MutableSet<String> = files.keys.toMutableSet(),
        var version: String = "1.0.0",
        var brokenZip: Boolean = false,
        /** The entry bundle (its index page), fetched file by file. */
        val entryFiles: MutableMap<String, ByteArray> = mutableMapOf("index.html" to "<html>$gameId</html>".toByteArray())
    )

    val games = ConcurrentHashMap<String, Game>()

    private var server: HttpServer? = null
    private val gson = Gson()

    /** Starts on 127.0.0.1 and a free port; returns the base URL (no trailing slash). */
    fun start(): String {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/") { ex -> ex.use { handle(it) } }
        s.executor = Executors.newFixedThreadPool(4)
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server!!.address.port}"
        val parts = path.split("/")
        when {
            path == "api/game/resource" -> send(ex, 200, gameList(host, query["sid"] ?: "", query["game_id"] ?: ""))
            parts.size >= 2 && parts[parts.size - 2] == "commonList" && path.endsWith(".json") -> {
                val game = games[parts.last().removeSuffix(".json")] ?: return send(ex, 404, "")
                send(ex, 200, gson.toJson(mapOf("en" to game.files.keys.map { "game/${game.gameId}/$it" })))
            }
            parts.size >= 4 && parts[0] == "slot-test" && parts[1] == "entry" -> {
                val game = games[parts[2]] ?: return send(ex, 404, "")
                when (val file = parts.drop(3).joinToString("/")) {
                    "project.manifest" -> send(ex, 200, manifest("entry", game, game.entryFiles, game.entryFiles.keys))
                    else -> game.entryFiles[file]?.let { send(ex, 200, it) } ?: send(ex, 404, "")
                }
            }
            parts.size >= 4 && parts[0] == "slot-test" && parts[1] == "game" -> {
                val game = games[parts[2]] ?: return send(ex, 404, "")
                val file = parts.drop(3).joinToString("/")
                when (file) {
                    "project.manifest" -> send(ex, 200, manifest("game", game, game.files, game.files.keys))
                    "zip.manifest" -> if (game.zipped.isEmpty()) send(ex, 404, "") else send(ex, 200, manifest("game", game, game.files, game.zipped))
                    "web-mobile.zip" -> send(ex, 200, if (game.brokenZip) "not a zip".toByteArray() else zip(game))
                    else -> game.files[file]?.let { send(ex, 200, it) } ?: send(ex, 404, "")
                }
            }
            else -> send(ex, 404, "")
        }
    }

    private fun gameList(host: String, sid: String, gameId: String): String {
        if (sid.isEmpty()) {
            return gson.toJson(mapOf("error_code" to "114030104", "error_text" to "sid expired", "data" to emptyList<Any>()))
        }
        val data = games.values.filter { gameId.isEmpty() || it.gameId == gameId }.map {
            mapOf(
                "game_name" to it.name, "game_type" to it.type, "game_id" to it.gameId, "game_url" to "",
                "game_src_path" to listOf(
                    mapOf("type" to "entry", "url" to "http://$host/slot-test/entry/${it.gameId}"),
                    mapOf("type" to "gameResource", "url" to "http://$host/slot-test/game/${it.gameId}")
                )
            )
        }
        return gson.toJson(mapOf("error_code" to "0", "error_text" to "", "data" to data))
    }

    private fun manifest(kind: String, game: Game, files: Map<String, ByteArray>, names: Collection<String>): String {
        val assets = LinkedHashMap<String, Any>()
        names.sorted().forEach { n -> files[n]?.let { assets["$kind/${game.gameId}/$n"] = mapOf("size" to it.size, "md5" to md5(it)) } }
        return gson.toJson(
            mapOf("packageUrl" to "", "remoteManifestUrl" to "", "remoteVersionUrl" to "", "version" to game.version, "assets" to assets)
        )
    }

    private fun zip(game: Game): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { z ->
            game.zipped.sorted().forEach { n ->
                z.putNextEntry(ZipEntry("web-mobile/$n"))
                z.write(game.files[n] ?: ByteArray(0))
                z.closeEntry()
            }
        }
        return bytes.toByteArray()
    }

    private fun md5(b: ByteArray) = MessageDigest.getInstance("MD5").digest(b).joinToString("") { "%02x".format(it) }

    private fun send(ex: HttpExchange, code: Int, body: String) = send(ex, code, body.toByteArray())

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }
}
