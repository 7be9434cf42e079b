/*
 * Consumer for hall state pairs: it reads the current table info, and when that info exists and
 * the first state is Lobby, it checks for an EnterTable second state.
 */
package activity

import io.reactivex.functions.Consumer
import sdk.core.hall.ui.state.GameState
import sdk.core.hall.ui.state.UIStateTable

internal object LobbyStateConsumer : Consumer<Pair<GameState, GameState>> {
    @Throws(Exception::class)
    override fun accept(it: Pair<GameState, GameState>) {
        val tableInfoPack = UIStateTable.instance.tableInfo.value
        if (tableInfoPack != null && it.first == GameState.Lobby) {
            if (it.second == GameState.EnterTable) {
                // No action is taken for this transition
            }
        }
    }
}
