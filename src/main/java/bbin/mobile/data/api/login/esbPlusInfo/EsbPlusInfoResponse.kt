/*
 * Holds a flag and a MutableList of domains, which holders can change in place.
 */
package bbin.mobile.data.api.login.esbPlusInfo

data class EsbPlusInfoResponse(
    val isEsbPlus: Boolean,
    val domainList: MutableList<String>
) {
    /**
     * Prints the list's own toString inside brackets.
     */
    override fun toString(): String =
        "EsbPlusInfoResponse[isEsbPlus: $isEsbPlus, domainList: $domainList]"
}
