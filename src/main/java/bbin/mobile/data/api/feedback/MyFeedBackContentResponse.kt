/*
 * Reply of getMyFeedbackContent: a close value and conversation entries, each carrying picture
 * strings and Url links.
 */
package bbin.mobile.data.api.feedback

data class MyFeedBackContentResponse(
    val close: String,
    val conversation: List<Conversation>
) {
    data class Conversation(
            val content: String,
            val id: Int,
            val identity: String,
            val pic: List<String>,
            val sendTime: String,
            val speaker: String,
            val url: List<Url>
    )

    data class Url(
            val link: String,
            val linkCode: String,
            private val linkType: String,
            val name: String
    ) {
        /**
         * True only when linkType equals exactly "externalLink". Any other value, including a
         * different letter case, gives false.
         */
        fun getOpenOutside() = linkType == "externalLink"
    }
}
