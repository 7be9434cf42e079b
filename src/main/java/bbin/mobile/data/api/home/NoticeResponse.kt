/*
 * Holds notice settings as strings, with nullable recurrence, colors and content that may be
 * absent.
 */
package bbin.mobile.data.api.home

data class NoticeResponse(
    val open: String,
    val width: String,
    val height: String,
    val recurrence: String?,
    val recurrence_m: String?,
    val color: NoticeColors?,
    val content: List<NoticeContent>?
) {
    data class NoticeColors(
        val TitleLine: String?,
        val Title: String?,
        val LinkBg: String?,
        val LinkLine: String?,
        val Close: String?,
        val SubTitle: String?
    )

    /**
     * Only content in this file is a var, so it can be replaced after construction.
     */
    data class NoticeContent(
        val type: String,
        val title: String,
        var content: String,
    )
}
