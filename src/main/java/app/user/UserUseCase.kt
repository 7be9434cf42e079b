package app.user

import app.game3.AdvertisementInfo
import app.table.AppSettings

/** The live-game player's data the hall shows. */
class UserUseCase {
    /** The hall's ads as the game server gave them (PlayerInfo "ad": imgURL, openURL, openWay). */
    val advertisementList: List<AdvertisementInfo>
        get() {
            val ads = AppSettings.instance.ads().value ?: return emptyList()
            return (0 until ads.length()).map {
                val ad = ads.getJSONObject(it)
                AdvertisementInfo(ad.optString("imgURL"), ad.optString("openURL"), ad.optString("openWay"))
            }
        }

    companion object {
        @JvmField
        val instance: UserUseCase = UserUseCase()
    }
}
