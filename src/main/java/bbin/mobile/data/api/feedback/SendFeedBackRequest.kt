/*
 * Carries a new feedback's title, subtitle, content and optional picture list.
 */
package bbin.mobile.data.api.feedback

data class SendFeedBackRequest(
        val title :String,
        val subTitle : String,
        val content : String,
        val pic: List<String>? = null
)
