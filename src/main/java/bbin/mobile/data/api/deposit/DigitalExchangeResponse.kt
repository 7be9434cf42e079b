/*
 * Holds a response carrying a rate as text and an integer expiry.
 */
package bbin.mobile.data.api.deposit

data class DigitalExchangeResponse(
    val rate: String,
    val expire: Int
)
