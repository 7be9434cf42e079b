/*
 * Pairs a title with an amount, both kept as plain strings.
 */
package bbin.mobile.data.model

data class VaildBetItem(
    val title: String,
    val amount: String,
)
