/*
 * Holds one account record returned by the server: identity, status flags, error count, currency,
 * creation, modification, last-login and password-expiry timestamps, and role. Property names keep
 * the snake_case spelling as written.
 */
package bbin.mobile.data.api.login.password

data class IgnorePwdChgResponse(
    val id: Int,
    val username: String,
    val domain: Int,
    val alias: String,
    val sub: Boolean,
    val enable: Boolean,
    val block: Boolean,
    val bankrupt: Boolean,
    val test: Boolean,
    val hidden_test: Boolean,
    val size: Int,
    val err_num: Int,
    val currency: String,
    val created_at: String,
    val modified_at: String,
    val last_login: String,
    val password_expire_at: String,
    val password_reset: Boolean,
    val last_bank: Int,
    val role: Int,
    val personal_edit: Boolean,
)
