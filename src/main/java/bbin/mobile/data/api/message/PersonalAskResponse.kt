/*
 * Holds the personal inquiry messages as a list of reply entries, with a close message string and
 * a total count.
 */
package bbin.mobile.data.api.message

/**
 * 個人询問 我的留言 response
 */
data class PersonalAskResponse(
    val list: List<ReplyData>,
    val closeMessage: String,
    val totalCount: Int
){
    data class ReplyData(
        val id: Int,
        val title: String,
        val count: Int,
        val latestContent: String,
        val reply: String,
        val read: String,
        val sendTime: String
    )

    /**
     * Maps the server error code that means no permission to a named constant.
     */
    enum class Error(val code: String) {
        NO_PERMISSION("111033803")
    }
}
