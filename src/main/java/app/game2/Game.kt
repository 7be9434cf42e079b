package app.game2

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The RD3 web-game SDK's catalogue: the games it can play from local files, each by game type, the data domain
 * it comes from, its screen mode ("1" one view, "2" split in two) and its version.
 */
class Game {

    class Entry(val gameType: String, val domain: String, val screenMode: String, val version: String)

    private val entries = CopyOnWriteArrayList<Entry>()

    /** Adds a game, in place of one of the same type and domain. */
    fun register(entry: Entry) {
        entries.removeAll { it.gameType == entry.gameType && it.domain == entry.domain }
        entries.add(entry)
    }

    fun find(gameType: String): Entry? = entries.firstOrNull { it.gameType == gameType }

    /** Whether the SDK has [gameType] from [domain] in [screenMode]. */
    fun checkGame(gameType: String, domain: String, screenMode: String = "1"): Boolean =
        entries.any { it.gameType == gameType && it.domain == domain && it.screenMode == screenMode }
}
