package app.table

import app.events.DisconnectReason
import io.reactivex.subjects.PublishSubject

/**
 * The game connection's events (BetRepository.eventBus()): disconnects as (error code, reason).
 */
class GameEventBus {
    private val disconnectEvents: PublishSubject<Pair<String, DisconnectReason>> = PublishSubject.create()

    fun disconnectEvents(): PublishSubject<Pair<String, DisconnectReason>> = disconnectEvents
}
