/*
 * Holds a single nullable status string, read under its property name.
 */
package bbin.mobile.data.api.deposit

data class CheckCGPayRealNameResponse(val status: String? = null)
