/*
 * Holds a VIP expiry time, an icon and per-category level entries, with all numbers kept as
 * strings.
 */
package bbin.mobile.data.api.home

data class VipCountdownResponse(
    val expireTime: String,
    val icon: String,
    val list: List<VipDetails>
) {

    /**
     * Pairs current bet and deposit figures with those for the next level.
     */
    data class VipDetails(
        val category: String,
        val categoryName: String,
        val name: String,
        val nextName: String,
        val sort: String,
        val nextSort: String,
        val nextBet: String,
        val nextDeposit: String,
        val nextDepositCount: String,
        val nowBet: String,
        val nowDeposit: String,
        val nowDepositCount: String
    )
}
