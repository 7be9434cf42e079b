package app.table

import io.reactivex.subjects.BehaviorSubject

/**
 * The live game's shared state that GameManager fills from the game server's pushes.
 */
class BetRepository {
    private val pingStatus: BehaviorSubject<Int> = BehaviorSubject.create()

    /** The round-trip time of the game connection's last ping, in milliseconds. */
    fun pingStatus(): BehaviorSubject<Int> = pingStatus

    companion object {
        @JvmField
        var instance: BetRepository = BetRepository()
    }
}
