/*
 * Request holding a language and a domain string, with no SerializedName annotations.
 */
package bbin.mobile.data.api.lobby

data class SpSportRequest (
    val lang: String,
    val domain: String,
)
