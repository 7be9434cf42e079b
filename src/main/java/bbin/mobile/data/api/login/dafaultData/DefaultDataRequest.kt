/*
 * A plain class, so it has no generated equals, hashCode or toString.
 */
package bbin.mobile.data.api.login.dafaultData

class DefaultDataRequest(
    val lobby: String,
    val domainCode: String,
)
