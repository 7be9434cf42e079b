/*
 * Describes the pay-company account list response: the response itself is a list of account
 * entries, and it also keeps named prompt codes.
 */
package bbin.mobile.data.api.deposit

class PayCompanyGetAccountListResponse : ArrayList<PayCompanyGetAccountListResponse.Data>(){
    /**
     * The default "" for qr_code_data applies only when this constructor is called, since the type
     * still allows null.
     */
    data class Data(
        val id: Int,
        val BankId: Int,
        val Payee: String,
        val message: String,
        val memo: String,
        val BankName: String,
        val qr_code: String,
        val qr_code_data: String? = "",
    )

    /**
     * Each prompt keeps its code text in strCode.
     */
    enum class Prompt(val strCode: String) {
        NEED_TO_BIND_BANK("111031401"),
    }
}
