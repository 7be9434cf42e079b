/*
 * Wraps the single status string returned by the deposit maintenance check.
 */
package bbin.mobile.data.api.member.maintain

data class DepositMaintainResponse(val status: String)
