/*
 * Holds a mutable list of HallBannerModel items as one value.
 */
package app.hall.recycler

import app.hall.banner.model.HallBannerModel

class BannerListHolder(val bannerList: ArrayList<HallBannerModel>)
