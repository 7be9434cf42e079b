package bet.handling

import app.di.ui.mobile.core.state.HallUiState
import app.events.GameManager
import app.message2.BetData
import app.table.BetRepository

/**
 * Places bets by name (CaseController): the chip chosen for betting (HallUiState.selectedChip) on each bet area
 * named in betNames, comma-separated bet area codes ("1,2"), at one table in its current round.
 */
class BetHandler {

    fun placeBet(tableId: Int, betNames: String) {
        val table = BetRepository.instance.tables()[tableId] ?: return
        val chip = HallUiState.instance.selectedChip.value ?: return
        val bets = betNames.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { BetData(it, chip.toLong()) }
        GameManager.getOrCreateInstance().bet(tableId, table.roundNumber().value ?: 0, bets)
    }

    companion object {
        @JvmField
        val instance = BetHandler()
    }
}
