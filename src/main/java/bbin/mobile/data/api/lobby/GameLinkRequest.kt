/*
 * Carries domain, language and game kind; gametype and client are optional and default to null.
 */
package bbin.mobile.data.api.lobby

data class GameLinkRequest(val domain:String, val lang:String, val gamekind:String,
                           val gametype: String? = null,val client:String? = null)
