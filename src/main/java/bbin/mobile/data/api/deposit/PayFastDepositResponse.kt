/*
 * Holds a deposit response as immutable Kotlin data classes. The outer class carries limits,
 * discounts, amounts and site settings. Nested types hold the bank list, an audit point and the
 * pay fields. None of these types has any logic of its own.
 */
package bbin.mobile.data.api.deposit

/**
 * Every property is non-null and has no default, so each one must be given when the object is
 * built. Most amounts, limits and percents are kept as String text. deposit_min alone is a Double,
 * and pay_method is a String-to-String map.
 */
data class PayFastDepositResponse(
    val audit_credits: String,
    val audit_name: String,
    val audit_point: AuditPoint,
    val bank_list: List<Bank>,
    val check_rmcode: String,
    val currency: String,
    val daily_discount_limit: String,
    val daily_sp_discount_limit: String,
    val deposit_max: String,
    val deposit_min: Double,
    val deposit_notice: String,
    val discount_amount: String,
    val discount_give_up: String,
    val discount_limit: String,
    val discount_percent: String,
    val hall_id: String,
    val language: String,
    val other_discount_amount: String,
    val other_discount_limit: String,
    val other_discount_percent: String,
    val pay_date: String,
    val pay_fields: PayFields,
    val pay_method: Map<String,String>,
    val real_abandon_sp: String,
    val site_name: String,
    val staticFileUrl: String,
    val tpl_name: String,
    val tpl_ver: String,
    val u_id: String,
    val website_title: String
) {
    /**
     * One entry of bank_list. Data class equality compares all five fields, so two entries that
     * differ only in url are not equal.
     */
    data class Bank(
        val id: String,
        val img_url: String,
        val name: String,
        val swiftCode: String,
        val url: String
    )
    /**
     * Value of audit_point. It groups a check status, a deposit time and a message, all held as
     * text.
     */
    data class AuditPoint(
        val check_status: String,
        val deposit_time: String,
        val message: String
    )
    /**
     * Value of pay_fields. Its eleven fields are all Strings, with no typed numbers or dates.
     */
    data class PayFields(
        val amount: String,
        val atm_code: String,
        val card_number: String,
        val cellphone: String,
        val deposit_time: String,
        val id_number: String,
        val memo: String,
        val method: String,
        val real_name: String,
        val trade_number: String,
        val transfer_code: String
    )
}
