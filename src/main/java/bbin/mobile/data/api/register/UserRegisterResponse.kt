/*
 * Holds the reply to a registration call, where only msg may be null.
 */
package bbin.mobile.data.api.register

data class UserRegisterResponse(
    val confirm_type: String,
    val fetch: String,
    val msg: String? = ""
)
