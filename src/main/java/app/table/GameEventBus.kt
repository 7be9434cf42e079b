package app.table

import app.events.DisconnectReason
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The game connection's events (BetRepository.eventBus()): disconnects as (error code, reason).
 */
class GameEventBus {
    private val disconnectEvents: PublishSubject<Pair<String, DisconnectReason>> = PublishSubject.create()

    private val lobbyEvents: BehaviorSubject<LobbyEvent> = BehaviorSubject.create()

    fun disconnectEvents(): PublishSubject<Pair<String, DisconnectReason>> = disconnectEvents

    /** The lobby's progress: entered, then its tables loaded. */
    fun lobbyEvents(): BehaviorSubject<LobbyEvent> = lobbyEvents

    fun lobbyEntered() {
        lobbyEvents.onNext(LobbyEvent.Entered)
    }

    fun tablesLoaded() {
        lobbyEvents.onNext(LobbyEvent.TablesLoaded)
    }

    enum class LobbyEvent { Entered, TablesLoaded }
}
