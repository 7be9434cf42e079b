/*
 * USDT token networks, each mapped to a fixed code string.
 */
package app.model

enum class UsdtNetwork(
    val code: String,
) {
    USDT_ERC20("467"),
    USDT_TRC20("525"),
}
