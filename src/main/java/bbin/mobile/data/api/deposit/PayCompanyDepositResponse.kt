package bbin.mobile.data.api.deposit

/**
 * Unlike the request, payMethod is a String and abandon a Boolean here; every field is non-null.
 */
data class PayCompanyDepositResponse(
    val entryId: String,
    val orderNumber: String, //訂單號
    val bank: Int, //銀行代碼
    val amount: Double, //儲值金額
    val nameReal: String, //儲值真實姓名
    val payMethod: String, //付款方式
    val abandon: Boolean,
    val recipient: String, //收款帳號
    val recipientMsg: String, //訊息
    val recipientMemo: String, //收款人備註
    val cellphone: String, //手機號
    val tradeNumber: String, //交易序號
    val cardNumber: String, //儲值卡號
    val memo: String, //網站備註
    val depositTime: String //訂單建立時間
)
