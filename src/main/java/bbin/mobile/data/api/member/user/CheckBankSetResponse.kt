/*
 * Holds the check_bank_data string that Gson maps from a response.
 */
package bbin.mobile.data.api.member.user

import com.google.gson.annotations.SerializedName

data class CheckBankSetResponse(
    @SerializedName("check_bank_data")
    val checkBankData: String
)
