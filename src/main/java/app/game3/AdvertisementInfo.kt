/*
 * Advertisement record holding an image URL, a target URL and an open-way string, all defaulting
 * to empty strings.
 */
package app.game3

data class AdvertisementInfo(var imgURL: String = "",
                             var openURL: String = "",
                             var openWay: String = "")
