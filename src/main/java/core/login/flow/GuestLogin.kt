package core.login.flow

import app.events.GameManager
import sdk.core.hall.ui.state.session.XBBGameManger

/** The live hall without a session: connects through the environment's gate (GameManager's gate entry). */
object GuestLogin {
    fun start() {
        GameManager.getOrCreateInstance().connectServer(XBBGameManger.loginConfig)
    }
}
