/*
 * Parameters for a casino order query; platform is "1" unless given.
 */
package bbin.mobile.data.api.lobby

data class CasinoOrderRequest(
    val domainCode: String,
    val gameKind: String,
    val lang: String,
    val platform: String = "1"
)
