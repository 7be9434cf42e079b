package app.hall.state.common.config

import app.table.AppSettings

/** Settings of the live hall list. */
class HallConfig {
    /** The hall shows its ad banner when the game server gave ads (PlayerInfo "ad"). */
    fun isBannerEnabled(): Boolean = (AppSettings.instance.ads().value?.length() ?: 0) > 0

    companion object {
        @JvmField
        val instance: HallConfig = HallConfig()
    }
}
