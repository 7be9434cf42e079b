/*
 * Fast-pay deposit reply whose property names match the JSON keys directly, without annotations.
 */
package bbin.mobile.data.api.deposit

data class DepositPayFastResponse(
    val bank_info_id: String,
    val check_rmcode: String,
    val message: String,
    val order_number: String,
    val recipient: String,
)
