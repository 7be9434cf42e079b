package app.table

import app.events.GameMessageType
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The live game's shared state that GameManager fills from the game server's pushes.
 */
class BetRepository {
    private val eventBus = GameEventBus()
    private val pingStatus: BehaviorSubject<Int> = BehaviorSubject.create()
    private val tablesReady: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val noOpenTable: PublishSubject<Boolean> = PublishSubject.create()
    private val tableActiveChanged: PublishSubject<Boolean> = PublishSubject.create()
    private val tableMaintainChanged: PublishSubject<Boolean> = PublishSubject.create()
    private val maintenanceMessages: PublishSubject<Pair<GameMessageType, String>> = PublishSubject.create()

    fun eventBus(): GameEventBus = eventBus

    /** The round-trip time of the game connection's last ping, in milliseconds. */
    fun pingStatus(): BehaviorSubject<Int> = pingStatus

    /** True once the lobby's tables are loaded. */
    fun tablesReady(): BehaviorSubject<Boolean> = tablesReady

    val uiReady: BehaviorSubject<Boolean> get() = tablesReady

    /** The lobby has no open table. */
    fun noOpenTable(): PublishSubject<Boolean> = noOpenTable

    /** A table was opened or closed. */
    fun tableActiveChanged(): PublishSubject<Boolean> = tableActiveChanged

    /** A table went into or out of maintenance. */
    fun tableMaintainChanged(): PublishSubject<Boolean> = tableMaintainChanged

    /** Maintenance notices of the game server: (level, text). */
    fun maintenanceMessages(): PublishSubject<Pair<GameMessageType, String>> = maintenanceMessages

    companion object {
        @JvmField
        var instance: BetRepository = BetRepository()
    }
}
