package sdk.core.hall.ui.state.session.cache

import app.table.AppSettings

/** The session of the live-game connection, kept for the hall's life. */
object SessionCache {
    /** Forgets the session id when the hall closes. */
    fun clear() {
        AppSettings.instance.player().setSessionId("")
    }
}
