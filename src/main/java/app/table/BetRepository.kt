package app.table

import app.events.DisconnectReason
import app.events.GameMessageType
import table.api.TableSession
import app.game3.GameType
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.json.JSONArray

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

    private val tables: MutableMap<Int, TableInfo2> = mutableMapOf()
    private val vccTables: MutableMap<String, ArrayList<TableInfo2?>> = mutableMapOf()
    private val payoffs: PublishSubject<Pair<TableInfo2, Float>> = PublishSubject.create()
    private val usualMarquees: BehaviorSubject<ArrayList<String>> = BehaviorSubject.create()
    private val defaultBigSmallDenyRound: BehaviorSubject<Int> = BehaviorSubject.create()
    private val customBigSmallDenyRound: BehaviorSubject<Int> = BehaviorSubject.create()
    private val customBigSmallDenyRoundGroups: BehaviorSubject<JSONArray> = BehaviorSubject.create()
    private val defaultAutoBetAllowGames: BehaviorSubject<JSONArray> = BehaviorSubject.create()
    private val customAutoBetAllowGames: BehaviorSubject<JSONArray> = BehaviorSubject.create()
    private val customAutoBetAllowGamesGroups: BehaviorSubject<JSONArray> = BehaviorSubject.create()

    fun eventBus(): GameEventBus = eventBus

    /** The lobby's tables by table id ("tID"). */
    fun tables(): MutableMap<Int, TableInfo2> = tables

    /** The lobby's tables by video id ("vID"); tables sharing one video are listed together. */
    fun vccTables(): MutableMap<String, ArrayList<TableInfo2?>> = vccTables

    fun putTable(tableId: Int, table: TableInfo2) {
        tables[tableId] = table
    }

    fun putVccTable(vccTableId: String, table: TableInfo2) {
        val list = vccTables.getOrPut(vccTableId) { arrayListOf() }
        list.removeAll { it?.tableId == table.tableId }
        list.add(table)
    }

    /** The tables open now. */
    /** The tables of one game type, in the comparator's order (the hall's lists). */
    fun sortedTables(type: GameType, comparator: Comparator<TableSession>): List<TableSession> =
        tables.values.filter { it.gameType() == type }.sortedWith(comparator)

    fun tablesOf(type: GameType, comparator: Comparator<TableSession>): List<TableSession> = sortedTables(type, comparator)

    fun getTables(type: GameType, comparator: Comparator<TableSession>): List<TableSession> = sortedTables(type, comparator)

    fun openTables(): List<TableInfo2> = tables.values.filter { it.active().value == true }

    /** A table's payout of the round just settled. */
    fun payoffs(): PublishSubject<Pair<TableInfo2, Float>> = payoffs

    fun usualMarquees(): BehaviorSubject<ArrayList<String>> = usualMarquees

    fun defaultBigSmallDenyRound(): BehaviorSubject<Int> = defaultBigSmallDenyRound
    fun customBigSmallDenyRound(): BehaviorSubject<Int> = customBigSmallDenyRound
    fun customBigSmallDenyRoundGroups(): BehaviorSubject<JSONArray> = customBigSmallDenyRoundGroups
    fun defaultAutoBetAllowGames(): BehaviorSubject<JSONArray> = defaultAutoBetAllowGames
    fun customAutoBetAllowGames(): BehaviorSubject<JSONArray> = customAutoBetAllowGames
    fun customAutoBetAllowGamesGroups(): BehaviorSubject<JSONArray> = customAutoBetAllowGamesGroups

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

    // tableviews
    /** The lobby's tables by table id, as the table screen walks them. */
    val sessions: Map<Int, TableInfo2> get() = tables

    fun findTable(tableId: Int): TableSession? = tables[tableId]

    /** A table was locked (went into or out of maintenance). */
    val hasLockStateChanged: Observable<Boolean> get() = tableMaintainChanged

    /** A table's readiness changed (a table was opened or closed). */
    val hasReadyStateChanged: Observable<Boolean> get() = tableActiveChanged

    /** A table's payout of the round just settled, as the table screen tells of balance changes. */
    val gameBalanceChanged: Observable<Pair<TableInfo2, Float>> get() = payoffs

    /**
     * The game server's table types, the "revert" table types and the site codes the table screen chooses
     * between; no message the client parses carries them, so they stay unset until one is given.
     */
    val tableTypes: BehaviorSubject<JSONArray> = BehaviorSubject.create()
    val revertTableTypes: BehaviorSubject<JSONArray> = BehaviorSubject.create()
    val siteCodes: BehaviorSubject<JSONArray> = BehaviorSubject.create()

    /** The game connection's disconnections: (reason text, reason). */
    val disconnectEvent = DisconnectEvents()

    inner class DisconnectEvents {
        fun asObservable(): Observable<Pair<String, DisconnectReason>> = eventBus.disconnectEvents()
    }

    companion object {
        @JvmField
        var instance: BetRepository = BetRepository()

        /** The table settings of the session (TableSettings). */
        val settings: TableSettings get() = TableSettings.instance
    }
}
