/*
 * Response holding the password check result as a string, not a Boolean.
 */
package bbin.mobile.data.api.ralleto

data class CheckPasswordResponse(
    val isValid: String
)
