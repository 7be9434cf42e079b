package app.selection

import io.reactivex.subjects.BehaviorSubject
import table.api.TableSession

/**
 * The table chosen in the hall's game banner; the banner marks the tables of its real game type.
 */
class TableSelection {
    val tableUseCase: BehaviorSubject<TableSession> = BehaviorSubject.create()

    companion object {
        private val instance = TableSelection()

        @JvmStatic
        fun instance(): TableSelection = instance
    }
}
