package app.di

import app.game.BettingConfig
import app.table.TableInfo2

/**
 * The live game's shared state as the quick table change (CalreDorChangeAdapter) reads it: appState().currentTable()
 * is the table the table screen shows (BettingConfig.currentTable), null before one is shown.
 */
class ServiceLocator {

    class AppState {
        fun currentTable(): TableInfo2? = BettingConfig.instance.currentTable.value as? TableInfo2
    }

    private val appState = AppState()

    fun appState(): AppState = appState

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun instance(): ServiceLocator = instance
    }
}
