/*
 * Holds the quick-pay bank lists, one list per channel (bank, card, phone, QR code), plus an
 * abandon block. Gson's @SerializedName maps each snake_case key to its property.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * These properties are non-null in Kotlin, but Gson fills them by reflection, so a missing key can
 * still leave one null.
 */
data class PayQuickDataResponse(
    @SerializedName("pay_bank_bank_list")
    val payBankBankList: List<PayBank>,
    @SerializedName("pay_card_bank_list")
    val payCardBankList: List<PayBank>,
    @SerializedName("pay_phone_bank_list")
    val payPhoneBankList: List<PayBank>,
    @SerializedName("pay_qrcode_bank_list")
    val payQRCodeBankList: List<PayBank>,
    @SerializedName("abandon")
    val abandon: Abandon
)
