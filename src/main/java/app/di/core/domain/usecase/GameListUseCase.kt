package app.di.core.domain.usecase

import app.game3.GameType
import io.reactivex.subjects.BehaviorSubject

/**
 * The live game types the hall offers. GameManager keeps only the lobby tables of these types
 * (unless the connection shows all games) and reconnects on each change.
 * Every known type until set.
 */
class GameListUseCase {
    private val enabledTableTypes: BehaviorSubject<Array<GameType>> =
        BehaviorSubject.createDefault(GameType.values().filter { it != GameType.Unknown }.toTypedArray())

    fun enabledTableTypes(): BehaviorSubject<Array<GameType>> = enabledTableTypes

    fun setEnabledTableTypes(types: Array<GameType>) {
        enabledTableTypes.onNext(types)
    }

    companion object {
        @JvmField
        val instance: GameListUseCase = GameListUseCase()
    }
}
