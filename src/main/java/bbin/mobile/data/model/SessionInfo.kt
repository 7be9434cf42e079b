/*
 * Groups three string identifiers into one value compared by content.
 */
package bbin.mobile.data.model

data class SessionInfo(val sid: String, val userID: String, val hallID: String)
