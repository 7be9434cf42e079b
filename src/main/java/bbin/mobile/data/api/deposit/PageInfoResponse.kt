package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * 页面信息返回结果
 *         force, bitcoin_switch, cgpay_switch, goubaupay_switch, withdraw_switch, crypto_switch
 */
data class PageInfoResponse(
    @SerializedName("bitcoin_switch") val bitcoinSwitch: String,
    @SerializedName("cgpay_switch") val cgPaySwitch: String,
    @SerializedName("goubaupay_switch") val gouBauPaySwitch: String,
    @SerializedName("withdraw_switch") val withdrawSwitch: String,
    @SerializedName("crypto_switch") val cryptoSwitch: String,
    @SerializedName("force") val force: List<String>,
)
