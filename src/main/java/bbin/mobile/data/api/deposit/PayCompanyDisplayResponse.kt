/*
 * Describes the reply used to show a deposit company, parsed with Gson into
 * PayCompanyDisplayResponse and its nested classes from one JSON payload. SerializedName maps the
 * JSON keys checkRmcode, check_status and deposit_time onto Kotlin names. The nested classes hold
 * form field settings, pay methods, banks, remittance targets, deposit limits and audit data, and
 * contain no logic.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The list fields are ArrayList, so a consumer gets a mutable list. randomAccountSwitch is
 * nullable, so readers must handle null as well as the "N" default.
 */
data class PayCompanyDisplayResponse (
    val orderNumber: String,

    val depositNotice: String,

    @SerializedName("checkRmcode") val checkRmCode: String,

    val payFields: PayFields,

    val payMethod: ArrayList<PayMethod>,

    val bankList: ArrayList<Bank>,

    val remitList: ArrayList<Remit>,

    val recommendAmount: ArrayList<String>,

    val depositTime: String,

    val paySet: PaySet,

    val auditPoint: AuditPoint,

    val randomAccountSwitch: String? = "N"
) {
    /**
     * Holds one Int for each deposit form field, named after that field; nothing here gives the
     * numbers a meaning.
     */
    data class PayFields(
        val orderNumber: Int,
        val amount: Int,
        val depositTime: Int,
        val realName: Int,
        val method: Int,
        val idNumber: Int,
        val cellphone: Int,
        val transferCode: Int,
        val atmCode: Int,
        val tradeNumber: Int,
        val cardNumber: Int,
        val memo: Int
    )

    data class PayMethod(
        val name: String,
        val id: Int,
        val tradeNumber: String,
        val more: String
    )

    /**
     * img is a var that defaults to an empty string, so it can be set after parsing while the
     * other fields stay fixed.
     */
    data class Bank(
        val id: Int,
        val name: String,
        val url: String,
        val iconId: String,
        var img: String? = ""
    )

    /**
     * amountMax and amountMin are nullable strings, so a range check must handle null or empty
     * text before parsing them as numbers.
     */
    data class Remit(
        val id: Int,
        val bankId: Int,
        var name: String? = "",
        val payee: String,
        val message: String,
        val memo: String,
        val QRCodeSwitch: String,
        val QRCode: String,
        var img: String? = "",
        val amountMax: String? = "",
        val amountMin: String? = ""
    )

    /**
     * Amounts, percents and limits are all strings, and only dailySpDiscountLimit is nullable.
     */
    data class PaySet(
        val discountAmount: String,
        val discountPercent: String,
        val discountLimit: String,
        val auditCredits: String,
        val auditName: String,
        val dailyDiscountLimit: String,
        val dailySpDiscountLimit: String?,
        val depositMax: String,
        val depositMin: String,
        val otherDiscountAmount: String,
        val otherDiscountPercent: String,
        val otherDiscountLimit: String,
        val discountGiveUp: String,
        val realAbandonSp: String
    )

    data class AuditPoint(
        @SerializedName("check_status") val checkStatus: String,
        @SerializedName("deposit_time") val depositTime: String,
        val message: String
    )

    /**
     * Each constant carries a fixed code kept as text rather than as a number.
     */
    enum class Prompt(val strCode: String) {
        NEED_TO_BIND_BANK("111031309")
    }
}
