/*
 * Requests products by domain, lang and productType. platform is "1" unless given.
 */
package bbin.mobile.data.api.lobby

data class ProductListRequest(
    val domain: String,
    val domainCode: String,
    val lang: String,
    val productType: String,
    val platform: String = "1"
)
