/*
 * Models a response that Gson fills by matching JSON keys to these properties. It holds top-level
 * strings plus a nested Site object.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

/**
 * Only macenter_pw, pay_online, last_login_time and loan_name are mapped by annotation, and only
 * loanName is declared nullable.
 */
data class CommonInfoResponse(
    val site: Site,
    @SerializedName("macenter_pw")
    val pwd: String,
    @SerializedName("pay_online")
    val payOnline: String,
    @SerializedName("last_login_time")
    val lastLoginTime: String,
    @SerializedName("loan_name")
    val loanName: String?,
    val feedbackRead: String,
    val personalMsgRead: String,
    val upLoadImgApiUrl: String
) {
    /**
     * Site holds one string per member feature, and only loan is declared nullable.
     */
    data class Site(
        val account: String,
        val memberData: String,
        val moneySwitch: String,
        val effectiveBetting: String,
        val betInfo: String,
        val deposit: String,
        val withdraw: String,
        val memberAccount: String,
        val betRecord: String,
        val cashRecord: String,
        val message: String,
        val news: String,
        val userMsg: String,
        val gameNews: String,
        val offer: String,
        val myRakeback: String,
        val interest: String,
        val processingOrder: String,
        val loan: String?,
        val feedback: String,
        val personalMsg: String
    )
}
