/*
 * Maps server close-reason codes to Android string resource ids. The table is filled lazily on the
 * first lookup, and any code not in the table falls back to a generic disconnect message.
 */
package app.message2

import com.rd7.xbb_game.R
import java.util.LinkedHashMap

object CloseReasonMessages {
    /**
     * The keys are the reason codes as strings, so a lookup needs the exact text, with no numeric
     * parsing.
     */
    private val messageByCloseReason: MutableMap<String, Int> = LinkedHashMap()
    var initialized = false
    fun initMessages() {
        messageByCloseReason["1689301"] = R.string.message_user_kicked_due_to_idle

        // Two different codes share one message, because several keys can map to the same resource
        // id.
        messageByCloseReason["1689130"] = R.string.server_error_api_ec_area_denied
        messageByCloseReason["1689131"] = R.string.server_error_api_ec_area_denied
        messageByCloseReason["1689209"] = R.string.server_error_1689209
        messageByCloseReason["1689209"] = R.string.server_error_1689209
        messageByCloseReason["16890001"] = R.string.server_error_0001
        messageByCloseReason["16890003"] = R.string.message_unknown_error
    }

    // Fills the table on first lookup
    fun getMessageResId(closeReason: String): Int {
        // Without this check, the first call would always get the fallback message, because the
        // map starts out empty.
        if (!initialized) {
            initMessages()
            initialized = true
        }
        return if (messageByCloseReason[closeReason] != null) {
            messageByCloseReason[closeReason]!!

        } else {
            // Any unknown, empty or unlisted code returns this default resource.
            R.string.common_server_disconnected
        }
    }


}
