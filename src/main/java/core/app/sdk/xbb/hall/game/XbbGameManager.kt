package core.app.sdk.xbb.hall.game

import activity.XBBNewHallFragment
import androidx.fragment.app.Fragment
import sdk.core.hall.ui.state.session.XBBGameManger
import service.api.client.base.app.net.Environment
import xbb.LaunchConfig

/** Entry to the live-game hall (XbbLiveFragment). */
object XbbGameManager {
    @JvmField
    val connectionState = ConnectionState()

    class ConnectionState {
        var environment: Environment? = null
            private set

        fun setListener(listener: GameListener?) {
            XBBGameManger.errorCallback = listener
        }

        /** Forgets the hall's launch settings. */
        fun release() {
            XBBGameManger.config = LaunchConfig("")
        }

        /** The hall for the session id (empty: guest), opened as config says. */
        fun createHallFragment(environment: Environment, sid: String, config: LaunchConfig, listener: GameListener): Fragment {
            this.environment = environment
            XBBGameManger.config = config
            XBBGameManger.errorCallback = listener
            return XBBNewHallFragment(sid)
        }
    }
}
