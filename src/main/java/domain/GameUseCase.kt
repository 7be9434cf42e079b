package domain

import app.events.DisconnectReason
import app.events.GameMessageType
import app.table.BetRepository
import io.reactivex.Observable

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
