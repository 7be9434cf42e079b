/*
 * Keeps a disconnect event only when its reason is neither GateDisconnectedShouldIgnore nor None
 * and the game config is in hall mode; every other event is dropped.
 */
package activity

import app.events.DisconnectReason
import io.reactivex.functions.Predicate
import sdk.core.hall.ui.state.session.XBBGameManger

internal object ServerCloseFilter : Predicate<Pair<String, DisconnectReason>> {
    override fun test(it: Pair<String, DisconnectReason>): Boolean {
        if (it.second != DisconnectReason.GateDisconnectedShouldIgnore) {
            if (it.second != DisconnectReason.None) {
                if (XBBGameManger.config.hall) {
                    return true
                }
            }
        }
        return false
    }
}
