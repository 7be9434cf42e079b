/*
 * Crypto wallet bind request body; the unannotated lang serializes under its own name and defaults
 * to the app language at construction.
 */
package bbin.mobile.data.api.deposit

import bbin.mobile.extension.utils.AppCtrlUtils
import com.google.gson.annotations.SerializedName

data class CryptoWalletBindRequest(
    @SerializedName("bank_info_id")
    val bankInfoId: Int,
    @SerializedName("account")
    val account: String,
    val lang : String = AppCtrlUtils.appCtrlGetLanguage()
)
