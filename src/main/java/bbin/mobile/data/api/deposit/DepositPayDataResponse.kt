/*
 * Gson model of the deposit pay data reply. It holds ten bank lists keyed by JSON names such as
 * paybank_bank_list, four Abandon values keyed abandon, abandon_cg, abandon_goubau and
 * abandon_crypto, and a checkRmcode string.
 */
package bbin.mobile.data.api.deposit

import com.google.gson.annotations.SerializedName

/**
 * Only gouBauPayBankList and checkRmCode are declared nullable. Every list holds PayBank entries
 * except otherBankList, which holds OtherDeposit, so code that walks the lists cannot treat all
 * ten alike.
 */
data class DepositPayDataResponse(
    @SerializedName("paybank_bank_list")
    val payBankBankList: List<PayBank>,
    @SerializedName("paycard_bank_list")
    val payCardBankList: List<PayBank>,
    @SerializedName("payphone_bank_list")
    val payPhoneBankList: List<PayBank>,
    @SerializedName("payqrcode_bank_list")
    val payQRCodeBankList: List<PayBank>,
    @SerializedName("cgpayDeposit_bank_list")
    val cgPayBankList: List<PayBank>,
    @SerializedName("goubaupayDeposit_bank_list")
    val gouBauPayBankList: List<PayBank>?,
    @SerializedName("otherDeposit_bank_list")
    val otherBankList: List<OtherDeposit>,
    @SerializedName("payapp_bank_list")
    val payAppBankList: List<PayBank>,
    @SerializedName("cryptoDeposit_bank_list")
    val cryptoDepositBankList: List<PayBank>,
    @SerializedName("paydigital_bank_list")
    val payDigitalBankList: List<PayBank>,
    @SerializedName("abandon")
    val abandon:Abandon,
    @SerializedName("abandon_cg")
    val abandonCG:Abandon,
    @SerializedName("abandon_goubau")
    val abandonGouBau:Abandon,
    @SerializedName("abandon_crypto")
    val abandonCrypto:Abandon,
    @SerializedName("checkRmcode")
    val checkRmCode:String?,
)
