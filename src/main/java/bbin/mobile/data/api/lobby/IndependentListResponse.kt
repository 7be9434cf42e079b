/*
 * Response body of getIndependentV2: a list of domain strings, which may be empty.
 */
package bbin.mobile.data.api.lobby

data class IndependentListResponse(
    val domain: List<String>
)
