package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * 申請提款
 */
data class ApplyDispensingResponse(
    val cash: String,
    val cash_mem: String,
    val fee_msg: String,
    val give_back: String,
    val total_charge: String,
    @SerializedName(value = "bank_change_tips_msg")
    val strTip: String?,
)
