package app.table

import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray

/**
 * The table settings of a game session, as the hall's selection presenters read them
 * (BetRepository.settings.state, AppSettings.state).
 * mainTablesOnly: the hall shows its main tables, listed by site group (the site selector,
 * XbbHallSiteSelectorRv, follows the hall's game only while it is on), rather than the multi-table
 * view; on, as the hall opens on its main tables. leftTables / centerTables / rightTables: the game
 * type codes placed in the three columns of the multi-table view; tables: the table ids the player
 * keeps in it. Nothing in the tree switches to the multi-table view or fills these lists (no view
 * toggles them, no game server message carries them), so they keep these starting values.
 */
class TableSettings {
    val state = State()
    val appState = AppState()

    class State {
        private val mainTablesOnly: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
        private val leftTables: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())
        private val centerTables: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())
        private val rightTables: BehaviorSubject<JSONArray> = BehaviorSubject.createDefault(JSONArray())

        fun mainTablesOnly(): BehaviorSubject<Boolean> = mainTablesOnly
        fun leftTables(): BehaviorSubject<JSONArray> = leftTables
        fun centerTables(): BehaviorSubject<JSONArray> = centerTables
        fun rightTables(): BehaviorSubject<JSONArray> = rightTables
    }

    class AppState {
        private val tables = Setting(JSONArray())

        fun tables(): Setting<JSONArray> = tables
    }

    /** One setting's value as it changes. */
    class Setting<T : Any>(initial: T) {
        private val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(initial)

        fun observable(): BehaviorSubject<T> = subject
    }

    companion object {
        val instance: TableSettings = TableSettings()
    }
}
