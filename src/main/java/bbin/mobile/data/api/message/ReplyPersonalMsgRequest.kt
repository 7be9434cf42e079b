package bbin.mobile.data.api.message

/**
 * 回復個人询問 留言 request
 */
class ReplyPersonalMsgRequest(
        val id: String,
        val content: String,
        val pic: List<String>
)
