/*
 * Carries a follow-up message and optional pictures for an existing feedback id.
 */
package bbin.mobile.data.api.feedback

data class SendMyFeedBackRequest(
        val id :String,
        val content : String,
        val pic: List<String>? = null
)
