package app.table

import table.api.TableSession

/**
 * The table session the hall's banner ad shows.
 */
class TableHub {
    var currentSession: TableSession? = null

    companion object {
        private val instance = TableHub()

        @JvmStatic
        fun instance(): TableHub = instance
    }
}
