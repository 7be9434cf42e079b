package usecase

import app.game3.GameType
import app.table.BetRepository
import app.table.TableInfo2
import table.api.TableSession

/**
 * The lobby's tables as the hall lists them (TableRegistry), read from BetRepository.
 */
class TableUseCase {
    fun getTables(): Map<Int, TableInfo2> = BetRepository.instance.tables()

    /** The tables of one game type, in the comparator's order. */
    fun getTablesByType(type: GameType, comparator: Comparator<TableSession>): List<TableInfo2> =
        getTables().values.filter { it.type == type }.sortedWith(comparator)

    companion object {
        @JvmField
        val instance: TableUseCase = TableUseCase()
    }
}
