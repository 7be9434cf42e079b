/*
 * Gives deposit and withdrawal each a one-letter code.
 */
package app.model

enum class TransactionType(val code: String) {
    Deposit("D"), //充值
    Withdrawal("W") //提现
}
