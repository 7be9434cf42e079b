/*
 * Holds a single unique flag returned for a registration data check.
 */
package bbin.mobile.data.api.register

data class CheckRegisterDataResponse(
    val unique: Boolean
)
