package domain

import app.events.DisconnectReason
import app.events.GameMessageType
import app.table.BetRepository
import io.reactivex.Observable
import app.game3.GameType
import app.table.TableInfo2
import table.api.TableSession

/**
 * The live hall's view of the game state in BetRepository: when the tables are ready, when the
 * table list changes, maintenance notices and disconnects. clear() drops it when the hall closes.
 */
class GameUseCase {
    private val repository = BetRepository.instance

    val uiReady: Observable<Boolean> = repository.uiReady

    fun uiRefresh(): Observable<Boolean> = repository.tablesReady()

    fun noTable(): Observable<Boolean> = repository.noOpenTable()

    fun hasTable(): Observable<Boolean> = repository.tableActiveChanged()

    fun hasTableAll(): Observable<Boolean> = repository.tableMaintainChanged()

    fun gameMessage(): Observable<Pair<GameMessageType, String>> = repository.maintenanceMessages()

    /** The table with this id, if the lobby has it. */
    fun getTableSession(tableId: Int): TableSession? = repository.tables()[tableId]

    /** The tables of one game type, in the comparator's order. */
    fun getTables(type: GameType, comparator: Comparator<TableSession>): ArrayList<TableSession> =
        ArrayList(repository.sortedTables(type, comparator))

    /** A table's payoff for the player (Payoff push). */
    fun gameWin(): Observable<Pair<TableInfo2, Float>> = repository.payoffs()

    fun disconnectState(): Observable<Pair<String, DisconnectReason>> = repository.eventBus().disconnectEvents()

    companion object {
        @JvmField
        var instance: GameUseCase = GameUseCase()

        @JvmStatic
        fun clear() {
            instance = GameUseCase()
        }
    }
}
