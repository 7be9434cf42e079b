/*
 * Only webGameURL is required. Every flag defaults to true except hallActionBar and isOpenAllGame,
 * and both dirPlay fields default to null.
 */
package app.game3

data class VendorCustomizedConfig(
    val webGameURL:String,
    var ads:Boolean = true,
    var hall:Boolean = true,
    var hallActionBar:Boolean = false,
    var dirPlay:GameType? = null,
    var dirPlayById:Int? = null,
    var group:Boolean = true,
    var isOpenAllGame:Boolean = false,
)
