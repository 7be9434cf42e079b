/*
 * Request body naming the domain and the preview a reminder targets.
 */
package bbin.mobile.data.api.lobby

data class PreActivityRemindRequest(
    /**
     * 域名代码
     */
    val domainCode: String,
    /**
     * 设置提醒 id
     */
    val previewId: Int
)
