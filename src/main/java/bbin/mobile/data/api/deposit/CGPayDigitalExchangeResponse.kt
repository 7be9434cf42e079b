/*
 * Holds the exchange rate as text and an integer expire, keyed by property names.
 */
package bbin.mobile.data.api.deposit

data class CGPayDigitalExchangeResponse(
    val rate: String,
    val expire: Int
)
