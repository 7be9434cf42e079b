package bbin.mobile.common.util

import android.os.Bundle
import bbin.mobile.data.model.GameConfig

/**
 * Opens a game page of an in-app game SDK: the navigation destination with its arguments, the
 * game's config, and the launch parameter (the session id) the SDK starts with.
 */
data class GameNaviAction(
    val destinationId: Int,
    val gameConfig: GameConfig,
    val launchParam: String,
    val args: Bundle?
)
