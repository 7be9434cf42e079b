/*
 * Result type of HomeApi.getBannerInfo; rotate carries the BannerRotate entries, the rest are
 * scalar values.
 */
package bbin.mobile.data.api.home

import bbin.mobile.data.api.home.banner.BannerRotate

data class BannerResponse(
    val chg_passwd: Int,
    val norranex: String,
    val norranex_gid: String,
    val money_switch: String,
    val rotate: List<BannerRotate>,
    val pay_company: String,
    val ip: String,
) {

}
