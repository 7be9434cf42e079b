package app.table

import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray

/**
 * The table settings of a game session, as the hall's selection presenters read them
 * (BetRepository.settings.state, AppSettings.state).
 * mainTablesOnly: the hall lists the tables of its site groups one group at a time (the site
 * selector's tabs, XbbHallSiteSelectorRv); on by default, as the hall opens on its groups.
 * leftTables / centerTables / rightTables: the game type codes placed in the three columns of the
 * multi-table view; tables: the table ids the player keeps in it. Nothing in the game server's
 * messages sets these, so they start empty.
 * clear() starts the next session afresh.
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
        @JvmField
        var instance: TableSettings = TableSettings()

        @JvmStatic
        fun clear() {
            instance = TableSettings()
        }
    }
}
