/*
 * Stands in for the RD3 web-game SDK's manager (rd3.game.sdk.Rd3GameManager; the SDK is not served). It keeps the
 * SDK's catalogue (app.game2.Game) from a game domain's list, tells whether a game's files are ready on the device
 * (app.game2.GameDataStatus), and installs a game by downloading its zip from the domain and unzipping it into
 * the app's files. The domain answers (see stubs.rd3.Rd3GameServer):
 *  - GET {domain}rd3/games.json          [{"gameType", "screenMode", "version"}]
 *  - GET {domain}rd3/{gameType}.zip      the game's files, index.html at the top
 */
package rd3.game.sdk

import android.content.Context
import app.game2.Game
import app.game2.GameDataStatus
import app.game2.InstallStep
import app.game2.Reporter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

class Rd3GameManager(private val context: Context, private val client: OkHttpClient = OkHttpClient()) {

    val game = Game()

    private class ListItem(val gameType: String?, val screenMode: String?, val version: String?)

    private fun url(domain: String, path: String): String {
        val base = if (domain.startsWith("http://") || domain.startsWith("https://")) domain else "https://$domain"
        return base.trimEnd('/') + "/" + path
    }

    private fun fetch(url: String): ByteArray {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code()} $url")
            return response.body()!!.bytes()
        }
    }

    private val loaded = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /** Reads, in the background, the game list of each domain not read yet (a failed read is tried again next time). */
    fun prepare(domains: List<String>) {
        domains.filter { it.isNotEmpty() && loaded.add(it) }.forEach { domain ->
            loadGames(domain).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, { loaded.remove(domain) })
        }
    }

    /** Reads the game list of [domain] into the catalogue. */
    fun loadGames(domain: String): Completable = Completable.fromAction {
        val json = String(fetch(url(domain, "rd3/games.json")), Charsets.UTF_8)
        val items: List<ListItem> = Gson().fromJson(json, object : TypeToken<List<ListItem>>() {}.type)
        items.filter { it.gameType != null }.forEach {
            game.register(Game.Entry(it.gameType!!, domain, it.screenMode ?: "1", it.version ?: ""))
        }
    }

    private fun gameDir(gameType: String) = File(context.filesDir, "rd3/$gameType")

    /** The local index page of an installed game. */
    fun gamePath(gameType: String): String = File(gameDir(gameType), "index.html").absolutePath

    fun getStatus(gameType: String): GameDataStatus {
        val entry = game.find(gameType) ?: return GameDataStatus.OpenH5
        val dir = gameDir(gameType)
        if (!File(dir, "index.html").isFile) return GameDataStatus.UnInstall
        val installed = File(dir, VERSION_FILE).takeIf { it.isFile }?.readText()
        return if (installed == entry.version) GameDataStatus.LocalReady else GameDataStatus.NeedUpdate
    }

    /** Downloads the game's zip and unzips it in place of the old files; each step is reported. */
    fun install(gameType: String): Completable = Completable.fromAction {
        val entry = game.find(gameType) ?: throw IOException("Unknown game $gameType")
        val reporter = Reporter.instance
        try {
            reporter.report(gameType, InstallStep.DOWNLOADING, "")
            val zip = fetch(url(entry.domain, "rd3/$gameType.zip"))
            reporter.report(gameType, InstallStep.UNZIPPING, "")
            val dir = gameDir(gameType)
            dir.deleteRecursively()
            dir.mkdirs()
            var count = 0
            ZipInputStream(zip.inputStream()).use { input ->
                var item = input.nextEntry
                while (item != null) {
                    val out = File(dir, item.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw IOException("Bad entry ${item.name}")
                    if (item.isDirectory) out.mkdirs() else {
                        out.parentFile?.mkdirs()
                        out.outputStream().use { input.copyTo(it) }
                        count++
                    }
                    item = input.nextEntry
                }
            }
            if (count == 0 || !File(dir, "index.html").isFile) throw IOException("No game in the zip of $gameType")
            File(dir, VERSION_FILE).writeText(entry.version)
            reporter.report(gameType, InstallStep.INSTALL_FINISH, "")
        } catch (e: IOException) {
            reporter.report(gameType, InstallStep.INSTALL_FAIL, e.message.orEmpty())
            throw e
        }
    }

    private companion object {
        const val VERSION_FILE = ".version"
    }
}
