package sdk.core.hall.ui.state.session

import xbb.LaunchConfig

/** The launch settings of the live-game hall now open. */
object XBBGameManger {
    @JvmStatic
    var config: LaunchConfig = LaunchConfig("")
}
