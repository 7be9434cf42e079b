package bbin.mobile.data.api.deposit

/**
 * 申請提款 (網嘉 PAY)
 */
data class ApplyCGPayDispensingResponse(
    val cash: String,
    val cash_mem: String,
    val cg_offer: String?,
    val offer: String?,
    val fee_msg: String,
    val give_back: String,
    val total_charge: String,
    val digital_amount: String? = null, // 数字货币金额
    val digital_name: String? = null, // 数字货币名
)
