/*
 * Pairs an advertisement with a live flag for a hall banner. toString is overridden to print both
 * fields under its own label.
 */
package app.hall.banner.model

import app.game3.AdvertisementInfo

data class HallBannerModel(
    val live: Boolean,
    val advertisementInfo: AdvertisementInfo
    ) {
    override fun toString(): String {
        return "XbbHallBannerModel(isLive=$live, advertisementInfo=$advertisementInfo)"
    }
}
